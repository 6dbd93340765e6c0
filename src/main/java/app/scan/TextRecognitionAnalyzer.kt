/*
 * Runs ML Kit face detection on each frame and publishes, through a StateFlow that starts at
 * false, whether the frame shows a face with both eyes open and the head roughly facing the
 * camera. Failures are only logged and leave the last published state unchanged.
 */
package app.scan

import timber.log.Timber
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TextRecognitionAnalyzer : BaseTextAnalyzer() {
    /**
     * Classification mode fills in the eye-open probabilities used below, and faces narrower than
     * a quarter of the image are skipped.
     */
    private val detectorOptions = FaceDetectorOptions.Builder()
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
        .setMinFaceSize(0.25f)
        .enableTracking()
        .build()

    private val detector: FaceDetector = FaceDetection.getClient(detectorOptions)

    override fun detectText(image: InputImage): Task<List<Face>> {
        return detector.process(image)
    }

    override fun onDetectionFailed(e: Exception) {
        Timber.d("onFailure : $e")
    }

    private val detected = MutableStateFlow(false)

    override fun onTextDetected(results: List<Face>, rect: Rect) {
        var isOpen = false
        // The last face in the frame decides the emitted state
        for (face in results) {
            // A missing probability counts as 0, which always fails the 0.3 threshold.
            val openLeftEye = face.leftEyeOpenProbability ?: 0f
            val openRightEye = face.rightEyeOpenProbability ?: 0f
            // For example, eyes at 0.8 and 0.4 with yaw 10 and roll -5 give true, while a yaw of
            // 25 gives false. An empty list leaves the state false.
            isOpen =
                openRightEye >= .3f && openLeftEye >= .3f &&
                        face.headEulerAngleY in -20f..20f &&
                        face.headEulerAngleZ in -20f..20f

        }

        detected.value = isOpen
    }

    fun getDetected(): StateFlow<Boolean> = detected
}
