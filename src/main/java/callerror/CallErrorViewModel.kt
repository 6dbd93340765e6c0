package callerror

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model.StringPair
import callstate.CallState

/** Why the call failed, for the call-error screen. */
class CallErrorViewModel(private val callState: CallState) : ViewModel() {
    val state: LiveData<StringPair> get() = callState.error
}

/** A failed call; [first] is the reason, empty when none is known. */
class ErrorState(reason: String) : StringPair(reason, "")
