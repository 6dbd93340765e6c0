package onboardingflow

import com.calnovex.provider.R

object NavGraph {
    @JvmField val ON_BOARDING = R.navigation.on_boarding
    @JvmField val messageIcon = R.drawable.ic_code_sent
}
