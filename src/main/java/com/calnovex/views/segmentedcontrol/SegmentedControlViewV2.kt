package com.calnovex.views.segmentedcontrol

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout

/** Tabs that pick one of a body-map question's views; a tab is added the first time it is selected. */
class SegmentedControlViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    class Binding(val tabLayout1: TabLayout)

    private val binding = Binding(TabLayout(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) })

    fun getBinding(): Binding = binding

    fun addOnTabSelectedListener(listener: TabLayout.OnTabSelectedListener) =
        binding.tabLayout1.addOnTabSelectedListener(listener)

    /** Selects the tab titled [label], adding it first when there is none. */
    fun selectTab(label: String) {
        val tabs = binding.tabLayout1
        val tab = (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) }.firstOrNull { it.text == label }
            ?: tabs.newTab().setText(label).also { tabs.addTab(it, false) }
        tabs.selectTab(tab)
    }
}
