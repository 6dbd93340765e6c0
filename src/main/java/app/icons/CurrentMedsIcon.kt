/*
 * Lazily builds a 20 by 20 dp outline icon from three stroked paths: a rounded rectangle across
 * the top, an open U hanging from its bottom edge, and a small bracket inside the U that opens
 * onto the U's right wall. The getter returns `cached` when it is set. Otherwise it describes each
 * path as a `PathBuilder` lambda, turns it into nodes with `PathData` and adds it with identical
 * stroke settings. It then builds the vector, stores it and returns it.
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

object CurrentMedsIcon {
    /**
     * This is set once, at the end of the first getter call, and later reads return this instance
     * without rebuilding.
     */
    private var cached: ImageVector? = null

    val icon: ImageVector get() {
        cached?.let { return it }

        // Viewport and default size are both 20, so one path unit equals one dp at default size.
        // `autoMirror` lets the vector flip horizontally in right-to-left layouts.
        val it = ImageVector.Builder(
            name = "CurrentMeds",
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

        // The path starts at (15, 9.167) on the U's right wall and runs left to x 11.667. It turns
        // down through 0.833-radius corners at x 10.833, then runs back right to (15, 15). The
        // wall at x 15 visually closes the open side.
        path = {
            moveTo(15f, 9.167f)
            horizontalLineTo(11.667f)
            curveTo(11.446f, 9.167f, 11.234f, 9.254f, 11.077f, 9.411f)
            curveTo(10.921f, 9.567f, 10.833f, 9.779f, 10.833f, 10f)
            verticalLineTo(14.167f)
            curveTo(10.833f, 14.388f, 10.921f, 14.6f, 11.077f, 14.756f)
            curveTo(11.234f, 14.912f, 11.446f, 15f, 11.667f, 15f)
            horizontalLineTo(15f)
        }

        // `fill = null` leaves only the outline. The miter limit plays no part because the joins
        // are round.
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

        // The U is open at the top: its sides at x 5 and x 15 start at y 5.833, the bottom edge of
        // the top rectangle. Its lower corners have radius 1.667.
        path2 = {
            moveTo(5f, 5.833f)
            verticalLineTo(16.667f)
            curveTo(5f, 17.109f, 5.176f, 17.533f, 5.488f, 17.845f)
            curveTo(5.801f, 18.158f, 6.225f, 18.333f, 6.667f, 18.333f)
            horizontalLineTo(13.333f)
            curveTo(13.775f, 18.333f, 14.199f, 18.158f, 14.512f, 17.845f)
            curveTo(14.824f, 17.533f, 15f, 17.109f, 15f, 16.667f)
            verticalLineTo(5.833f)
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

        // This is a closed rounded rectangle spanning x 3.333 to 16.667 and y 1.667 to 5.833, with
        // 0.833 corners. `close()` joins the end back to the start with a round join rather than
        // two caps.
        path3 = {
            moveTo(15.833f, 1.667f)
            horizontalLineTo(4.167f)
            curveTo(3.706f, 1.667f, 3.333f, 2.04f, 3.333f, 2.5f)
            verticalLineTo(5f)
            curveTo(3.333f, 5.46f, 3.706f, 5.833f, 4.167f, 5.833f)
            horizontalLineTo(15.833f)
            curveTo(16.294f, 5.833f, 16.667f, 5.46f, 16.667f, 5f)
            verticalLineTo(2.5f)
            curveTo(16.667f, 2.04f, 16.294f, 1.667f, 15.833f, 1.667f)
            close()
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

        // The build comes after all three `addPath` calls, so the vector holds every path.
        val vector = it.build()

        cached = vector

        return vector
    }
}
