/*
 * A phone-number field made of a country picker and a text input, with the picker bound to the
 * input so that it works on what is typed. Validity reaches one optional listener from two
 * sources, the picker's own change callback and every text edit, so the listener may hear the same
 * value several times in a row. The number getters and setFullNumber pass straight through to the
 * picker.
 */
package com.calnovex.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import app.binding2.PhoneNumberInputBinding

class CountryCodePhoneInputText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var phoneNumberValidityChangeListener: OnPhoneNumberValidityChangeListener? = null
    fun interface OnPhoneNumberValidityChangeListener {
        fun onValidityChanged(isValid: Boolean)
    }

    private val binding = PhoneNumberInputBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.countryPicker.registerCarrierNumberEditText(binding.phoneInput)
        binding.countryPicker.setPhoneNumberValidityChangeListener { isValid ->
            notifyValidityChanged(isValid)
        }
        // The picker reports only a change of validity; each edit is reported too, so that a number
        // typed straight in as invalid is heard.
        binding.phoneInput.doAfterTextChanged { notifyValidityChanged(binding.countryPicker.isValidFullNumber) }
    }

    /**
     * Nothing happens while no listener is set, and earlier states are not replayed when one is
     * assigned later.
     */
    private fun notifyValidityChanged(isValid: Boolean) {
        phoneNumberValidityChangeListener?.onValidityChanged(isValid)
    }

    fun getFormattedFullNumber(): String? {
        return binding.countryPicker.getFormattedFullNumber()
    }

    fun getUnformattedNumber(): String? {
        return binding.countryPicker.getFullNumber()
    }

    fun getUnformattedNumberWithPlus(): String? {
        return binding.countryPicker.getFullNumberWithPlus()
    }

    fun setFullNumber(existingFullNumber: String) {
        binding.countryPicker.setFullNumber(existingFullNumber)
    }
}
