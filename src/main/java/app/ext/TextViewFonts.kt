package app.ext

import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Sets the font resource [font] on [view]. */
fun setFontFamily(view: TextView, @FontRes font: Int) {
    view.typeface = ResourcesCompat.getFont(view.context, font)
}
