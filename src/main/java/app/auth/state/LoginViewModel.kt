/*
 * Runs the login screen's states through one LiveData of LoginUiState. login() snapshots the
 * current state, publishes a SubmittingState copy, calls apiService.login on viewModelScope, then
 * publishes an AuthenticatedState with the returned jwt, or puts the snapshot back if the call
 * throws. requestMfa and clearMessage replace the state outright. Nothing is set at construction,
 * so login and clearMessage do nothing until some state, for example from requestMfa, is
 * published.
 */
package app.auth.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.mfa.MFAMode
import app.network.AuthApi
import app.provider.AppPreferences
import com.calnovex.auth.request.LoginRequest
import com.calnovex.auth.response.JwtResponse
import java.util.UUID
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginViewModel(
    val apiService: AuthApi,
    appStorage: AppPreferences
) : ViewModel() {
    private val uiState: MutableLiveData<LoginUiState> = MutableLiveData<LoginUiState>()

    private val appStorage: AppPreferences = appStorage
    /**
     * Returns the same mutable instance that every method here writes to.
     */
    fun getUiState(): MutableLiveData<LoginUiState> {
        return this.uiState
    }

    fun login() {
        // With no state yet there are no credentials, so no request is sent.
        val currentState: LoginUiState? = this.uiState.getValue()
        if (currentState != null) {
            this.uiState.setValue(
                SubmittingState(
                    currentState.email,
                    currentState.password,
                    currentState.requestedMode,
                    currentState.currentMode,
                    currentState.message
                )
            )
            // A missing stored device id is replaced by a new random UUID on each call, and that
            // UUID is not saved back.
            val deviceId: String? = appStorage.getDeviceId()
            // viewModelScope runs on the main dispatcher, so the setValue calls inside the
            // coroutine stay on the main thread.
            viewModelScope.launch {
                try {
                    val response: JwtResponse = apiService.login(
                        LoginRequest(
                            currentState.email,
                            currentState.password,
                            deviceId ?: UUID.randomUUID().toString(),
                            currentState.requestedMode
                        )
                    )
                    // the requested mode is taken as the current mode once login succeeds
                    uiState.setValue(
                        AuthenticatedState(
                            currentState.email,
                            currentState.password,
                            currentState.requestedMode,
                            currentState.requestedMode,
                            currentState.message,
                            response.jwt
                        )
                    )
                } catch (e: Exception) {
                    // On failure the state from before the request is restored.
                    Timber.e(e)
                    uiState.setValue(currentState)
                }
            }
        }
    }

    /**
     * Overwrites any state, even a pending SubmittingState; a login already in flight still
     * publishes its own result when it finishes.
     */
    fun requestMfa(
        email: String,
        password: String,
        message: String,
        requestedMfaMode: MFAMode,
        mfaMode2: MFAMode
    ) {
        uiState.setValue(
            MfaPromptState(
                email,
                password,
                requestedMfaMode,
                mfaMode2,
                message
            )
        )
    }

    /**
     * Keeps every field except the message and does nothing when no state exists.
     */
    fun clearMessage() {
        val current: LoginUiState? = this.uiState.getValue()
        if (current != null) {
            uiState.setValue(
                MessageClearedState(
                    current.email,
                    current.password,
                    current.requestedMode,
                    current.currentMode,
                    ""
                )
            )
        }
    }
}
