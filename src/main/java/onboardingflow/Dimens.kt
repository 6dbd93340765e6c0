package onboardingflow

import com.calnovex.provider.R

object Dimens {
    @JvmField val messageIconPadding = R.dimen.messageIconPadding
    @JvmField val messageAppearance = R.style.messageAppearance
}
