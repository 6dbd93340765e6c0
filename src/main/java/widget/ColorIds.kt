package widget

import com.calnovex.provider.R

object ColorIds {
    @JvmField val checked = R.color.checked
    @JvmField val searchBackground = R.color.searchBackground
    @JvmField val stroke = R.color.segment_stroke
    @JvmField val unchecked = R.color.segment_unchecked
}
