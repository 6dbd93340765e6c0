/*
 * Holds a two-factor sign-in as LiveData of SessionState and checks a typed code with the server.
 * verifyNavState must run first, because submitCode returns at once while no state is set. A code
 * is checked locally (non-blank, exactly six characters). Then an InactiveSessionState is posted
 * and verifyMfa is called on the main scope, with the current JWT as a bearer token. Success posts
 * a UserSessionState with the new JWT and session id. Any failure reposts the current session
 * fields as a TwoFactorErrorState.
 */
package com.calnovex.provider.onboarding.twofactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.state.ActiveSessionState
import app.auth.state.InactiveSessionState
import app.auth.state.SessionState
import app.auth.state.UserSessionState
import app.network.AuthApi
import com.calnovex.auth.request.VerifyMfaRequest
import com.calnovex.provider.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import onboardingflow.NavStateVerify
import retrofit2.HttpException

/** Checks the two-factor code of the account in the last [NavStateVerify]. */
class TwoFactorPresenter(private val apiService: AuthApi) {

    private val states = MutableLiveData<SessionState>()
    /**
     * Coroutines from MainScope run on the main dispatcher, which is why states.value can be set
     * inside launch.
     */
    private val scope = MainScope()

    fun sessionStates(): LiveData<SessionState> = states

    fun verifyNavState(navState: NavStateVerify) {
        states.value = ActiveSessionState(
            navState.email, navState.password, navState.changePassword, navState.mfaEmail,
            navState.mfaPhone, navState.jwt, navState.mode
        )
    }

    fun submitCode(code: String) {
        // No state yet means verifyNavState has not run, and the code is ignored.
        val current = states.value ?: return
        val error = when {
            code.isBlank() -> TwoFactorError.EMPTY_PASSWORD
            // For example, "12345" gives LENGTH_ERROR and "   " gives EMPTY_PASSWORD; only the
            // length is checked, not whether the characters are digits.
            code.length != 6 -> TwoFactorError.LENGTH_ERROR
            else -> TwoFactorError.NONE
        }
        if (error != TwoFactorError.NONE) {
            states.value = current.withError(error)
            return
        }
        // Posted before the request starts, so observers see an in-progress state while the call
        // runs.
        states.value = InactiveSessionState(
            current.email, current.password, current.mfaEnabled, current.firstName, current.lastName,
            current.jwt, current.mode
        )
        scope.launch {
            states.value = try {
                val response = apiService.verifyMfa("Bearer ${current.jwt}", VerifyMfaRequest(code))
                // The payload's expiry is scaled by 1000 (an expiry of 90 becomes 90000), and the
                // two name fields are set to null.
                UserSessionState(
                    current.email, current.password, current.mfaEnabled, null, null, response.jwt,
                    current.mode, response.payload.id, response.payload.expiry * 1000
                )
            } catch (e: HttpException) {
                // Only HTTP 401 maps to WRONG_PASSWORD; other statuses, like the non-HTTP failures
                // below, become OTHER.
                current.withError(if (e.code() == 401) TwoFactorError.WRONG_PASSWORD else TwoFactorError.OTHER)
            } catch (e: Exception) {
                current.withError(TwoFactorError.OTHER)
            }
        }
    }

    /**
     * Copies every session field of the state it is built from and adds the error, so a retry
     * still has the same JWT.
     */
    private fun SessionState.withError(error: TwoFactorError) =
        TwoFactorErrorState(email, password, mfaEnabled, firstName, lastName, jwt, mode, error)
}

/** Why a code was refused. */
enum class TwoFactorError(private val message: Int) {
    EMPTY_PASSWORD(R.string.LENGTH_ERROR),
    LENGTH_ERROR(R.string.LENGTH_ERROR),
    WRONG_PASSWORD(R.string.WRONG_CODE),
    OTHER(R.string.OTHER),
    /**
     * NONE carries 0 rather than a string resource and only marks a code that passed the local
     * checks.
     */
    NONE(0);

    fun messageRes(): Int = message
}
