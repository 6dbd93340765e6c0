/*
 * Keeps the forgot-password flow in one LiveData state. submitEmail records the email.
 * submitPassword reuses that email, emits PasswordSubmitted, then replaces it with
 * PasswordErrorState or PasswordSubmitResult.
 */
package com.calnovex.provider.onboarding.forgotpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.AuthApi
import com.calnovex.provider.R
import passwordreset.EmailSubmitted
import passwordreset.ForgotPasswordState
import passwordreset.PasswordSubmitResult
import passwordreset.PasswordSubmitted

class ForgotPasswordViewModel(
    private val apiService: AuthApi
) : ViewModel() {

    /**
     * The code is a string resource id for the message; NONE uses -1 because it has no message.
     */
    enum class ErrorType(val code: Int) {
        WRONG_PASSWORD(R.string.WRONG_PASSWORD),
        EMPTY_PASSWORD(R.string.EMPTY_PASSWORD),
        OTHER(R.string.OTHER),
        NONE(-1)
    }

    private val state = MutableLiveData<ForgotPasswordState>()
    /**
     * This is read from whichever state is latest, since every state is built with the email.
     */
    private val currentEmail: String? get() = state.value?.email


    fun getState(): MutableLiveData<ForgotPasswordState> {
        return state
    }

    fun submitEmail(email: String) {
        state.value = EmailSubmitted(email)
    }

    fun submitPassword(tempPassword: String) {
        // If no state has been set yet, a password submission does nothing.
        currentEmail?.let { email ->
            state.value = PasswordSubmitted(email, tempPassword)

            val errorType = validatePassword(tempPassword)

            if (errorType != ErrorType.NONE) {
                state.value = PasswordErrorState(email, tempPassword, errorType)
                return
            }

            state.value = PasswordSubmitResult(email, tempPassword, "")
        }
    }

    private fun validatePassword(
        password: String
    ): ErrorType {
        // Only blank input is rejected, so "   " gives EMPTY_PASSWORD while "a" passes.
        if(password.isBlank()) return ErrorType.EMPTY_PASSWORD
        return ErrorType.NONE
    }
}
