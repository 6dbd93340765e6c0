/*
 * Builds a 20 by 20 stroked image of two check marks, a larger one on the left and a smaller one
 * shifted right. The image is cached in cachedIcon on the first read of icon, so later reads get
 * the same instance. Both open paths share one stroke color, a 1.25 width and round caps and
 * joins. autoMirror flips the image in right-to-left layouts.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Outcome Target icon.
 *
 * Two overlapping check marks.
 */
object OutcomeTargetIcon {
    /**
     * Stays null until icon is first read; nothing here resets it.
     */
    private var cachedIcon: ImageVector? = null

    val icon: ImageVector
        get() {
            cachedIcon?.let { return it }

            val icon = ImageVector.Builder(
                name = "OutcomeTarget",
                defaultWidth = 20.dp,
                defaultHeight = 20.dp,
                viewportWidth = 20f,
                viewportHeight = 20f,
                autoMirror = true
            ).apply {
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // First check mark
                    moveTo(15.0f, 5.0f)
                    // The long arm runs down-left at 45 degrees to the bottom vertex (dx and dy
                    // are both 9.167), then the short arm rises up-left (dx and dy are both
                    // 4.167).
                    lineTo(5.833f, 14.167f)
                    lineTo(1.667f, 10.0f)
                }
                // Second check mark
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // The second mark repeats the shape smaller: a long arm of 6.25 each way down
                    // to (12.083, 14.583), then a short arm of 1.25. Its vertex sits right of the
                    // first one and 0.416 lower.
                    moveTo(18.333f, 8.333f)
                    lineTo(12.083f, 14.583f)
                    lineTo(10.833f, 13.333f)
                }
            }.build()

            // The image is stored so every later read returns this instance without rebuilding it.
            cachedIcon = icon
            return icon
        }
}
