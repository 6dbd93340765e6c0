/*
 * Gives the welcome screen a state, set at creation, that asks for the permission questions and
 * names the call and the activity class that hosts it.
 */
package welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.permission.state.StateModel
import com.calnovex.patient.videocall.VideoCallActivity

sealed class WelcomeState

/** The call needs the permission questions; [request] describes the call. */
class PermissionsRequired(val request: StateModel) : WelcomeState()

class WelcomeViewModel : ViewModel() {
    /**
     * Created with its value, so observers get it at once.
     */
    val state: LiveData<WelcomeState> = MutableLiveData(
        PermissionsRequired(StateModel(CALL_NAME, null, null, VideoCallActivity::class.java.name, false, false))
    )

    private companion object {
        const val CALL_NAME = "video_call"
    }
}
