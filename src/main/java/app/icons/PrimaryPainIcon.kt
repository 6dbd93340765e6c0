/*
 * Builds a 20 by 20 pulse trace as one open stroked path, and keeps it in cachedIcon after the
 * first read of icon, so later reads return the same ImageVector. The trace is drawn right to
 * left. It runs along a flat baseline at y 10, dips to the bottom edge, spikes to the top edge,
 * then returns to the baseline. The stroke uses one color, a 1.25 width and round caps and joins,
 * and autoMirror flips it in right-to-left layouts.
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
 * Primary Pain icon.
 *
 * A heartbeat/pulse line.
 */
object PrimaryPainIcon {
    /**
     * Stays null until icon is first read; nothing here resets it.
     */
    private var cachedIcon: ImageVector? = null

    val icon: ImageVector
        get() {
            cachedIcon?.let { return it }

            val icon = ImageVector.Builder(
                name = "PrimaryPain",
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
                    // Heartbeat line with peaks and valleys
                    moveTo(18.333f, 10.0f)
                    // This is the right baseline segment; the two curves after it bend the line
                    // smoothly from y 10 into the downward slope instead of making a sharp corner.
                    horizontalLineTo(16.267f)
                    curveTo(15.903f, 9.999f, 15.548f, 10.118f, 15.258f, 10.337f)
                    curveTo(14.967f, 10.557f, 14.757f, 10.866f, 14.658f, 11.217f)
                    // A straight drop to near the bottom edge, since y grows downward; the four
                    // small curves after it round the valley through (12.5, 18.333).
                    lineTo(12.7f, 18.183f)
                    curveTo(12.687f, 18.227f, 12.661f, 18.265f, 12.625f, 18.292f)
                    curveTo(12.589f, 18.319f, 12.545f, 18.333f, 12.5f, 18.333f)
                    curveTo(12.455f, 18.333f, 12.411f, 18.319f, 12.375f, 18.292f)
                    curveTo(12.339f, 18.265f, 12.313f, 18.227f, 12.3f, 18.183f)
                    // The long rise crosses almost the full height, from y 18.183 up to 1.817; the
                    // next four curves round the peak at (7.5, 1.667), mirroring the valley.
                    lineTo(7.7f, 1.817f)
                    curveTo(7.687f, 1.773f, 7.661f, 1.735f, 7.625f, 1.708f)
                    curveTo(7.589f, 1.681f, 7.545f, 1.667f, 7.5f, 1.667f)
                    curveTo(7.455f, 1.667f, 7.411f, 1.681f, 7.375f, 1.708f)
                    curveTo(7.339f, 1.735f, 7.313f, 1.773f, 7.3f, 1.817f)
                    // The line falls back and eases into the baseline at (3.742, 10), matching the
                    // bend on the right side.
                    lineTo(5.342f, 8.783f)
                    curveTo(5.244f, 9.133f, 5.034f, 9.44f, 4.746f, 9.66f)
                    curveTo(4.457f, 9.88f, 4.104f, 9.999f, 3.742f, 10.0f)
                    // The trace ends 1.667 from the left edge, just as it started 1.667 from the
                    // right edge at 18.333, so it is centered horizontally.
                    horizontalLineTo(1.667f)
                }
            }.build()

            // The image is stored so the next read takes the early return instead of rebuilding.
            cachedIcon = icon
            return icon
        }
}
