package app.permission.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PermissionViewModel : ViewModel() {
    private val stateLiveData: MutableLiveData<PermissionState> = MutableLiveData()

    /**
     * State as live data
     */
    val state: MutableLiveData<PermissionState>
        get() = stateLiveData

    /**
     * Update state
     * @param data The content of the state
     * @param noteText Note text
     * @param grantedPermission Already granted permission
     */
    fun updateState(data: StateModel, noteText: String?, grantedPermission: Map<*, *>) {
        // Rebuilds the model instead of copying data: noteText replaces data.noteText, showImage
        // means a non-blank image, allPermissionsGranted means a null or blank note, and
        // isFromDeepLink resets to false.
        stateLiveData.value = DefaultState(
            StateModel(
                data.name,
                data.image,
                noteText,
                data.activityName,
                !data.image.isNullOrBlank(),
                noteText.isNullOrBlank()
            ),
            grantedPermission
        )
    }
}
