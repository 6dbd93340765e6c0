/*
 * Applies visibility, a square size, a font or a text size to views, and resolves colour and
 * string resources through each view's context.
 */
package app.util

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

object ViewUtils {
    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Gives [view] a square size of [size] pixels. */
    fun setSize(view: View, size: Int) {
        // Assigning the params back makes the view request a new layout, and the view must already
        // have params.
        view.layoutParams = view.layoutParams.also { it.width = size; it.height = size }
    }

    fun resolveColor(view: View, @ColorRes color: Int): Int = ContextCompat.getColor(view.context, color)

    fun resolveString(view: View, @StringRes text: Int): String = view.context.getString(text)

    fun setFont(view: TextView, @FontRes font: Int) {
        view.typeface = ResourcesCompat.getFont(view.context, font)
    }

    fun setTextSize(view: TextView, @DimenRes size: Int) {
        // getDimension already returns pixels, so the unit is PX. A 16dp dimen at density 2 gives
        // 32f and shows as 32px, where the default SP unit would scale it a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(size))
    }
}
