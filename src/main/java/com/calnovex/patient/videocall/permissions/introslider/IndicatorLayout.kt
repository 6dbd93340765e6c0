/*
 * Draws a horizontal row of dot views, one per indicatorCount, with the count read from the XML
 * attribute at construction and settable later. Changing either the count or indicatorColor
 * rebuilds every dot in the unselected style. setSelectedPosition then restyles every child,
 * tinting the selected one with indicatorColor when it is set. A selection therefore has to be
 * applied again after any change of count or color.
 */
package com.calnovex.patient.videocall.permissions.introslider

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import permissions.R

@SuppressLint("Recycle")
internal class IndicatorLayout constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    @MainThread
    private fun rebuildIndicators() {
        // Clearing first keeps the child count equal to indicatorCount, which setSelectedPosition
        // depends on; repeat runs zero times for a count of zero or less.
        removeAllViews()
        repeat(indicatorCount) { indicator ->
            val indicatorView = View(context).apply {
                // Each dot is 10dp square with 3dp on every side; at density 2.0 that is 20px with
                // 6px margins, so each dot takes a 32px slot.
                val lp = LayoutParams(dpToPx(10F), dpToPx(10F))
                lp.setMargins(dpToPx(3F), dpToPx(3F), dpToPx(3F), dpToPx(3F))
                layoutParams = lp
                setBackgroundResource(R.drawable.indicator_unselected)
            }
            addView(indicatorView)
        }
    }

    private fun dpToPx(dpValue: Float): Int {
        val metrics = context.resources.displayMetrics
        // toInt truncates: 3dp at density 1.5 is 4.5, giving 4px.
        return (dpValue * metrics.density).toInt()
    }

    @MainThread
    @Suppress("SameParameterValue")
    private fun initAttributes(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        // With defStyleAttr passed as 0 from init and defStyleRes 0, only attributes written in
        // the XML tag are read.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.IndicatorLayout,
            defStyleAttr,
            0
        )

        try {
            // A missing attribute gives 0, leaving the row empty; assigning the property already
            // runs a rebuild through its setter.
            indicatorCount = ta.getInt(R.styleable.IndicatorLayout_indicatorCount, 0)
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            ta.recycle()
        }
        rebuildIndicators()
    }

    @set:MainThread
    var indicatorCount: Int = 0
        set(value) {
            // Rebuilds even when the value is unchanged, which drops any selected styling.
            field = value
            rebuildIndicators()
        }



    @set:MainThread
    var indicatorColor: ColorStateList? = null
        set(colorStateList) {
            // Resets all dots to unselected, so the new tint appears only after the next
            // setSelectedPosition call.
            field = colorStateList
            rebuildIndicators()
        }

    private var selectedPosition: Int = 0

    // After the property initialisers, which would otherwise reset the count read from XML.
    init {
        initAttributes(context, attrs, 0)
    }



    @MainThread
    fun setSelectedPosition(position: Int) {
        // Out-of-range positions are ignored and the current styling stays; with a count of 0,
        // every position is ignored.
        if (position !in 0 until indicatorCount)
            return
        selectedPosition = position
        // Every child is restyled, not only the old and new selections, using the children built
        // by rebuildIndicators.
        repeat(indicatorCount) { indicator ->
            getChildAt(indicator).apply {
                if (indicator == selectedPosition) {
                    // The plain drawable is set first; when a tint exists, a tinted drawable
                    // fetched through ContextCompat replaces it.
                    setBackgroundResource(R.drawable.indicator_selected)
                    indicatorColor?.let {
                        val drawable = ContextCompat.getDrawable(context, R.drawable.indicator_selected)
                        drawable?.setTintList(it)
                        background = drawable
                    }
                } else {
                    setBackgroundResource(R.drawable.indicator_unselected)
                }
            }
        }
    }
}
