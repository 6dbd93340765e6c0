/*
 * Keeps the set-password screen's state in one LiveData and moves it from stored credentials to a
 * server call. setCredentials must run first, because submitPassword reads email and jwt back from
 * the current state and does nothing if either is null or empty. A submit moves the state to
 * loading, then either to an error carrying a PasswordCheck or, once the request succeeds, to a
 * verify state built from the server's reply.
 */
package com.calnovex.provider.onboarding.setpassword

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnovex.auth.request.SetPasswordRequest
import com.calnovex.provider.R
import kotlinx.coroutines.launch
import timber.log.Timber
import app.network.AuthApi
import passwordstate.CredentialsState
import passwordstate.SetPasswordLoadingState
import passwordstate.SetPasswordState
import passwordstate.SetPasswordVerifyState

class SetPasswordViewModel(
        private val apiService: AuthApi
): ViewModel() {

    val state = MutableLiveData<SetPasswordState>()

    private fun getEmail(): String? = state.value?.email

    private fun getJwt(): String? = state.value?.jwt

    fun setCredentials(email: String, jwt: String) {
        state.value = CredentialsState(email, jwt)
    }

    fun submitPassword(newPassword: String) {
        val email = getEmail()
        val jwt = getJwt()
        if (email != null && email.isNotEmpty() && jwt != null && jwt.isNotEmpty()) {
            // Loading is set before local validation, so an invalid password shows loading for a
            // moment before the error state replaces it.
            state.value = SetPasswordLoadingState(email, jwt, newPassword)

            val validationError = validatePassword(newPassword)
            if (validationError != PasswordCheck.NONE) {
                state.value = SetPasswordErrorState(email, jwt, newPassword, validationError)
                return
            }

            viewModelScope.launch {
                try {
                    val tokenInfo = apiService.setPassword(
                        "Bearer $jwt",
                        SetPasswordRequest(
                            newPassword,
                            "${Build.MANUFACTURER} ${Build.MODEL}"
                        )
                    )
                    // The returned token and id replace the submitted jwt, and expiry is
                    // multiplied by 1000, so 3600 becomes 3600000.
                    state.value = SetPasswordVerifyState(
                            email,
                            tokenInfo.jwt,
                            tokenInfo.payload.id,
                            tokenInfo.payload.expiry * 1000
                    )
                } catch (ex: Exception) {
                    // Any exception from the call maps to OTHER, and the state keeps the original
                    // jwt and password.
                    state.value = SetPasswordErrorState(
                        email, jwt, newPassword, PasswordCheck.OTHER
                    )
                    Timber.e(ex)
                }
            }
        }
    }

    /**
     * Blankness is tested before length, so "   " yields EMPTY_PASSWORD rather than
     * PASSWORD_MIN_LENGTH. "abc1234" (7 chars) fails on length, and 8 characters pass.
     */
    private fun validatePassword(newPassword: String): PasswordCheck = when {
        newPassword.isBlank()         -> PasswordCheck.EMPTY_PASSWORD
        newPassword.length < 8 -> PasswordCheck.PASSWORD_MIN_LENGTH
        else                -> PasswordCheck.NONE
    }

    /**
     * code holds the string resource for the message, and NONE uses -1 because it has no message.
     */
    enum class PasswordCheck(val code: Int) {
        EMPTY_PASSWORD(R.string.emptyPassword),
        OTHER(R.string.genericError),
        PASSWORD_MIN_LENGTH(R.string.passwordMinLength),
        NONE(-1)
    }
}
