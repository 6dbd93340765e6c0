package services

import callstate.CallState
import com.calnovex.provider.R

/** The consent the intro slides ask for; accepting it moves the flow to the camera and microphone question. */
class ConsentService(private val callState: CallState) {
    var sessionData: SessionData? = null
    var acceptedSessionId: String? = null
        private set
    val consentAccepted: Boolean get() = acceptedSessionId != null

    fun acceptConsent(sessionId: String) {
        acceptedSessionId = sessionId
        callState.navigate(R.id.cameraMicrophonePermissionFragment)
    }
}

class SessionData(val session: CallSession?)

class CallSession(val id: String)
