package onboardingflow

import app.auth.mfa.MFAMode

/** One step of the onboarding flow, turned into navigation by OnBoardingActivity. */
sealed class NavState

/** Back to the sign-in form. */
class NavStateStart : NavState()

/** The account asks for a two-factor code; the code went to [mode]. */
class NavStateVerify(
    val email: String,
    val password: String,
    val jwt: String,
    val changePassword: Boolean,
    val mfaEmail: String?,
    val mfaPhone: String?,
    val mode: MFAMode
) : NavState()

/** A new code is asked for by [requestedMode]; the last one went to [currentMode]. */
class NavStateWarning(
    val email: String,
    val password: String,
    val jwt: String,
    val currentMode: MFAMode,
    val requestedMode: MFAMode
) : NavState()

/** The current step is done. */
class NavStateNext : NavState()

/** The password must be set before going on; [jwt] authorizes setting it. */
class NavStateError(val email: String, val jwt: String, val isRetryable: Boolean) : NavState()

/** Signed in. */
class NavStateFinish(val token: String, val userId: String, val userName: String) : NavState()
