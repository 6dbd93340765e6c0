/*
 * An edit text that reports no autofill type, so the autofill framework offers it no suggestions.
 */
package com.calnovex.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class EditTextNoAutoFill(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    override fun getAutofillType(): Int {
        return View.AUTOFILL_TYPE_NONE
    }
}
