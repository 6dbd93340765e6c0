package ui

import android.view.View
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
}
