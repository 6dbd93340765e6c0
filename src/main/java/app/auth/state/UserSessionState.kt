/*
 * Session state that adds a user id and a Long timestamp to SessionState's fields.
 */
package app.auth.state

import app.auth.mfa.MFAMode

class UserSessionState(
    email: String,
    password: String,
    mfaEnabled: Boolean,
    firstName: String?,
    lastName: String?,
    jwt: String,
    mode: MFAMode,
    val userId: String,
    val timestamp: Long
) : SessionState(email, password, mfaEnabled, firstName, lastName, jwt, mode)
