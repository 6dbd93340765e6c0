package callstate

import androidx.lifecycle.MutableLiveData
import app.model.StringPair
import navigation.NavState
import navigation.NavTo
import session.SessionState

/** The current video call: the flow's step, the session and the last error (one per app). */
class CallState {
    val navState = MutableLiveData<NavState>()
    val session = MutableLiveData<SessionState>()
    val error = MutableLiveData<StringPair>()

    fun navigate(destination: Int) {
        navState.value = NavTo(destination)
    }
}
