/*
 * Chooses the float animation spec for focus-driven text field transitions from the pair of phases
 * each segment joins.
 */
package app.ui.components

import S.F_2
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

// Timing depends on which input phases the transition runs between.
internal val focusTransitionSpec: @Composable Transition.Segment<InputPhase>.() -> FiniteAnimationSpec<Float> = {
    when {
        // Branches are tried in order. Leaving focus for an empty field runs a 67 ms tween with no
        // delay.
        InputPhase.Focused isTransitioningTo InputPhase.UnfocusedEmpty ->
            tween(durationMillis = 67, easing = F_2.e())
        // These moves wait 67 ms, then run for 83 ms, ending at 150 ms, the same length as the
        // label, placeholder, prefix and suffix tweens. Any other phase pair uses a default
        // spring.
        InputPhase.UnfocusedEmpty isTransitioningTo InputPhase.Focused ||
            InputPhase.UnfocusedNotEmpty isTransitioningTo InputPhase.UnfocusedEmpty ->
            tween(durationMillis = 83, delayMillis = 67, easing = F_2.e())
        else -> spring()
    }
}
