package com.calnovex.views.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * Lays its children out left to right and starts a new line when the next child does not fit:
 * item spacing between the children of a line, line spacing between lines.
 */
open class FlowLayoutV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    private var itemSpacing = 0
    private var lineSpacing = 0

    fun setItemSpacing(spacing: Int) {
        itemSpacing = spacing
        requestLayout()
    }

    fun setLineSpacing(spacing: Int) {
        lineSpacing = spacing
        requestLayout()
    }

    /** Places each shown child, calling [place] with it and its left and top; gives the height used. */
    private fun flow(maxWidth: Int, place: (View, Int, Int) -> Unit): Int {
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + lineSpacing
                lineHeight = 0
            }
            place(child, x, y)
            x += child.measuredWidth + itemSpacing
            lineHeight = max(lineHeight, child.measuredHeight)
        }
        return y + lineHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var widest = 0
        val height = flow(maxWidth) { child, x, _ -> widest = max(widest, x + child.measuredWidth) }
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        flow(r - l - paddingLeft - paddingRight) { child, x, y ->
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
        }
    }
}
