package onboardingflow

import com.calnovex.provider.R

/** Messages of the sign-in screens (string resources). */
object ErrorCodes {
    @JvmField val WRONG_PASSWORD = R.string.WRONG_PASSWORD
    @JvmField val WRONG_EMAIL = R.string.WRONG_EMAIL
    @JvmField val EMPTY_EMAIL = R.string.EMPTY_EMAIL
    @JvmField val EMPTY_PASSWORD = R.string.EMPTY_PASSWORD
    @JvmField val OTHER = R.string.OTHER
    @JvmField val emptyPassword = R.string.emptyPassword
    @JvmField val genericError = R.string.genericError
    @JvmField val passwordMinLength = R.string.passwordMinLength
    @JvmField val phoneLabel = R.string.phoneLabel
    @JvmField val emailLabel = R.string.emailLabel
    @JvmField val codeRequestHint = R.string.codeRequestHint
    @JvmField val closeLabel = R.string.closeLabel
    @JvmField val codeSentMessage = R.string.codeSentMessage
    @JvmField val SENT_TO = R.string.SENT_TO
    @JvmField val PHONE_LABEL = R.string.PHONE_LABEL
    @JvmField val EMAIL_LABEL = R.string.EMAIL_LABEL
    @JvmField val RESEND = R.string.RESEND
    @JvmField val SUPPORT_TEXT = R.string.SUPPORT_TEXT
    @JvmField val LENGTH_ERROR = R.string.LENGTH_ERROR
    @JvmField val WRONG_CODE = R.string.WRONG_CODE
    @JvmField val RESET_SENT = R.string.RESET_SENT
}
