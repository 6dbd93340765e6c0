/*
 * An edit text that tells one optional listener when the back key is released, before the input
 * method sees the event.
 */
package com.calnovex.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class EditTextWithBackEvent(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs) {

    fun interface OnKeyboardDismissedListener {
        fun onKeyboardDismissed()
    }

    var keyboardDismissedListener: OnKeyboardDismissedListener? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the release of back counts, so one press gives one callback, not two.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            keyboardDismissedListener?.onKeyboardDismissed()
        }
        // The event still goes to super, so the usual back handling is not blocked.
        return super.onKeyPreIme(keyCode, event)
    }
}
