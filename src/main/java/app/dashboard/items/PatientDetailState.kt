package app.dashboard.items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** How a patient's contact was verified (Patient.verificationStatus): the icon and its tint in the patient row. */
enum class PatientDetailState(@DrawableRes val iconRes: Int, @ColorRes val colorRes: Int) {
    MOBILE_APP_VERIFIED(R.drawable.verified_app, R.color.verified),
    MOBILE_APP_NOT_VERIFIES(R.drawable.verified_app, R.color.notVerified),
    MAIL_VERIFIED(R.drawable.verified_mail, R.color.verified),
    MAIL_NOT_VERIFIES(R.drawable.verified_mail, R.color.notVerified),
    PHONE_VERIFIED(R.drawable.verified_phone, R.color.verified),
    PHONE_NOT_VERIFIED(R.drawable.verified_phone, R.color.notVerified)
}
