package util

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/** Sets the label's typeface to the font resource [font]. */
fun TextView.applyClickableLabelFont(@FontRes font: Int) {
    typeface = ResourcesCompat.getFont(context, font)
}

/** Sets the text size to the dimension resource [size]. */
fun TextView.setTextSizeResource(@DimenRes size: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(size))
}

/** The colour value of the colour resource [color]. */
fun View.resolveColor(@ColorRes color: Int): Int = ContextCompat.getColor(context, color)
