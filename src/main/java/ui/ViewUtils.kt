package ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.StyleRes

object ViewUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setTextAppearance(view: TextView, @StyleRes style: Int) {
        view.setTextAppearance(style)
    }

    /** Clips the view to a rectangle with corners of [radius] pixels. */
    @JvmStatic
    fun setCornerRadius(view: View, radius: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
        }
        view.clipToOutline = true
    }
}
