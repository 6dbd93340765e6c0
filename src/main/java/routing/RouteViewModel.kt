package routing

import androidx.lifecycle.ViewModel
import callstate.CallState
import com.calnovex.provider.R
import services.ConsentService

/** The video-call flow's first step: the welcome until the intro's consent is given, then the ringing call. */
class RouteViewModel(private val callState: CallState, private val consentService: ConsentService) : ViewModel() {
    fun startRouting() {
        callState.navigate(
            if (consentService.consentAccepted) R.id.videoCallRingingFragment else R.id.welcomeFragment
        )
    }
}
