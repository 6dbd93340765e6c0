package com.calnovex.patient.models

import com.squareup.moshi.JsonClass
import enums.MenuType

@JsonClass(generateAdapter = true)
class Menu(
    val id: MenuType?
) {
    companion object {
        /**
         * Builds a new list of the five menus on every call, always in this order.
         */
        fun defaultMenu(): List<Menu> = listOf(
                Menu(MenuType.VITAL),
                Menu(MenuType.SYMPTOM),
                Menu(MenuType.MEDICATION),
                Menu(MenuType.LEARN),
                Menu(MenuType.ACTIVITIES)
            )
    }
}
