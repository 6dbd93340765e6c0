/*
 * Session state carrying the usual session fields plus a TwoFactorError, which the fragment
 * renders through showError.
 */
package com.calnovex.provider.onboarding.twofactor

import app.auth.state.SessionState
import app.auth.mfa.MFAMode

class TwoFactorErrorState(
    email: String,
    password: String,
    isMfaEnabled: Boolean,
    firstName: String?,
    lastName: String?,
    jwt: String,
    mode: MFAMode,
    val error: TwoFactorError,
) : SessionState(email, password, isMfaEnabled, firstName, lastName, jwt, mode)
