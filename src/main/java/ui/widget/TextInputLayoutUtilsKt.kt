/*
 * Turns a TextInputLayout's password-toggle end icon into a text label. It builds a
 * StateListDrawable that holds uppercase TextDrawables for the checked and unchecked states. It
 * then watches the edit text: blank text removes the icon, while any other text runs action and
 * puts the label drawable back.
 */
package ui.widget

import com.google.android.material.textfield.TextInputLayout
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.TextWatcher
import java.util.Locale

fun TextInputLayout.setupEndIcon(
    action: () -> Unit
) {
    // The mode supplies the toggle behaviour, and the drawable is cleared right after so no icon
    // shows until text is entered.
    this.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
    this.endIconDrawable = null
    this.errorIconDrawable = null

    val drawable = StateListDrawable()

    drawable.addState(
        intArrayOf(android.R.attr.state_checked), this.context?.let {
            TextDrawable(
                it,
                context.getString(R.string.checkedLabel).uppercase(Locale.getDefault())
            )
        }
    )

    drawable.addState(
        intArrayOf(-android.R.attr.state_checked), this.context?.let {
            TextDrawable(
                it, context.getString(R.string.uncheckedLabel).uppercase(Locale.getDefault())
            )
        }
    )

    this.editText?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            this@setupEndIcon.endIconDrawable = if (s.isNullOrBlank()) {
                null
            } else {
               // Runs on every non-blank change, not once, so action is invoked again for each
               // keystroke.
               action()
                drawable
            }
        }
    })
}
