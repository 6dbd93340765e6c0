/*
 * Session data for a session treated as active, with no fields beyond SessionState's.
 */
package app.auth.state

import app.auth.mfa.MFAMode

class ActiveSessionState(
    email: String,
    password: String,
    mfaEnabled: Boolean,
    firstName: String?,
    lastName: String?,
    jwt: String,
    mode: MFAMode
) : SessionState(email, password, mfaEnabled, firstName, lastName, jwt, mode)
