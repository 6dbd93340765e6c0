package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether the camera and the microphone may be used. */
class CameraState(val granted: Boolean)

/** The camera and microphone permissions as the system answers them. */
class CameraStateViewModel(private val context: Context) : ViewModel() {
    fun cameraState(): LiveData<CameraState> = MutableLiveData(
        CameraState(
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        )
    )
}
