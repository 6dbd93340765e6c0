/*
 * Drives the login screen by validating credentials, calling the auth API in viewModelScope and
 * publishing each stage as a LoginState in loginState: loading first, then success or an error
 * that carries a ValidationError. performLogin checks the email and then the password, sends a
 * LoginRequest with a device id and turns the response into LoginSuccessState. login checks only
 * the email, sends a forgot-password request and, if that succeeds, emits the email through
 * navigationEvent. HTTP failures from both go through handleLoginFailure, which maps server error
 * codes to ValidationError values. setLoadingState moves any non-idle state back to idle and keeps
 * the typed credentials.
 */
package com.calnovex.provider.onboarding.login

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.SingleLiveEvent
import app.network.AuthApi
import com.calnovex.provider.R
import errors.ErrorUnwrapper
import errors.NetworkException
import errors.ServerException
import app.provider.AppPreferences
import com.calnovex.auth.request.ForgotPasswordRequest
import com.calnovex.auth.request.LoginRequest
import loginstate.LoginIdleState
import loginstate.LoginLoadingState
import loginstate.LoginState
import loginstate.LoginSuccessState
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

class LoginViewModel(
    private val apiService: AuthApi,
    private val appStorage: AppPreferences
) : ViewModel() {

    /**
     * Nullable, so it can hold no state before the first call. Every write sets value, which
     * LiveData only allows on the main thread; viewModelScope launches run there.
     */
    val loginState = MutableLiveData<LoginState?>()

    /**
     * Codes are string resources, and NONE uses -1 to mark a check that passed.
     */
    enum class ValidationError(val code: Int) {
        // Wrong password
        WRONG_PASSWORD(R.string.WRONG_PASSWORD),
        // Wrong email
        WRONG_EMAIL(R.string.WRONG_EMAIL),
        EMPTY_EMAIL(R.string.EMPTY_EMAIL),
        EMPTY_PASSWORD(R.string.EMPTY_PASSWORD),
        OTHER(R.string.OTHER),
        // No validation error
        NONE(-1),
    }

    /**
     * Emitted only after forgotPassword succeeds in login; loginState stays at LoginLoadingState
     * in that case.
     */
    val navigationEvent = SingleLiveEvent<String>()

    /**
     * Android's built-in email pattern, read through the getter on each access.
     */
    private val emailPattern get() = Patterns.EMAIL_ADDRESS

    /**
     * Maps an HTTP failure to an error state. When the unwrapped error is a ServerException, body
     * code "InvalidUser" gives WRONG_EMAIL, "WrongPassword" gives WRONG_PASSWORD and any other
     * code gives OTHER. A NetworkException gives OTHER. Any other unwrapped type leaves loginState
     * as it was.
     */
    private fun handleLoginFailure(exception: HttpException, email: String, password: String) {
        when (val unwrappedException = ErrorUnwrapper.unwrap(exception)) {
            is ServerException -> {
                when (unwrappedException.body.code) {
                    "InvalidUser" -> loginState.value = LoginErrorState(
                        email,
                        password,
                        ValidationError.WRONG_EMAIL
                    )
                    "WrongPassword" -> loginState.value = LoginErrorState(
                        email,
                        password,
                        ValidationError.WRONG_PASSWORD
                    )
                    else -> loginState.value = LoginErrorState(
                        email,
                        password,
                        ValidationError.OTHER
                    )
                }
            }
            is NetworkException -> {
                loginState.value = LoginErrorState(
                    email,
                    password,
                    ValidationError.OTHER
                )
            }
        }
    }

    private fun checkEmail(email: String): ValidationError {
        // Blankness is checked before the pattern, so "   " reports EMPTY_EMAIL rather than
        // WRONG_EMAIL.
        if (email.isBlank()) return ValidationError.EMPTY_EMAIL
        // matches() needs the whole string to fit the pattern, so surrounding spaces fail unless
        // they are trimmed first, as performLogin does.
        return when (emailPattern.matcher(email).matches()) {
            false -> ValidationError.WRONG_EMAIL
            else -> ValidationError.NONE
        }
    }

    private fun checkPassword(password: String): ValidationError {
        // Only blankness is checked; any non-blank password passes.
        if (password.isBlank()) return ValidationError.EMPTY_PASSWORD
        return ValidationError.NONE
    }

    /**
     * Replaces any non-idle state, including null, with LoginIdleState holding the current email
     * and password; a null state gives empty strings. An idle state is left untouched, so
     * observers are not notified again.
     */
    fun setLoadingState() {
        if (loginState.value !is LoginIdleState) {
            val email = loginState.value?.email.orEmpty()
            val password = loginState.value?.password.orEmpty()
            loginState.value = LoginIdleState(
                email,
                password
            )
        }

    }

    /**
     * The email is not trimmed here. Observers see LoginLoadingState and then, for a bad email,
     * LoginErrorState straight away. The password is only carried in the states; it is never
     * checked or sent.
     */
    fun login(email: String, password: String) {
        loginState.value =  LoginLoadingState(email, password)
        val emailCheck = checkEmail(email)
        if (emailCheck != ValidationError.NONE) loginState.value = LoginErrorState(
            email,
            password,
            emailCheck
        )
        if (emailCheck != ValidationError.NONE) return

        viewModelScope.launch {
            try {
                // On success loginState stays at LoginLoadingState, and only navigationEvent
                // changes.
                apiService.forgotPassword(ForgotPasswordRequest(email))
                navigationEvent.value = email
            } catch (e: HttpException) {
                handleLoginFailure(e, email, password)
            } catch (e: IOException) {
                // An IOException is logged and reported as OTHER; other exception types are not
                // caught here.
                Timber.e(e)
                loginState.value = LoginErrorState(email, password, ValidationError.OTHER)
            }
        }
    }


    fun performLogin(email: String, password: String) {
        val trimmedEmail = email.trim()
        val trimmedPassword = password.trim()
        loginState.value = LoginLoadingState(trimmedEmail, trimmedPassword)

        viewModelScope.launch {
            try {
                // Validation runs inside the coroutine after loading has been set, so an invalid
                // entry still shows loading first. Only the first failure is reported, checking
                // the email before the password.
                val emailCheck = checkEmail(trimmedEmail)
                if (emailCheck != ValidationError.NONE) {
                    loginState.value = LoginErrorState(trimmedEmail, trimmedPassword, emailCheck)
                    return@launch
                }

                val passwordCheck = checkPassword(trimmedPassword)
                if (passwordCheck != ValidationError.NONE) {
                    loginState.value = LoginErrorState(trimmedEmail, trimmedPassword, passwordCheck)
                    return@launch
                }

                // A stored device id is reused; otherwise a fresh one is generated for this request
                val deviceId = appStorage.getDeviceId() ?: UUID.randomUUID().toString()
                val response = apiService.login(LoginRequest(trimmedEmail, trimmedPassword, deviceId))

                // The response flag is nullable; null and false both become false.
                val changePassword = response.changePassword == true
                // The payload expiry is multiplied by 1000 before it is stored, so 3600 becomes
                // 3600000.
                loginState.value = LoginSuccessState(
                    trimmedEmail,
                    trimmedPassword,
                    response.jwt,
                    response.payload.id,
                    changePassword,
                    response.mfaEmail,
                    response.mfaPhone,
                    response.payload.expiry * 1000
                )
            } catch (e: HttpException) {
                // The server code is mapped to a state first, and then the exception is logged.
                handleLoginFailure(e, trimmedEmail, trimmedPassword)
                Timber.e(e)
            } catch (e:Throwable) {
                // Any other throwable is logged and shown as OTHER.
                Timber.e(e)
                loginState.value = LoginErrorState(trimmedEmail, trimmedPassword, ValidationError.OTHER)
            }
        }
    }

}
