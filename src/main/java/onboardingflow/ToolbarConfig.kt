package onboardingflow

import com.calnovex.provider.R

object ToolbarConfig {
    @JvmField val ON_BOARDING = R.color.ON_BOARDING
    @JvmField val messageTextColor = R.color.messageTextColor
}
