/*
 * Fields shared by the session state classes: credentials, names, jwt and MFA settings.
 */
package app.auth.state

import app.auth.mfa.MFAMode

abstract class SessionState(
    val email: String,
    val password: String,
    val mfaEnabled: Boolean,
    val firstName: String?,
    val lastName: String?,
    val jwt: String,
    val mode: MFAMode
)
