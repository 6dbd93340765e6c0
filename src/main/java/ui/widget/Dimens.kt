package ui.widget

import com.calnovex.provider.R

object Dimens {
    @JvmField val starSize = R.dimen.star_size
    @JvmField val chipPadding = R.dimen.chip_padding
}
