package app.ui.snackbar

import android.view.View
import snackbar.Snackbar
import snackbar.SnackbarLayout

/**
 * Shows a snackbar with the given message.
 *
 * @param view The view to show the snackbar on.
 */
fun String.showSnackbar(view: View) {
    // The receiver string is the message; nothing shows if make returns null.
    Snackbar.make(view, SnackbarLayout(view.context), this)?.show()
}
