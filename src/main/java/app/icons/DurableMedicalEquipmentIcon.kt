/*
 * Lazily builds a 20 by 20 dp outline icon from six stroked paths: a wide rounded rectangle, a
 * handle arching above it, two vertical strokes inside it and a plus sign at its center. The
 * `icon` getter returns `cached` when it is present. Otherwise each shape is written as a
 * `PathBuilder` lambda, converted to nodes by `PathData` and added with the same color, 1.25
 * width, and round caps and joins. The finished vector is stored before it is returned.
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

object DurableMedicalEquipmentIcon {
    /**
     * This holds null until the first complete build, then the finished vector for every later
     * read.
     */
    private var cached: ImageVector? = null

    val icon: ImageVector get() {
        cached?.let { return it }

        // The 20-unit viewport maps one path unit to one dp at the 20 dp default size.
        // `autoMirror` flips the drawing in right-to-left layouts.
        val it = ImageVector.Builder(
            name = "DurableMedicalEquipment",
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

        // This is a vertical stroke at x 10 from y 9.167 to 12.5, 3.333 long, with its midpoint at
        // y 10.833.
        path = {
            moveTo(10f, 9.167f)
            verticalLineTo(12.5f)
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

        // This horizontal stroke at y 10.833 runs from x 11.667 to 8.333 and has its midpoint at x
        // 10. It crosses the vertical stroke at both midpoints, forming a plus centered at (10,
        // 10.833). That point is also the vertical center of the path6 rectangle: (5 + 16.667) / 2
        // = 10.833.
        path2 = {
            moveTo(11.667f, 10.833f)
            horizontalLineTo(8.333f)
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

        // The handle rises from (13.333, 5) to y 3.333 and turns through 1.667-radius corners
        // across the top at y 1.667. It comes back down to (6.667, 5). Both ends rest on the
        // rectangle's top edge at y 5, so the path stays open.
        path3 = {
            moveTo(13.333f, 5f)
            verticalLineTo(3.333f)
            curveTo(13.333f, 2.891f, 13.158f, 2.467f, 12.845f, 2.155f)
            curveTo(12.533f, 1.842f, 12.109f, 1.667f, 11.667f, 1.667f)
            horizontalLineTo(8.333f)
            curveTo(7.891f, 1.667f, 7.467f, 1.842f, 7.155f, 2.155f)
            curveTo(6.842f, 2.467f, 6.667f, 2.891f, 6.667f, 3.333f)
            verticalLineTo(5f)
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

        val color4 = Color(0xFF333333)
        val stroke4 = StrokeCap.Round
        val join4 = StrokeJoin.Round
        val path4: PathBuilder.() -> Unit

        // This vertical stroke at x 15, and its mirror at x 5 in path5, spans the rectangle's full
        // height from y 5 to 16.667.
        path4 = {
            moveTo(15f, 5f)
            verticalLineTo(16.667f)
        }

        it.addPath(
            pathData = PathData(path4),
            pathFillType = DefaultFillType,
            name = "",
            fill = null,
            fillAlpha = 1f,
            stroke = SolidColor(color4),
            strokeAlpha = 1f,
            strokeLineWidth = 1.25f,
            strokeLineCap = stroke4,
            strokeLineJoin = join4,
            strokeLineMiter = 4f,
        )

        val color5 = Color(0xFF333333)
        val stroke5 = StrokeCap.Round
        val join5 = StrokeJoin.Round
        val path5: PathBuilder.() -> Unit

        path5 = {
            moveTo(5f, 5f)
            verticalLineTo(16.667f)
        }

        it.addPath(
            pathData = PathData(path5),
            pathFillType = DefaultFillType,
            name = "",
            fill = null,
            fillAlpha = 1f,
            stroke = SolidColor(color5),
            strokeAlpha = 1f,
            strokeLineWidth = 1.25f,
            strokeLineCap = stroke5,
            strokeLineJoin = join5,
            strokeLineMiter = 4f,
        )

        val color6 = Color(0xFF333333)
        val stroke6 = StrokeCap.Round
        val join6 = StrokeJoin.Round
        val path6: PathBuilder.() -> Unit

        // This is the outer body: a closed rounded rectangle from x 1.667 to 18.333 and y 5 to
        // 16.667, with corner radius 1.667. It is added last, so it is drawn after the plus and
        // the inner strokes.
        path6 = {
            moveTo(16.667f, 5f)
            horizontalLineTo(3.333f)
            curveTo(2.413f, 5f, 1.667f, 5.746f, 1.667f, 6.667f)
            verticalLineTo(15f)
            curveTo(1.667f, 15.92f, 2.413f, 16.667f, 3.333f, 16.667f)
            horizontalLineTo(16.667f)
            curveTo(17.587f, 16.667f, 18.333f, 15.92f, 18.333f, 15f)
            verticalLineTo(6.667f)
            curveTo(18.333f, 5.746f, 17.587f, 5f, 16.667f, 5f)
            close()
        }

        // Because this path comes after the plus and the vertical strokes, giving it a fill would
        // paint over them. A null fill keeps them visible.
        it.addPath(
            pathData = PathData(path6),
            pathFillType = DefaultFillType,
            name = "",
            fill = null,
            fillAlpha = 1f,
            stroke = SolidColor(color6),
            strokeAlpha = 1f,
            strokeLineWidth = 1.25f,
            strokeLineCap = stroke6,
            strokeLineJoin = join6,
            strokeLineMiter = 4f,
        )

        val vector = it.build()

        // `cached` is assigned only after `build()` returns, so it is either null or a complete
        // vector.
        cached = vector

        return vector
    }
}
