/*
 * Gives every label transition segment, whatever phases it joins, a 150 ms tween with default
 * easing and no delay.
 */
package app.ui.components

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal val labelTransitionSpec: @Composable Transition.Segment<InputPhase>.() -> FiniteAnimationSpec<Float> = {
    tween(durationMillis = 150)
}
