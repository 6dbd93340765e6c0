/*
 * Builds a 20 by 20 stroked image of a shield with a centered plus sign, and hands out one shared
 * instance of it. The getter on icon first checks cachedIcon. Only when that is null does it run
 * the builder, store the result and return it, so every later read gets that same ImageVector. All
 * three paths share one stroke color, a 1.25 width and round caps and joins. autoMirror lets
 * Compose flip the drawing in right-to-left layouts.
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
 * Medication Optimization & Safety icon.
 *
 * A shield with a plus sign inside.
 */
object MedicationOptimizationSafetyIcon {
    /**
     * Stays null until icon is first read, then holds the built image; nothing in this object sets
     * it back to null.
     */
    private var cachedIcon: ImageVector? = null

    val icon: ImageVector
        get() {
            // This early return means the path data is built once, not on every read.
            cachedIcon?.let { return it }

            // Viewport and default size are both 20, so one path unit draws as one dp at the
            // default size; drawn at 40.dp, each unit becomes 2.dp.
            val icon = ImageVector.Builder(
                name = "MedicationOptimizationSafety",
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
                    // Shield outline
                    moveTo(16.667f, 10.833f)
                    // From the right edge at y 10.833, the right side bulges down toward the
                    // bottom point; y grows downward in the viewport, so a larger y is lower.
                    curveTo(16.667f, 15.0f, 13.75f, 17.083f, 10.283f, 18.292f)
                    // This short curve, about 0.56 units wide, rounds the bottom tip so the two
                    // sides do not meet in a sharp point.
                    curveTo(10.102f, 18.353f, 9.905f, 18.350f, 9.725f, 18.283f)
                    // The left side mirrors the right about x = 10: 3.333 and 16.667 sum to 20.
                    curveTo(6.25f, 17.083f, 3.333f, 15.0f, 3.333f, 10.833f)
                    verticalLineTo(5.0f)
                    // These two curves round the top-left shoulder, ending at (4.167, 4.167); the
                    // right shoulder repeats them mirrored about x = 10.
                    curveTo(3.333f, 4.779f, 3.421f, 4.567f, 3.577f, 4.411f)
                    curveTo(3.734f, 4.254f, 3.946f, 4.167f, 4.167f, 4.167f)
                    // This curve rises to the crown, and the next two curves round it through the
                    // top center (10, 1.666).
                    curveTo(5.833f, 4.167f, 7.917f, 3.167f, 9.367f, 1.900f)
                    curveTo(9.543f, 1.749f, 9.768f, 1.666f, 10.0f, 1.666f)
                    curveTo(10.232f, 1.666f, 10.457f, 1.749f, 10.633f, 1.900f)
                    curveTo(12.092f, 3.175f, 14.167f, 4.167f, 15.833f, 4.167f)
                    curveTo(16.054f, 4.167f, 16.266f, 4.254f, 16.423f, 4.411f)
                    curveTo(16.579f, 4.567f, 16.667f, 4.779f, 16.667f, 5.0f)
                    // The right edge comes back to the starting point, so close() joins two points
                    // that coincide and adds no visible segment.
                    verticalLineTo(10.833f)
                    close()
                }
                // Plus sign inside shield
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // Both bars are 5 units long and centered on (10, 10), the middle of the
                    // viewport, so they cross at their midpoints.
                    moveTo(7.5f, 10.0f)
                    horizontalLineTo(12.5f)
                }
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // Each round cap extends a bar end by half the 1.25 stroke, so each bar
                    // visibly spans about 5 + 1.25 = 6.25 units.
                    moveTo(10.0f, 7.5f)
                    verticalLineTo(12.5f)
                }
            }.build()

            // The image is stored before returning, so the next read takes the early return above.
            cachedIcon = icon
            return icon
        }
}
