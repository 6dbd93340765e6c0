package ui.widget

import com.calnovex.provider.R

object ErrorCodes {
    @JvmField val checkedLabel = R.string.checkedLabel
    @JvmField val uncheckedLabel = R.string.uncheckedLabel
    @JvmField val yearError = R.string.year_error
    @JvmField val monthError = R.string.month_error
    @JvmField val dateError = R.string.date_error
    @JvmField val pastDateError = R.string.past_date_error
}
