/*
 * Builds, on first request, a 20 by 20 outline icon of a rounded square framing a zigzag pulse
 * line, and caches the ImageVector in the object so later calls reuse it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object UrineToxicologyIcons {
    /**
     * Stays null until the first build; the elvis in getUrineToxicologyIcon reads it before
     * building.
     */
    private var cachedIcon: ImageVector? = null

    fun getUrineToxicologyIcon(): ImageVector {
        // When the cache is set, the elvis returns it and the builder never runs; otherwise the
        // trailing also stores the built vector before it is returned.
        return cachedIcon ?: ImageVector.Builder(
            name = "UrineToxicologyScreening",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f,
            autoMirror = true
        ).apply {
            // Rounded square
            addPath(
                pathData = PathBuilder().apply {
                    // A square from 2.5 to 17.5 on both axes with corner radius 1.667: each edge
                    // stops at 4.167 or 15.833, which is 2.5 plus 1.667 or 17.5 minus 1.667.
                    moveTo(15.833f, 2.5f)
                    horizontalLineTo(4.167f)
                    curveTo(3.246f, 2.5f, 2.5f, 3.246f, 2.5f, 4.167f)
                    verticalLineTo(15.833f)
                    curveTo(2.5f, 16.754f, 3.246f, 17.5f, 4.167f, 17.5f)
                    horizontalLineTo(15.833f)
                    curveTo(16.754f, 17.5f, 17.5f, 16.754f, 17.5f, 15.833f)
                    verticalLineTo(4.167f)
                    curveTo(17.5f, 3.246f, 16.754f, 2.5f, 15.833f, 2.5f)
                    close()
                }.nodes,
                fill = null,
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFF333333)),
                strokeAlpha = 1f,
                strokeLineWidth = 1.25f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            )
            
            // Vitals line
            addPath(
                pathData = PathBuilder().apply {
                    // An open polyline drawn right to left: flat from x 14.167 to 12.5 at y 10,
                    // down to 14.167 (y grows downward), up to 5.833, back to 10 at x 7.5, then
                    // flat to 5.833; the peaks sit 4.167 either side of the centre line.
                    moveTo(14.167f, 10f)
                    horizontalLineTo(12.5f)
                    lineTo(10.833f, 14.167f)
                    lineTo(9.167f, 5.833f)
                    lineTo(7.5f, 10f)
                    horizontalLineTo(5.833f)
                }.nodes,
                fill = null,
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFF333333)),
                strokeAlpha = 1f,
                strokeLineWidth = 1.25f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            )
        }.build().also { cachedIcon = it }
    }
}
