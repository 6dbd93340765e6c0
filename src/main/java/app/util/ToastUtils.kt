/*
 * Shows the given message as a long-duration system toast in the given context.
 */
package app.util

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showToast(message: String, context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
