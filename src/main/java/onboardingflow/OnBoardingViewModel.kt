package onboardingflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.mfa.MFAMode
import app.auth.state.MessageClearedState

/** The onboarding flow shared by OnBoardingActivity and the screens it hosts. */
class OnBoardingViewModel : ViewModel() {

    private val state = MutableLiveData<NavState>()
    val navState: LiveData<NavState> get() = state

    /**
     * After a sign-in step: a two-factor account verifies first, a password that must change is set
     * next, else the session is complete.
     */
    fun proceed(
        email: String,
        password: String,
        jwt: String,
        userId: String,
        changePassword: Boolean,
        mfaEmail: String?,
        mfaPhone: String?,
        expiresAt: Long
    ) {
        state.value = when {
            mfaEmail != null || mfaPhone != null -> NavStateVerify(
                email, password, jwt, changePassword, mfaEmail, mfaPhone,
                if (mfaPhone != null) MFAMode.PHONE else MFAMode.EMAIL
            )
            changePassword -> NavStateError(email, jwt, false)
            else -> NavStateFinish(jwt, userId, email)
        }
    }

    /** Asks for a new code by the other channel than the one shown. */
    fun resendCode() {
        val verify = state.value as? NavStateVerify ?: return
        val other = if (verify.mode == MFAMode.PHONE) MFAMode.EMAIL else MFAMode.PHONE
        lastVerify = verify
        state.value = NavStateWarning(verify.email, verify.password, verify.jwt, verify.mode, other)
    }

    private var lastVerify: NavStateVerify? = null

    /** The code sheet closed: the two-factor screen shows where the last code went. */
    fun handleMessageCleared(cleared: MessageClearedState) {
        val verify = lastVerify ?: return
        state.value = NavStateVerify(
            verify.email, verify.password, verify.jwt, verify.changePassword, verify.mfaEmail,
            verify.mfaPhone, cleared.currentMode
        )
    }

    /** The reset was sent: the forgot-password step is done. */
    fun next() {
        state.value = NavStateNext()
    }

    fun onBack() {
        state.value = NavStateStart()
    }
}
