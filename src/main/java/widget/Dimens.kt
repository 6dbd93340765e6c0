package widget

import com.calnovex.provider.R

/** Dimensions of the shared custom views (core/view): each member is the R.dimen of the same name. */
object Dimens {
    @JvmField val actionStripHeight = R.dimen.actionStripHeight
}
