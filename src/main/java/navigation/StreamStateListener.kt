package navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import callstate.CallState

/** The video-call flow's steps, as its host and screens observe them. */
class StreamStateListener(private val callState: CallState) : ViewModel() {
    fun navState(): LiveData<NavState> = callState.navState
}
