package app.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/** The color [colorRes] in the view's theme. */
fun resolveThemeColor(view: View, colorRes: Int): Int = ContextCompat.getColor(view.context, colorRes)

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Hides the soft keyboard of the activity this context belongs to. */
fun Context.dismissKeyboard() {
    val focus = (this as? Activity)?.currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
}

/** Draws a one-pixel line of the colour [colorRes] between the rows of the list. */
fun androidx.recyclerview.widget.RecyclerView.addDivider(colorRes: Int) {
    val divider = androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL)
    divider.setDrawable(android.graphics.drawable.GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, colorRes))
        setSize(1, 1)
    })
    addItemDecoration(divider)
}
