/*
 * Holds shape settings and creates a new GradientDrawable from them each time build is called.
 */
package app.ui

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable

class DrawableShape(
    private val cornerRadius: Int = 0,
    private val shape: Int = GradientDrawable.RECTANGLE,
    private val strokeWidth: Float = 0f,
    private val strokeColor: ColorStateList? = null,
    private val fillColor: ColorStateList? = null
) {
    fun build(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(fillColor)
            setShape(shape)
            // GradientDrawable applies a corner radius only when the shape is a rectangle.
            setCornerRadius(cornerRadius.toFloat())
            // The stroke width is truncated to whole pixels, so 1.9f becomes 1.
            setStroke(strokeWidth.toInt(), strokeColor)
        }
    }
}
