package app.navstate

import com.calnovex.provider.R

/** Menus of the patient detail screens. */
object MenuIds {
    @JvmField val menu_schedule_detail = R.menu.menu_schedule_detail
}
