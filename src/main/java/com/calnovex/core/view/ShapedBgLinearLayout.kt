/*
 * Gives a LinearLayout a background built from one GradientDrawable, configured by XML attributes
 * for fill, stroke, corner radius and shape, and also sets the layout's orientation. The setters
 * change that same drawable in place. The stroke width read in init is kept so setStrokeColor can
 * reapply the stroke with a new color.
 */
package com.calnovex.core.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
class ShapedBgLinearLayout @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var strokeWidth: Int = 0
    /**
     * First read during init, so the drawable exists from construction onward.
     */
    private val drawableLazy = lazy {
        GradientDrawable()
    }
    private val drawable by drawableLazy

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.ShapedBgLinearLayout, 0, 0
        ).apply {
            try {
                // By default the fill and stroke are transparent and the stroke width and radius
                // are zero, so an unstyled view shows no visible background.
                val fillColor =
                    getResourceId(
                        R.styleable.ShapedBgLinearLayout_shapedBgLinearLayoutFillColor,
                        android.R.color.transparent
                    )
                val strokeColor =
                    getResourceId(
                        R.styleable.ShapedBgLinearLayout_shapedBgLinearLayoutStrokeColor,
                        android.R.color.transparent
                    )
                strokeWidth =
                    getDimensionPixelSize(
                        R.styleable.ShapedBgLinearLayout_shapedBgLinearLayoutStrokeWidth,
                        0
                    )
                // In pixels: 8dp at density 3 gives 24f.
                val radius = getDimension(
                    R.styleable.ShapedBgLinearLayout_shapedBgLinearLayoutRadius, 0f
                )
                // A raw int applied as the orientation: 0 is horizontal, 1 is vertical.
                val mOrientation = getInt(
                    R.styleable.ShapedBgLinearLayout_shapedBgLinearLayoutOrientation, 0
                )
                // A raw int passed to GradientDrawable; 0, the default, is a rectangle.
                val shape = getInt(
                    R.styleable.ShapedBgLinearLayout_shapedBgLinearLayoutShape, 0
                )
                orientation = mOrientation
                drawable.shape = shape
                drawable.setStroke(
                    strokeWidth,
                    ContextCompat.getColor(context, strokeColor)
                )
                drawable.setColor(
                    ContextCompat.getColor(context, fillColor)
                )
                drawable.cornerRadius = radius
                background = drawable
            } finally {
                recycle()
            }
        }
    }

    /**
     * Takes a color resource id, resolved against the view's context.
     */
    fun setBgColor(@ColorRes colorRes: Int) {
        drawable.setColor(
            ContextCompat.getColor(context, colorRes)
        )
    }

    /**
     * Takes pixels, like the value read from the XML attribute.
     */
    fun setRadius(radius: Float) {
        drawable.cornerRadius = radius
    }

    /**
     * Keeps the width from XML and changes only the color.
     */
    fun setStrokeColor(@ColorRes colorRes: Int) {
        drawable.setStroke(
            strokeWidth,
            ContextCompat.getColor(context, colorRes)
        )
    }
}
