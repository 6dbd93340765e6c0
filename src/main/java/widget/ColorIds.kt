package widget

import com.calnovex.provider.R

object ColorIds {
    @JvmField val checked = R.color.checked
    @JvmField val searchBackground = R.color.searchBackground
}
