/*
 * Closed set of login screen states sharing credentials, MFA modes and a message.
 */
package app.auth.state

import app.auth.mfa.MFAMode

sealed class LoginUiState(
    val email: String,
    val password: String,
    val requestedMode: MFAMode,
    val currentMode: MFAMode,
    val message: String
)
