/*
 * Login state shown while a login request runs, copying the state it replaced.
 */
package app.auth.state

import app.auth.mfa.MFAMode

class SubmittingState(
    email: String,
    password: String,
    requestedMode: MFAMode,
    currentMode: MFAMode,
    message: String
) : LoginUiState(email, password, requestedMode, currentMode, message)
