package com.calnovex.patient.models.response

import com.squareup.moshi.JsonClass

import com.calnovex.patient.models.Menu

/**
 * menu is a plain parameter. Null or empty falls back to Menu.defaultMenu() via the getter.
 * feature defaults to null.
 */
@JsonClass(generateAdapter = true)
class Layout(
    menu: List<Menu>?,
    val feature: List<Any>? = null,
) {
    // Falls back to the default menu when none or an empty list was given
    val menu: List<Menu> = menu ?: Menu.defaultMenu()
        get() = field.takeUnless { it.isNullOrEmpty() } ?: Menu.defaultMenu()
}
