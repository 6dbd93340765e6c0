/*
 * Lazily builds a 20 by 20 dp outline icon of a clock face with an L-shaped corner at its upper
 * left and two hands. The `icon` getter returns `cached` when it is present. Otherwise it adds
 * three stroked paths from `PathBuilder` lambdas through `PathData`, all with the same color, 1.25
 * width, and round caps and joins. It then builds, caches and returns the vector.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

object KeyHistoryIcon {
    /**
     * This stays null until the first build and afterwards holds the vector every call returns.
     */
    private var cached: ImageVector? = null

    val icon: ImageVector get() {
        cached?.let { return it }

        val it = ImageVector.Builder(
            name = "KeyHistory",
            defaultWidth = 20f.dp,
            defaultHeight = 20f.dp,
            viewportWidth = 20f,
            viewportHeight = 20f,
            autoMirror = true,
        )

        val color = Color(0xFF333333)
        val stroke = StrokeCap.Round
        val join = StrokeJoin.Round
        var path: PathBuilder.() -> Unit

        // From (2.5, 10), eight cubics sweep down, right and up along a circle of radius 7.5
        // centered at (10, 10), ending at (10, 2.5). For example, (3.764, 14.167) gives dx -6.236
        // and dy 4.167, so sqrt(56.25) = 7.5. One more curve bends to (4.383, 4.783), and a line
        // ends at (2.5, 6.667).
        path = {
            moveTo(2.5f, 10f)
            curveTo(2.5f, 11.483f, 2.94f, 12.933f, 3.764f, 14.167f)
            curveTo(4.588f, 15.4f, 5.759f, 16.361f, 7.13f, 16.929f)
            curveTo(8.5f, 17.497f, 10.008f, 17.645f, 11.463f, 17.356f)
            curveTo(12.918f, 17.066f, 14.254f, 16.352f, 15.303f, 15.303f)
            curveTo(16.352f, 14.254f, 17.066f, 12.918f, 17.356f, 11.463f)
            curveTo(17.645f, 10.008f, 17.497f, 8.5f, 16.929f, 7.13f)
            curveTo(16.361f, 5.759f, 15.4f, 4.588f, 14.167f, 3.764f)
            curveTo(12.933f, 2.94f, 11.483f, 2.5f, 10f, 2.5f)
            curveTo(7.903f, 2.508f, 5.891f, 3.326f, 4.383f, 4.783f)
            lineTo(2.5f, 6.667f)
        }

        it.addPath(
            pathData = PathData(path),
            pathFillType = DefaultFillType,
            name = "",
            fill = null,
            fillAlpha = 1f,
            stroke = SolidColor(color),
            strokeAlpha = 1f,
            strokeLineWidth = 1.25f,
            strokeLineCap = stroke,
            strokeLineJoin = join,
            strokeLineMiter = 4f,
        )

        val color2 = Color(0xFF333333)
        val stroke2 = StrokeCap.Round
        val join2 = StrokeJoin.Round
        val path2: PathBuilder.() -> Unit

        // The corner runs from (2.5, 2.5) down to (2.5, 6.667) and right to (6.667, 6.667). Its
        // bend sits exactly where the first path ends, so the strokes meet there.
        path2 = {
            moveTo(2.5f, 2.5f)
            verticalLineTo(6.667f)
            horizontalLineTo(6.667f)
        }

        it.addPath(
            pathData = PathData(path2),
            pathFillType = DefaultFillType,
            name = "",
            fill = null,
            fillAlpha = 1f,
            stroke = SolidColor(color2),
            strokeAlpha = 1f,
            strokeLineWidth = 1.25f,
            strokeLineCap = stroke2,
            strokeLineJoin = join2,
            strokeLineMiter = 4f,
        )

        val color3 = Color(0xFF333333)
        val stroke3 = StrokeCap.Round
        val join3 = StrokeJoin.Round
        val path3: PathBuilder.() -> Unit

        // The hands start at (10, 5.833), 4.167 above the center, run down to the center (10, 10),
        // then out to (13.333, 11.667), an offset of 3.333 right and 1.667 down.
        path3 = {
            moveTo(10f, 5.833f)
            verticalLineTo(10f)
            lineTo(13.333f, 11.667f)
        }

        it.addPath(
            pathData = PathData(path3),
            pathFillType = DefaultFillType,
            name = "",
            fill = null,
            fillAlpha = 1f,
            stroke = SolidColor(color3),
            strokeAlpha = 1f,
            strokeLineWidth = 1.25f,
            strokeLineCap = stroke3,
            strokeLineJoin = join3,
            strokeLineMiter = 4f,
        )

        // The vector is built after all three paths are added, then stored so later reads skip
        // this work.
        val vector = it.build()

        cached = vector

        return vector
    }
}
