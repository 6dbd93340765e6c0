package permission

import android.content.ComponentName
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/** The outcome of [PermissionChecker.checkAll]. */
sealed class PermissionState

/** Every permission is granted: [destination] goes on with the call. */
class PermissionGranted(val destination: ComponentName) : PermissionState()

class PermissionViewModel(private val permissionChecker: PermissionChecker) : ViewModel() {
    fun getState(): LiveData<PermissionState> = permissionChecker.state
}
