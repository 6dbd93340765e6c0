/*
 * A nested scroll view that passes each scroll position change on to one optional listener.
 */
package com.calnovex.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class DbScrollView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle) {
    var onScrollChangedListener: OnScrollChangedListener? = null

    interface OnScrollChangedListener {
         fun onScrollChanged2(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // The base handling runs first, so the listener sees the view already at its new position.
        super.onScrollChanged(l, t, oldl, oldt)
        if (onScrollChangedListener != null) {
            onScrollChangedListener!!.onScrollChanged2(l, t, oldl, oldt)
        }
    }
}
