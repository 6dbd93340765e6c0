/*
 * A text view whose background is a single GradientDrawable, built from XML attributes for fill
 * color, stroke color, stroke width, corner radius and shape. After construction the setters
 * change that same drawable in place instead of swapping backgrounds. The stroke width is
 * remembered, so a later stroke-color change can redraw the stroke at the same width.
 */
package com.calnovex.core.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
class BoxedTextView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    /**
     * Stored because GradientDrawable.setStroke takes width and color together; setStrokeColor
     * reuses it.
     */
    private var strokeWidth: Float = 0.0f
    /**
     * Created on first access, which happens inside init.
     */
    private val drawable: GradientDrawable by lazy { createDrawable() }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.BoxedTextView, 0, 0)

        try {
            // These attributes hold color resource ids, resolved through ContextCompat below; an
            // absent one becomes transparent.
            val fillColor = typedArray.getResourceId(R.styleable.BoxedTextView_fillColor, android.R.color.transparent)
            val strokeColor = typedArray.getResourceId(R.styleable.BoxedTextView_strokeColor, android.R.color.transparent)
            val cornerRadius = typedArray.getDimension(R.styleable.BoxedTextView_cornerRadius, 0f)
            val shape = typedArray.getInt(R.styleable.BoxedTextView_shape, GradientDrawable.RECTANGLE)

            strokeWidth = typedArray.getFloat(R.styleable.BoxedTextView_strokeWidth, 0f)

            drawable.shape = shape
            // The width is truncated to whole pixels, so 2.7 becomes 2.
            drawable.setStroke(strokeWidth.toInt(), ContextCompat.getColor(context, strokeColor))
            drawable.setColor(ContextCompat.getColor(context, fillColor))
            drawable.cornerRadius = cornerRadius

            background = drawable
        } finally {
            typedArray.recycle()
        }
    }

    private fun createDrawable(): GradientDrawable {
        return GradientDrawable()
    }

    fun setStroke(strokeWidth: Int, @ColorRes colorRes: Int) {
        val strokeColor = ContextCompat.getColor(context, colorRes)
        this.strokeWidth = strokeWidth.toFloat()
        drawable.setStroke(strokeWidth, strokeColor)
    }

    /**
     * Recolors the drawable's fill rather than replacing the background, so the stroke and radius
     * stay.
     */
    override fun setBackgroundColor(backgroundColor: Int) {
        drawable.setColor(backgroundColor)
    }

    fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        val bgColor = ContextCompat.getColor(context, colorRes)
        drawable.setColor(bgColor)
    }

    fun setRadius(newRadius: Float) {
        drawable.cornerRadius = newRadius
    }

    fun setStrokeColor(@ColorRes strokeColor: Int) {
        val resolvedStrokeColor = ContextCompat.getColor(context, strokeColor)
        drawable.setStroke(strokeWidth.toInt(), resolvedStrokeColor)
    }
}
