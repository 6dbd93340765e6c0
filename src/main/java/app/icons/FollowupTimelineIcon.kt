/*
 * Lazily builds a 20 by 20 dp outline icon: an L-shaped pair of axes with a rounded corner, and
 * three horizontal bars with staggered starts and lengths above it. The `icon` getter returns
 * `cached` if it is set. Otherwise it adds four stroked paths, each built from a `PathBuilder`
 * lambda through `PathData`, all with the same color, 1.25 width, and round caps and joins. It
 * then builds the vector, caches it and returns it.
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

object FollowupTimelineIcon {
    /**
     * This is filled on the first getter call and then returned as-is on every later call.
     */
    private var cached: ImageVector? = null

    val icon: ImageVector get() {
        cached?.let { return it }

        val it = ImageVector.Builder(
            name = "FollowupTimeline",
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

        // The top bar sits at y 5 and runs from x 8.333 to 15, 6.667 long. Together with the bars
        // at y 9.167 and y 13.333, the spacing is an even 4.167.
        path = {
            moveTo(8.333f, 5f)
            horizontalLineTo(15f)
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

        // The bottom bar sits at y 13.333 and runs from x 10 to 15, 5 long. It shares its right
        // end at x 15 with the top bar.
        path2 = {
            moveTo(10f, 13.333f)
            horizontalLineTo(15f)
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

        // The axes run down the left side at x 2.5 from y 2.5 to 15.833. A 1.667-radius curve
        // leads to (4.167, 17.5), then a line runs right to x 17.5. Both ends are open.
        path3 = {
            moveTo(2.5f, 2.5f)
            verticalLineTo(15.833f)
            curveTo(2.5f, 16.275f, 2.676f, 16.699f, 2.988f, 17.012f)
            curveTo(3.301f, 17.324f, 3.725f, 17.5f, 4.167f, 17.5f)
            horizontalLineTo(17.5f)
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

        // The middle bar sits at y 9.167 and runs from x 6.667 to 12.5, 5.833 long. It is added
        // last even though it lies between the other two bars.
        path4 = {
            moveTo(6.667f, 9.167f)
            horizontalLineTo(12.5f)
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

        // The build happens after all four `addPath` calls, and only then is the result cached.
        val vector = it.build()

        cached = vector

        return vector
    }
}
