/*
 * Reacts to every edit of the code field by clearing any shown error and dimming the submit button
 * while fewer than six characters are entered.
 */
package com.calnovex.provider.onboarding.twofactor

import android.text.Editable
import android.text.TextWatcher
import com.calnovex.provider.onboarding.databinding.TwoFactorAuthFragmentBinding
import f4.visible

class CodeTextWatcher(private val binding: TwoFactorAuthFragmentBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val password = s.toString()
        // Any edit clears a WRONG_PASSWORD field error, and setEnable(true) re-enables submit
        // after showError disabled it.
        binding.codeLayout.error = null
        binding.btnErrorTv.visible = false

        // isEmpty is also covered by length < 6; a five-character entry dims the button, a
        // six-character one only calls setEnable(true).
        if (password.isEmpty() || password.length < 6) {
            binding.submitButton.setEnable(true)
            binding.submitButton.dim()
        } else {
            binding.submitButton.setEnable(true)
        }
    }
}
