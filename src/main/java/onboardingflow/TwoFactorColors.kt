package onboardingflow

import com.calnovex.provider.R

object TwoFactorColors {
    @JvmField val FOCUSED = R.color.FOCUSED
    @JvmField val UNFOCUSED = R.color.UNFOCUSED
}
