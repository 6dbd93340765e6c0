package ui.widget

import com.calnovex.provider.R

object ErrorCodes {
    @JvmField val checkedLabel = R.string.checkedLabel
    @JvmField val uncheckedLabel = R.string.uncheckedLabel
}
