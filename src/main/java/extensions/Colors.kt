/*
 * Resolves colours for views and contexts. colorOf reads a colour resource through ContextCompat,
 * and primary resolves the theme's colorPrimary attribute into a TypedValue and returns its data.
 */
package extensions

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun View.colorOf(@ColorRes color: Int): Int = ContextCompat.getColor(context, color)

/** The theme's colorPrimary. */
val Context.primary: Int
    get() = TypedValue().also { theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }.data
