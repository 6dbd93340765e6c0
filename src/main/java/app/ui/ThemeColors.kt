/*
 * Resolves the attribute and follows references; a nonzero resourceId is read as a colour
 * resource, otherwise data holds the colour itself.
 */
package app.ui

import android.content.Context
import android.util.TypedValue

/** The theme's primary text colour (android:textColorPrimary). */
fun Context.themeTextColor(): Int {
    val value = TypedValue()
    theme.resolveAttribute(android.R.attr.textColorPrimary, value, true)
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}
