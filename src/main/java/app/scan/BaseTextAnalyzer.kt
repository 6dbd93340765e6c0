/*
 * Bridges CameraX frames to an asynchronous face detector. analyze wraps each frame's media image
 * with its rotation and passes it to the subclass's detectText task. Success goes to
 * onTextDetected along with the image's crop rectangle, and failure goes to onDetectionFailed.
 */
package app.scan

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face

abstract class BaseTextAnalyzer : ImageAnalysis.Analyzer {

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let { image ->
            detectText(
                InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
            ).addOnSuccessListener {
                handleResults(image, imageProxy, it)
            }.addOnFailureListener {
                handleFailure(imageProxy, it)
            }
        }
    }

    private fun handleResults(image: Image, imageProxy: ImageProxy, it: List<Face>) {
        // The frame is closed only after the subclass callback returns, so the image and its crop
        // rectangle stay valid while it runs. CameraX delivers no further frame until this one is
        // closed.
        onTextDetected(it, image.cropRect)
        imageProxy.close()
    }

    private fun handleFailure(imageProxy: ImageProxy, it: Exception) {
        onDetectionFailed(it)
        imageProxy.close()
    }

    protected abstract fun detectText(image: InputImage): Task<List<Face>>
    protected abstract fun onDetectionFailed(e: Exception)
    protected abstract fun onTextDetected(results: List<Face>, rect: Rect)
}
