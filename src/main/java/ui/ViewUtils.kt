package ui

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

object ViewUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setTextAppearance(view: TextView, @StyleRes style: Int) {
        view.setTextAppearance(style)
    }

    /** The text size of [view] set from a dimension resource, in pixels. */
    @JvmStatic
    fun setTextSizeRes(view: TextView, @DimenRes size: Int) {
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
            override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
        }
        view.clipToOutline = true
    }
}
