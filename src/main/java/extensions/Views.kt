package extensions

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes

/** [dp] density-independent pixels in this view's pixels. */
fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

/** Makes the view a [size] pixels square. */
fun View.setSize(size: Int) {
    layoutParams = layoutParams.apply {
        width = size
        height = size
    }
}

fun TextView.applyTextStyle(@StyleRes style: Int) = setTextAppearance(style)

fun TextView.applyTextSize(@DimenRes size: Int) = setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(size))
