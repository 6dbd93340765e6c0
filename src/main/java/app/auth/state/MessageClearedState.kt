/*
 * Login state published by clearMessage, holding the prior fields with an emptied message.
 */
package app.auth.state

import app.auth.mfa.MFAMode

class MessageClearedState(
    email: String,
    password: String,
    requestedMode: MFAMode,
    currentMode: MFAMode,
    message: String
) : LoginUiState(email, password, requestedMode, currentMode, message)
