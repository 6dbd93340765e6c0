package app.scan

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.questionnaire.builder.QuestionActionListener

/**
 * The recording side of an informed-video question: checks the camera and microphone permissions,
 * asks for the screen capture, and keeps the question view's recording, player and Next states in
 * step with it (the player pauses while the page is paused). It sends no stream itself: the target
 * given with the capture result is only kept.
 */
class StreamLifecycleController(
    private val context: Context,
    val draftKey: String,
    val questionActionListener: QuestionActionListener,
    private val previewView: PreviewView,
    private val screenStreamLauncher: ActivityResultLauncher<Intent>,
    private val setVideoRecordingStatus: (Boolean) -> Unit,
    private val stopStreaming: () -> Unit,
    private val setVideoPlayerStatus: (Boolean) -> Unit,
    private val setNextButtonState: (Boolean) -> Unit,
) : DefaultLifecycleObserver {

    /** Where the capture goes, set by the capture result. */
    var target: String? = null
        private set

    fun hasPermissions(): Boolean = permissions().all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun bindStreamIfPermitted() {
        if (hasPermissions()) startStreamService()
    }

    fun startStreamService() {
        val manager = context.getSystemService(MediaProjectionManager::class.java)
        screenStreamLauncher.launch(manager.createScreenCaptureIntent())
    }

    fun onActivityResult(target: String, resultCode: Int, data: Intent) {
        this.target = target
        previewView.visibility = View.VISIBLE
        setVideoRecordingStatus(true)
        setNextButtonState(false)
    }

    fun stopStreaming() {
        target = null
        previewView.visibility = View.GONE
        setVideoRecordingStatus(false)
        stopStreaming.invoke()
        setNextButtonState(true)
    }

    override fun onPause(owner: LifecycleOwner) = setVideoPlayerStatus(true)

    override fun onResume(owner: LifecycleOwner) = setVideoPlayerStatus(false)

    companion object {
        fun permissions(): Array<String> = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
}
