package app.navstate

import com.calnovex.provider.R

/** The schedule item sheet's theme. */
object ScheduleSheetIds {
    @JvmField val bottomSheetTheme = R.style.ScheduleItemSheet
}
