/*
 * Login state set by requestMfa, holding credentials, both MFA modes and a message.
 */
package app.auth.state

import app.auth.mfa.MFAMode

class MfaPromptState(
    email: String,
    password: String,
    requestedMode: MFAMode,
    currentMode: MFAMode,
    message: String
) : LoginUiState(email, password, requestedMode, currentMode, message)
