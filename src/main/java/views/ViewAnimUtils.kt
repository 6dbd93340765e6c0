package views

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Keyboard moves of the date fields. */
object ViewAnimUtils {
    /** Focuses [view] and opens the keyboard on it after [delay] ms. */
    fun showKeyboard(view: View, delay: Long) {
        view.postDelayed({
            view.requestFocus()
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, delay)
    }
}
