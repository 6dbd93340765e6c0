package extensions

import android.view.View
import com.calnovex.core.view.LoaderButton

/** Shows the view, fading it in from transparent. */
fun View.fadeIn() {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(300).start()
}

/** Back to the button's plain state: enabled, not loading. */
fun LoaderButton.resetState() {
    setLoading(false)
    setEnable(true)
}
