package onboardingflow

import com.calnovex.provider.R

/** Ids of the onboarding graph (res/navigation/on_boarding.xml) and of its nav host. */
object NavDestinations {
    @JvmField val NAV_HOST = R.id.NAV_HOST
    @JvmField val HOME = R.id.HOME
    @JvmField val START = R.id.START
    @JvmField val VERIFY_NEXT = R.id.VERIFY_NEXT
    @JvmField val WARNING = R.id.WARNING
    @JvmField val WARNING_NEXT = R.id.WARNING_NEXT
    @JvmField val VERIFY = R.id.VERIFY
    @JvmField val ERROR = R.id.ERROR
    @JvmField val ERROR_WARNING = R.id.ERROR_WARNING
    @JvmField val FINISH = R.id.FINISH
    @JvmField val NEXT_STEP = R.id.NEXT_STEP
    @JvmField val NEXT_DONE = R.id.NEXT_DONE
}
