package app.ui.snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a snackbar with the given message.
 *
 * @param view The view to show the snackbar on.
 */
fun String.showSnackbar(view: View) {
    // The receiver string is the message.
    Snackbar.make(view, this, Snackbar.LENGTH_SHORT).show()
}
