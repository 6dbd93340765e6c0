package session

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import callstate.CallState
import navigation.NavClose

/** The call's session, for the ringing and in-call screens. */
class CallViewModel(private val callState: CallState) : ViewModel() {
    val state: LiveData<SessionState> get() = callState.session

    fun startSession() {
        callState.session.value = SessionStarted
    }

    fun onSessionStarted() {
        startSession()
    }

    /** The session is over: the flow closes. */
    fun onEndSession() {
        callState.navState.value = NavClose
    }
}
