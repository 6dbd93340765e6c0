/*
 * Small View and TextView extensions that set visibility, size and text styling, reading resources
 * through the view's own context.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

/**
 * Hidden means GONE, so the view also gives up its layout space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setGone() {
    visibility = View.GONE
}

/** The colour value of the colour resource [color]. */
fun View.getColor(@ColorRes color: Int): Int = ContextCompat.getColor(context, color)

fun View.getDrawable(@DrawableRes drawable: Int): Drawable? = ContextCompat.getDrawable(context, drawable)

/** [dp] density-independent pixels in pixels. */
fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

/** Gives the view a square size of [size] pixels. */
fun View.setIconSize(size: Int) {
    // The view must already have layout params; reassigning them makes the view request a new
    // layout.
    layoutParams = layoutParams.also { it.width = size; it.height = size }
}

fun TextView.setTextSizeRes(@DimenRes size: Int) {
    // getDimension already returns scaled pixels, so PX units keep the size from being scaled
    // twice.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(size))
}

fun TextView.applyStyle(@StyleRes style: Int) {
    setTextAppearance(style)
}
