package onboardingflow

import com.calnovex.provider.R

object OnBoardingLayout {
    @JvmField val ACTIVITY_ON_BOARDING = R.layout.activity_on_boarding
    @JvmField val TWO_FACTOR = R.layout.two_factor_auth_fragment
}
