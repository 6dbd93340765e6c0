package permissionstate

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import callstate.CallState
import com.calnovex.provider.R
import navigation.NavState
import navigation.NavTo
import permissions.CameraState

/**
 * The permission questions of the video-call flow: camera and microphone, then notifications, then the answer
 * screen (straight there when camera or microphone is refused).
 */
class PermissionViewModel(private val callState: CallState, private val context: Context) : ViewModel() {
    fun onCameraStateChanged(state: CameraState) {
        callState.navigate(
            if (state.granted) R.id.notificationPermissionFragment else R.id.permissionResponseFragment
        )
    }

    /** On the notification question, goes on at once when notifications are already allowed. */
    fun onNavState(state: NavState) {
        if (state is NavTo && state.destination == R.id.notificationPermissionFragment &&
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        ) {
            navigateToPermissions()
        }
    }

    fun navigateToPermissions() {
        callState.navigate(R.id.permissionResponseFragment)
    }
}
