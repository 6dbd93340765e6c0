/*
 * Builds on first read of `icon` a 20 by 20 stroked vector made of a circle, a short vertical bar
 * and a dot. It keeps the result in `cached`, so each later read returns that same instance. All
 * three paths share one color, a 1.25 width, round caps and joins, and no fill.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

object ComorbidRisksIcon {
    private var cached: ImageVector? = null

    val icon: ImageVector get() {
        cached?.let { return it }
        val it = ImageVector.Builder("ComorbidRisks", Dp(20f), Dp(20f), 20f, 20f, autoMirror = true)
        val color = Color(0xFF333333)
        val cap = StrokeCap.Round
        val join = StrokeJoin.Round
        val builder = PathBuilder()
        // Four cubics pass through (10, 18.333), (18.333, 10), (10, 1.667) and (1.667, 10), so
        // they approximate a circle of radius 8.333 centered at (10, 10).
        builder.moveTo(10f, 18.333f)
        builder.curveTo(14.602f, 18.333f, 18.333f, 14.602f, 18.333f, 10f)
        builder.curveTo(18.333f, 5.398f, 14.602f, 1.667f, 10f, 1.667f)
        builder.curveTo(5.398f, 1.667f, 1.667f, 5.398f, 1.667f, 10f)
        builder.curveTo(1.667f, 14.602f, 5.398f, 18.333f, 10f, 18.333f)
        builder.close()
        // The positional arguments are nodes, fill type, name, fill (null, so outline only), fill
        // alpha, stroke, stroke alpha, width, cap, join and miter limit.
        it.addPath(builder.nodes, DefaultFillType, "", null, 1f, SolidColor(color), 1f, 1.25f, cap, join, 4f)
        val color2 = Color(0xFF333333)
        val cap2 = StrokeCap.Round
        val join2 = StrokeJoin.Round
        val builder2 = PathBuilder()
        builder2.moveTo(10f, 6.667f)
        builder2.verticalLineTo(10f)
        it.addPath(builder2.nodes, DefaultFillType, "", null, 1f, SolidColor(color2), 1f, 1.25f, cap2, join2, 4f)
        val color3 = Color(0xFF333333)
        val cap3 = StrokeCap.Round
        val join3 = StrokeJoin.Round
        val builder3 = PathBuilder()
        // With round caps 1.25 wide, this 0.008-long segment renders as a dot about 1.25 across.
        builder3.moveTo(10f, 13.333f)
        builder3.horizontalLineTo(10.008f)
        it.addPath(builder3.nodes, DefaultFillType, "", null, 1f, SolidColor(color3), 1f, 1.25f, cap3, join3, 4f)
        // Inside `also`, `it` is the built vector and shadows the builder named `it`.
        return it.build().also {
            cached = it
        }
    }
}
