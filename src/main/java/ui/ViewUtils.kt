/*
 * Static view helpers, reachable from Java through @JvmStatic, for visibility, text appearance,
 * fonts, corner clipping, backgrounds, dimension conversion, fades and resource lookups. Each
 * helper takes the view first and resolves resources through that view's context or resources.
 */
package ui

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.annotation.StyleRes

object ViewUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setTextAppearance(view: TextView, @StyleRes style: Int) {
        view.setTextAppearance(style)
    }

    /** The text size of [view] set from a dimension resource, in pixels. */
    @JvmStatic
    fun setTextSizeRes(view: TextView, @DimenRes size: Int) {
        // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX and the size is not
        // scaled a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(size))
    }

    @JvmStatic
    fun getString(view: View, @StringRes id: Int): String = view.context.getString(id)

    @JvmStatic
    fun getDrawable(view: View, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(view.context, id)

    @JvmStatic
    fun getColor(view: View, @ColorRes id: Int): Int = ContextCompat.getColor(view.context, id)

    /** Clips the view to a rectangle with corners of [radius] pixels. */
    @JvmStatic
    fun setCornerRadius(view: View, radius: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            // The outline is asked for at layout time, so it follows the view's current width and
            // height.
            override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
        }
        // Without clipToOutline the outline only shapes the shadow; the content itself would not
        // be clipped.
        view.clipToOutline = true
    }

    @JvmStatic
    fun applyBackground(view: View, @DrawableRes background: Int) = view.setBackgroundResource(background)

    /** [value] in the given TypedValue unit (1 = dp) as whole pixels. */

    @JvmStatic
    fun applyDimension(view: View, unit: Int, value: Float): Int =
        TypedValue.applyDimension(unit, value, view.resources.displayMetrics).toInt()

    @JvmStatic
    fun applyStyle(view: TextView, @StyleRes style: Int) = view.setTextAppearance(style)

    /**
     * Sets a font, not a text appearance, by way of setFont.
     */
    @JvmStatic
    fun applyTextStyle(view: TextView, @FontRes font: Int) = setFont(view, font)

    @JvmStatic
    fun applyTextSize(view: TextView, @DimenRes size: Int) =
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(size))

    @JvmStatic
    fun setFont(view: TextView, @FontRes font: Int) {
        // ResourcesCompat.getFont loads the font synchronously and throws when the resource is not
        // found.
        view.typeface = ResourcesCompat.getFont(view.context, font)
    }

    @JvmStatic
    fun fadeIn(view: View, duration: Long = 300L) {
        // Alpha goes to 0 before the view becomes visible, so it does not show at full opacity
        // first.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).start()
    }

    @JvmStatic
    fun fadeOut(view: View, duration: Long = 300L) {
        // The view turns GONE only in the end action, so it stays laid out while it fades.
        view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE }.start()
    }

    @JvmStatic
    fun resolveColor(view: View, @ColorRes color: Int): Int = ContextCompat.getColor(view.context, color)

    @JvmStatic
    fun resolveString(view: View, @StringRes text: Int): String = view.context.getString(text)
}
