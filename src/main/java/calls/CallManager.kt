package calls

import android.app.Activity
import android.content.Intent
import app.provider.ProviderSession
import callerror.ErrorState
import callstate.CallState
import com.calnovex.provider.R
import session.SessionEnded

/** The video call: the calling doctor, answering and hanging up. */
class CallManager(private val callState: CallState, private val session: ProviderSession) {
    private var answered = false

    val doctorProfile: DoctorProfile?
        get() = session.getProviderUser()?.name?.let {
            DoctorProfile(it.substringBefore(' '), it.substringAfter(' ', ""))
        }

    fun onLongFormWelcomeClicked() {
        callState.navigate(R.id.introHostFragment)
    }

    fun answerCall(activity: Activity) {
        answered = true
        callState.navigate(R.id.inCallFragment)
    }

    /** Whether the call request of [requestCode] was accepted. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        resultCode == Activity.RESULT_OK

    /** Ends an answered call's session; a call hung up before it was answered failed. */
    fun onHangupCall() {
        if (answered) {
            callState.session.value = SessionEnded
        } else {
            callState.error.value = ErrorState("")
            callState.navigate(R.id.callErrorFragment)
        }
    }
}

class DoctorProfile(val fname: String?, val lname: String?)
