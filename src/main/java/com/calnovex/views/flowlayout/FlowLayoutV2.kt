/*
 * Measures and places children in rows, using the same wrap rule in both passes so each child
 * lands where measurement counted it. Children with GONE visibility take no space and no spacing.
 */
package com.calnovex.views.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays its children out left to right, wrapping to a new line when a child does not fit;
 * [itemSpacing] separates children on a line and [lineSpacing] separates lines.
 */
open class FlowLayoutV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    var itemSpacing: Int = 0
    var lineSpacing: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an UNSPECIFIED width there is no limit, so every child stays on one line.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).takeIf {
            MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        } ?: Int.MAX_VALUE
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A child never wraps when it is first on its line, so a child wider than the space
            // still gets a line to itself. Example: width 300, no padding, itemSpacing 10 and
            // three children 120 wide: the second child ends at 250, the third would end at 380,
            // so it moves down one line.
            if (x > paddingLeft && x + child.measuredWidth + paddingRight > maxWidth) {
                x = paddingLeft
                y += lineHeight + lineSpacing
                lineHeight = 0
            }
            x += child.measuredWidth + itemSpacing
            // widest is the right edge of the longest line, without the trailing spacing.
            widest = maxOf(widest, x - itemSpacing)
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        setMeasuredDimension(
            resolveSize(widest + paddingRight, widthMeasureSpec),
            resolveSize(y + lineHeight + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Every child that fitted in onMeasure ends at or before widest, so when r - l is the
            // measured width the lines break at the same children.
            if (x > paddingLeft && x + child.measuredWidth + paddingRight > r - l) {
                x = paddingLeft
                y += lineHeight + lineSpacing
                lineHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + itemSpacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
