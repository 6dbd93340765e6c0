package widget

import com.calnovex.provider.R

object Dimens {
    @JvmField val actionStripHeight = R.dimen.action_strip_height
}
