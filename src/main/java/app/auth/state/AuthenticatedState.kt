/*
 * Login state published after a successful login, adding the private jwt from the response.
 */
package app.auth.state

import app.auth.mfa.MFAMode

class AuthenticatedState(
    email: String,
    password: String,
    requestedMode: MFAMode,
    currentMode: MFAMode,
    message: String,
    private val jwt: String
) : LoginUiState(email, password, requestedMode, currentMode, message)
