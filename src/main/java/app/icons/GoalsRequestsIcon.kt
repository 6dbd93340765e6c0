/*
 * Lazily builds a 20 by 20 dp outline icon of a flag on a pole, with two open arcs centered on the
 * pole's base. The getter returns `cached` when it is set. Otherwise it records each of three
 * paths directly on a `PathBuilder` and passes `nodes` to `addPath` with positional stroke
 * settings. It then stores the built vector.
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

object GoalsRequestsIcon {
    private var cached: ImageVector? = null

    val icon: ImageVector get() {
        cached?.let { return it }
        val it = ImageVector.Builder("GoalsRequests", Dp(20f), Dp(20f), 20f, 20f, autoMirror = true)
        val color = Color(0xFF333333)
        val cap = StrokeCap.Round
        val join = StrokeJoin.Round
        val builder = PathBuilder()
        // The pole runs from (10, 10.833) up to y 1.667, out to (16.667, 5) and back to the pole
        // at y 8.333. The pole serves as the flag's third side, so no `close()` is used.
        builder.moveTo(10f, 10.833f)
        builder.verticalLineTo(1.667f)
        builder.lineTo(16.667f, 5f)
        builder.lineTo(10f, 8.333f)
        it.addPath(builder.nodes, DefaultFillType, "", null, 1f, SolidColor(color), 1f, 1.25f, cap, join, 4f)
        val color2 = Color(0xFF333333)
        val cap2 = StrokeCap.Round
        val join2 = StrokeJoin.Round
        val builder2 = PathBuilder()
        // The outer arc's start (17.134, 8.518), middle point (2.504, 11.059) and end (6.676,
        // 4.11) all lie 7.5 from (10, 10.833). For example, dx 7.134 and dy -2.315 give
        // sqrt(56.25) = 7.5. The arc's gap at the upper right holds the flag.
        builder2.moveTo(17.134f, 8.518f)
        builder2.curveTo(17.578f, 9.885f, 17.619f, 11.351f, 17.254f, 12.74f)
        builder2.curveTo(16.888f, 14.13f, 16.131f, 15.385f, 15.073f, 16.357f)
        builder2.curveTo(14.015f, 17.329f, 12.699f, 17.976f, 11.283f, 18.222f)
        builder2.curveTo(9.868f, 18.468f, 8.411f, 18.302f, 7.087f, 17.744f)
        builder2.curveTo(5.763f, 17.186f, 4.627f, 16.259f, 3.815f, 15.074f)
        builder2.curveTo(3.002f, 13.889f, 2.547f, 12.495f, 2.504f, 11.059f)
        builder2.curveTo(2.46f, 9.623f, 2.831f, 8.204f, 3.57f, 6.972f)
        builder2.curveTo(4.31f, 5.74f, 5.388f, 4.747f, 6.676f, 4.11f)
        it.addPath(builder2.nodes, DefaultFillType, "", null, 1f, SolidColor(color2), 1f, 1.25f, cap2, join2, 4f)
        val color3 = Color(0xFF333333)
        val cap3 = StrokeCap.Round
        val join3 = StrokeJoin.Round
        val builder3 = PathBuilder()
        // The inner arc has the same center and a radius of about 4.167. From (6.668, 8.331), dx
        // -3.332 and dy -2.502 give sqrt(17.36) ≈ 4.167. This arc also stays open toward the flag.
        builder3.moveTo(6.668f, 8.331f)
        builder3.curveTo(6.251f, 8.887f, 5.979f, 9.538f, 5.878f, 10.226f)
        builder3.curveTo(5.776f, 10.914f, 5.849f, 11.616f, 6.088f, 12.269f)
        builder3.curveTo(6.327f, 12.921f, 6.726f, 13.504f, 7.249f, 13.963f)
        builder3.curveTo(7.771f, 14.422f, 8.399f, 14.743f, 9.077f, 14.897f)
        builder3.curveTo(9.755f, 15.051f, 10.461f, 15.032f, 11.13f, 14.844f)
        builder3.curveTo(11.799f, 14.655f, 12.411f, 14.302f, 12.908f, 13.817f)
        builder3.curveTo(13.406f, 13.331f, 13.775f, 12.729f, 13.98f, 12.065f)
        builder3.curveTo(14.186f, 11.401f, 14.222f, 10.696f, 14.085f, 10.014f)
        it.addPath(builder3.nodes, DefaultFillType, "", null, 1f, SolidColor(color3), 1f, 1.25f, cap3, join3, 4f)
        // Inside `also`, `it` is the finished vector, not the builder named `it`.
        return it.build().also {
            cached = it
        }
    }
}
