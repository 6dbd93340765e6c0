package ui.widget

import com.calnovex.provider.R

object LayoutIds {
    @JvmField val loaderButton = R.layout.loader_button
    @JvmField val phoneOtp = R.layout.phone_otp
    @JvmField val imageText = R.layout.image_text
    @JvmField val codeEntry = R.layout.code_entry
    @JvmField val imageCaption = R.layout.image_caption
    @JvmField val otpCode = R.layout.otp_code
    @JvmField val radioChoice = R.layout.radio_choice
}
