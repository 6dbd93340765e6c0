package permission

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.calnovex.patient.videocall.VideoCallActivity

/** Checks the call's permissions; when all are granted the flow may go on to the call (its host, started again). */
class PermissionChecker(private val context: Context) {
    val state = MutableLiveData<PermissionState>()

    fun checkAll() {
        val granted = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) state.value = PermissionGranted(ComponentName(context, VideoCallActivity::class.java))
    }
}
