package com.calnovex.patient.models

import com.squareup.moshi.JsonClass
import enums.MenuType

@JsonClass(generateAdapter = true)
class Menu(
    val id: MenuType?
) {
    companion object {
        /**
         * The getter builds a new list of the five menus on every access, always in this order.
         */
        val all: List<Menu>
            get() = listOf(
                Menu(MenuType.VITAL),
                Menu(MenuType.SYMPTOM),
                Menu(MenuType.MEDICATION),
                Menu(MenuType.LEARN),
                Menu(MenuType.ACTIVITIES)
            )
    }
}
