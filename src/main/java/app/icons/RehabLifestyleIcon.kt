/*
 * Builds a 20 by 20 image of a heart inside four rounded corner brackets. It keeps the image in
 * cachedIcon after the first read of icon, so every later read returns the same ImageVector
 * without rebuilding it. The heart is one closed path, and each bracket is its own open path
 * shaped like an L with a rounded bend. All five paths share one stroke color, a 1.25 width and
 * round caps and joins. The whole drawing is symmetric about x = 10, so the horizontal flip from
 * autoMirror in right-to-left layouts leaves it looking the same.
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
 * Rehab & Lifestyle Factors icon.
 *
 * A heart framed by four corner brackets.
 */
object RehabLifestyleIcon {
    /**
     * Stays null until icon is first read; nothing here resets it.
     */
    private var cachedIcon: ImageVector? = null

    val icon: ImageVector
        get() {
            // This early return means the path data is built only once.
            cachedIcon?.let { return it }

            val icon = ImageVector.Builder(
                name = "RehabLifestyle",
                defaultWidth = 20.dp,
                defaultHeight = 20.dp,
                viewportWidth = 20f,
                viewportHeight = 20f,
                autoMirror = true
            ).apply {
                // Heart in the center
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // The heart starts just left of its bottom tip; the first four curves round
                    // the tip through (10, 14.167) and reach (10.628, 13.881), the mirror of the
                    // start point about x = 10.
                    moveTo(9.372f, 13.881f)
                    curveTo(9.45f, 13.971f, 9.546f, 14.043f, 9.655f, 14.092f)
                    curveTo(9.763f, 14.141f, 9.881f, 14.167f, 10.0f, 14.167f)
                    curveTo(10.119f, 14.167f, 10.237f, 14.141f, 10.345f, 14.092f)
                    curveTo(10.454f, 14.043f, 10.55f, 13.971f, 10.628f, 13.881f)
                    // This is the straight right side of the heart, up to (13.603, 10.463); the
                    // curves after it trace the right lobe over its top near y 6.7 and down into
                    // the notch.
                    lineTo(13.603f, 10.463f)
                    curveTo(13.807f, 10.229f, 13.96f, 9.955f, 14.055f, 9.659f)
                    curveTo(14.149f, 9.364f, 14.183f, 9.052f, 14.153f, 8.743f)
                    curveTo(14.123f, 8.433f, 14.031f, 8.134f, 13.882f, 7.861f)
                    curveTo(13.733f, 7.589f, 13.53f, 7.35f, 13.285f, 7.158f)
                    curveTo(13.041f, 6.967f, 12.76f, 6.827f, 12.46f, 6.747f)
                    curveTo(12.16f, 6.668f, 11.847f, 6.65f, 11.539f, 6.695f)
                    curveTo(11.232f, 6.74f, 10.937f, 6.847f, 10.673f, 7.009f)
                    // The path reaches the central notch at (10, 7.64), lower than the tops of the
                    // lobes, which gives the heart its dip. The left lobe then repeats the right
                    // one with each x replaced by 20 minus x; for example, 10.179 becomes 9.821.
                    curveTo(10.408f, 7.172f, 10.179f, 7.386f, 10.0f, 7.64f)
                    curveTo(9.821f, 7.386f, 9.592f, 7.172f, 9.327f, 7.009f)
                    curveTo(9.063f, 6.847f, 8.768f, 6.74f, 8.461f, 6.695f)
                    curveTo(8.153f, 6.65f, 7.84f, 6.668f, 7.54f, 6.747f)
                    curveTo(7.24f, 6.827f, 6.959f, 6.967f, 6.715f, 7.158f)
                    curveTo(6.47f, 7.35f, 6.267f, 7.589f, 6.118f, 7.861f)
                    curveTo(5.969f, 8.134f, 5.877f, 8.433f, 5.847f, 8.743f)
                    curveTo(5.817f, 9.052f, 5.851f, 9.364f, 5.945f, 9.659f)
                    curveTo(6.04f, 9.955f, 6.193f, 10.229f, 6.397f, 10.463f)
                    // The straight left side returns to the start point, so close() adds no
                    // visible segment.
                    lineTo(9.372f, 13.881f)
                    close()
                }
                // Top-right corner bracket
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // The top-right bracket has a 1.666 horizontal arm from x 14.167, then a
                    // rounded bend of radius 1.667 centered on (15.833, 4.167). The bend is split
                    // into two curves that meet at its 45 degree point (17.012, 2.988), and it
                    // ends in a 1.666 vertical arm down to y 5.833.
                    moveTo(14.167f, 2.5f)
                    horizontalLineTo(15.833f)
                    curveTo(16.275f, 2.5f, 16.699f, 2.676f, 17.012f, 2.988f)
                    curveTo(17.324f, 3.301f, 17.5f, 3.725f, 17.5f, 4.167f)
                    verticalLineTo(5.833f)
                }
                // Bottom-right corner bracket
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // The bottom-right bracket is the top-right one reflected about y = 10: 14.167
                    // and 5.833 sum to 20, as do 17.5 and 2.5.
                    moveTo(17.5f, 14.167f)
                    verticalLineTo(15.833f)
                    curveTo(17.5f, 16.275f, 17.324f, 16.699f, 17.012f, 17.012f)
                    curveTo(16.699f, 17.324f, 16.275f, 17.5f, 15.833f, 17.5f)
                    horizontalLineTo(14.167f)
                }
                // Top-left corner bracket
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // The top-left bracket is the top-right one reflected about x = 10, drawn from
                    // its vertical arm to its horizontal one.
                    moveTo(2.5f, 5.833f)
                    verticalLineTo(4.167f)
                    curveTo(2.5f, 3.725f, 2.676f, 3.301f, 2.988f, 2.988f)
                    curveTo(3.301f, 2.676f, 3.725f, 2.5f, 4.167f, 2.5f)
                    horizontalLineTo(5.833f)
                }
                // Bottom-left corner bracket
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // The bottom-left bracket completes the set, and the four brackets leave the
                    // middle 8.334 of every side open, from 5.833 to 14.167.
                    moveTo(5.833f, 17.5f)
                    horizontalLineTo(4.167f)
                    curveTo(3.725f, 17.5f, 3.301f, 17.324f, 2.988f, 17.012f)
                    curveTo(2.676f, 16.699f, 2.5f, 16.275f, 2.5f, 15.833f)
                    verticalLineTo(14.167f)
                }
            }.build()

            // The image is stored so the next read takes the early return instead of rebuilding.
            cachedIcon = icon
            return icon
        }
}
