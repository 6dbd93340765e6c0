package com.calnovex.provider.onboarding.twofactor

import B5.SessionState
import H3.MFAMode

/**
 * Carries the usual session fields plus the error that the fragment shows.
 */
class TwoFactorErrorState(
    email: String,
    password: String,
    isMfaEnabled: Boolean,
    firstName: String?,
    lastName: String?,
    jwt: String,
    mode: MFAMode,
    val error: QuestionDetailFragment.Companion,
) : SessionState(email, password, isMfaEnabled, firstName, lastName, jwt, mode)
