/*
 * Builds, on first request, a 20 by 20 outline icon of two rounded boxes in a left column with
 * four horizontal lines to their right, then keeps that ImageVector in the object's cache field.
 * Later calls return the cached instance instead of rebuilding the paths. All six paths share one
 * stroke style and have no fill, so only outlines are drawn.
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

object TargetedProceduresIcons {
    /**
     * Null until the first build; afterwards holds the vector that every later call returns.
     */
    private var cachedIcon: ImageVector? = null

    /**
     * The viewport matches the 20 dp default size one to one, so each path coordinate below is a
     * dp offset; autoMirror flips the drawing horizontally in right-to-left layouts.
     */
    fun getTargetedProceduresIcon(): ImageVector {
        // Returning early skips the builder entirely once the icon exists.
        cachedIcon?.let { return it }

        return ImageVector.Builder(
            name = "TargetedProcedures",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f,
            autoMirror = true
        ).apply {
            // Rounded boxes
            addPath(
                pathData = PathBuilder().apply {
                    // Top box: a square from 2.5 to 8.333 on both axes with corners of radius
                    // 0.833, because each straight edge stops 0.833 short of the corner; for
                    // example, the top edge runs from x 7.5 to 3.333, then the curve turns down to
                    // (2.5, 3.333).
                    moveTo(7.5f, 2.5f)
                    horizontalLineTo(3.333f)
                    curveTo(2.873f, 2.5f, 2.5f, 2.873f, 2.5f, 3.333f)
                    verticalLineTo(7.5f)
                    curveTo(2.5f, 7.96f, 2.873f, 8.333f, 3.333f, 8.333f)
                    horizontalLineTo(7.5f)
                    curveTo(7.96f, 8.333f, 8.333f, 7.96f, 8.333f, 7.5f)
                    verticalLineTo(3.333f)
                    curveTo(8.333f, 2.873f, 7.96f, 2.5f, 7.5f, 2.5f)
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
            
            addPath(
                pathData = PathBuilder().apply {
                    // Bottom box: the same shape shifted down by 9.167, running from y 11.667 to
                    // 17.5, which leaves a gap of 3.334 below the top box.
                    moveTo(7.5f, 11.667f)
                    horizontalLineTo(3.333f)
                    curveTo(2.873f, 11.667f, 2.5f, 12.04f, 2.5f, 12.5f)
                    verticalLineTo(16.667f)
                    curveTo(2.5f, 17.127f, 2.873f, 17.5f, 3.333f, 17.5f)
                    horizontalLineTo(7.5f)
                    curveTo(7.96f, 17.5f, 8.333f, 17.127f, 8.333f, 16.667f)
                    verticalLineTo(12.5f)
                    curveTo(8.333f, 12.04f, 7.96f, 11.667f, 7.5f, 11.667f)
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
            
            // List lines
            addPath(
                pathData = PathBuilder().apply {
                    // Each list line spans x 11.667 to 17.5; the four y values 3.333, 7.5, 12.5
                    // and 16.667 sit 0.833 inside the top and bottom edges of the box in the same
                    // row.
                    moveTo(11.667f, 3.333f)
                    horizontalLineTo(17.5f)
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
            
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(11.667f, 7.5f)
                    horizontalLineTo(17.5f)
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
            
            addPath(
                pathData = PathBuilder().apply {
                    // The lines have no close() call, so they stay open segments, and the round
                    // cap extends each end by half the 1.25 stroke width, which is 0.625.
                    moveTo(11.667f, 12.5f)
                    horizontalLineTo(17.5f)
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
            
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(11.667f, 16.667f)
                    horizontalLineTo(17.5f)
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
