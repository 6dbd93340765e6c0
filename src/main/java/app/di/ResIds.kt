package app.di

import com.calnovex.provider.R

/** Strings of the past-messages sheet (each member is the R.string of the same name). */
object StringRes {
    @JvmField val selectAll = R.string.selectAll
    @JvmField val deselectAll = R.string.deselectAll
    @JvmField val today = R.string.today
    @JvmField val dateWithCount = R.string.dateWithCount
}

/** Dimensions of the past-message rows. */
object DimenRes {
    @JvmField val verticalPadding = R.dimen.verticalPadding
    @JvmField val iconSize = R.dimen.iconSize
    @JvmField val spacing = R.dimen.spacing
    @JvmField val horizontalPadding = R.dimen.horizontalPadding
    @JvmField val textSize = R.dimen.textSize
}

/** Fonts of the past-message rows. */
object FontRes {
    @JvmField val regular = R.font.default_font
}

/** Layouts of the past-messages sheet. */
object LayoutRes {
    @JvmField val messageItem = R.layout.message_item
}

/** Plurals of the past-message rows. */
object PluralRes {
    @JvmField val pastDays = R.plurals.pastDays
    @JvmField val futureDays = R.plurals.futureDays
}
