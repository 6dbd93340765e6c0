package onboardingflow

import com.calnovex.provider.R

object TwoFactorFonts {
    @JvmField val SUPPORT = R.font.password_font
}
