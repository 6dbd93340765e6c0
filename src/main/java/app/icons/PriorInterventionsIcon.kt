/*
 * Builds a 20 by 20 checklist image: two rounded squares stacked on the left, each with two short
 * lines beside it. The image is cached in cachedIcon the first time icon is read, and later reads
 * return that same ImageVector without running the builder again. All six paths share one stroke
 * color, a 1.25 width and round caps and joins. autoMirror lets Compose flip the image
 * horizontally in right-to-left layouts, which puts the boxes on the right.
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
 * Icon for Prior Interventions.
 * Two checkboxes with list lines beside them.
 */
object PriorInterventionsIcon {
    /**
     * Stays null until icon is first read; nothing here resets it.
     */
    private var cachedIcon: ImageVector? = null

    val icon: ImageVector
        get() {
            cachedIcon?.let { return it }

            // Viewport and default size are both 20, so path units equal dp at the default size.
            val icon = ImageVector.Builder(
                name = "PriorInterventions",
                defaultWidth = 20.dp,
                defaultHeight = 20.dp,
                viewportWidth = 20f,
                viewportHeight = 20f,
                autoMirror = true
            ).apply {
                // Checklist item 1: checkbox
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // This square spans x 2.5 to 8.333 and y 2.5 to 8.333, with each side 5.833
                    // long; its straight edges stop 0.833 short of each corner, where a curve
                    // rounds the corner.
                    moveTo(7.5f, 2.5f)
                    horizontalLineTo(3.333f)
                    // At the top-left corner, the start and end points are each 0.833 from the
                    // corner point (2.5, 2.5), and the control points lie along the two edges,
                    // which approximates a quarter circle of radius 0.833.
                    curveTo(2.873f, 2.5f, 2.5f, 2.873f, 2.5f, 3.333f)
                    verticalLineTo(7.5f)
                    curveTo(2.5f, 7.96f, 2.873f, 8.333f, 3.333f, 8.333f)
                    horizontalLineTo(7.5f)
                    curveTo(7.96f, 8.333f, 8.333f, 7.96f, 8.333f, 7.5f)
                    verticalLineTo(3.333f)
                    curveTo(8.333f, 2.873f, 7.96f, 2.5f, 7.5f, 2.5f)
                    // The last curve already reaches the start at (7.5, 2.5), so close() adds no
                    // visible segment.
                    close()
                }
                // Checklist item 2: checkbox
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // This is the same square moved down by 9.167, spanning y 11.667 to 17.5,
                    // which leaves a 3.334 gap below the upper box.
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
                }
                // Lines next to checkboxes
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // All four lines run from x 11.667 to 17.5; this first one sits at y 3.333,
                    // which is 0.833 below the top of the upper box, the same as its corner inset.
                    moveTo(11.667f, 3.333f)
                    horizontalLineTo(17.5f)
                }
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // This line sits at y 7.5, which is 0.833 above the upper box's bottom edge at
                    // 8.333, so the pair of lines spans that box's height.
                    moveTo(11.667f, 7.5f)
                    horizontalLineTo(17.5f)
                }
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // The lines for the lower box repeat the same offsets: 12.5 is 0.833 below
                    // that box's top at 11.667.
                    moveTo(11.667f, 12.5f)
                    horizontalLineTo(17.5f)
                }
                path(
                    stroke = SolidColor(Color(0xFF333333)),
                    strokeLineWidth = 1.25f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round
                ) {
                    // 16.667 is 0.833 above the lower box's bottom at 17.5, so both boxes get an
                    // identical pair of lines.
                    moveTo(11.667f, 16.667f)
                    horizontalLineTo(17.5f)
                }
            }.build()

            // The image is stored before returning, so later reads skip the builder.
            cachedIcon = icon
            return icon
        }
}
