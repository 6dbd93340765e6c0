/*
 * Builds a CameraX preview plus face-analysis pipeline bound to a lifecycle, and reports a
 * debounced boolean state to a listener. start obtains the camera provider asynchronously. On the
 * main executor it then builds the preview, a fresh analyzer whose StateFlow is collected, and an
 * analysis use case on a single-thread executor, and binds both use cases. stop cancels the
 * collection, unbinds everything and shuts the executor down, and start recreates the executor
 * when needed, so the two can alternate.
 */
package app.scan

import timber.log.Timber
import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraController(
    private val context: Context,
    private val previewView: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    private val focusListener: StreamStateListener,
) {

    /**
     * Assigned only inside start's listener; before that, stop catches the uninitialized access
     * instead of failing.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var preview: Preview
    private lateinit var imageAnalysis: ImageAnalysis
    private var camera: Camera? = null

    private var executor: ExecutorService = Executors.newSingleThreadExecutor()

    private var collectJob: Job? = null

    fun start() {
        ProcessCameraProvider.getInstance(context)
            .also { future ->
                future.addListener(
                    {
                        cameraProvider = future.get()
                        preview = Preview.Builder()
                            .build()

                        val textRecognitionAnalyzer = TextRecognitionAnalyzer()
                        // Cancels the collector from an earlier start so only one job forwards
                        // state to the listener.
                        collectJob?.cancel()
                        collectJob = CoroutineScope(Dispatchers.Main).launch {
                            // A value must hold for 500 ms before it passes, and
                            // distinctUntilChanged then drops repeats, so the listener sees only
                            // settled changes.
                            textRecognitionAnalyzer.getDetected()
                                .debounce(500)
                                .distinctUntilChanged()
                                .collect { isOpen ->
                                    withContext(Dispatchers.Default) {
                                        focusListener.onStateChange(isOpen)
                                    }
                                }
                        }

                        // KEEP_ONLY_LATEST drops frames that arrive while the detector is still
                        // busy with an earlier one.
                        imageAnalysis = ImageAnalysis.Builder()
                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                            .build()
                            .also {
                                // A previous stop shuts the executor down, and a shut-down
                                // executor rejects tasks, so a new one is created before the
                                // analyzer is set.
                                if (executor.isShutdown) executor = Executors.newSingleThreadExecutor()
                                it.setAnalyzer(executor, textRecognitionAnalyzer)
                            }

                        // targetRotation holds a lens-facing constant, so this selector requires
                        // the front camera.
                        val cameraSelector = CameraSelector.Builder()
                            .requireLensFacing(targetRotation)
                            .build()

                        bindCamera(cameraProvider, cameraSelector)

                    },
                    ContextCompat.getMainExecutor(context),
                )

            }
    }

    fun stop() {
        collectJob?.cancel()
        collectJob = null
        try {
            cameraProvider.unbindAll()
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
        executor.shutdown()
    }

    private fun bindCamera(
        cameraProvider: ProcessCameraProvider,
        cameraSelector: CameraSelector,
    ) {
        try {
            // Unbinding first lets start run again without binding the same use cases twice.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview,
                imageAnalysis,
            )

            preview.setSurfaceProvider(previewView.surfaceProvider)

        } catch (e: Exception) {
            // Binding failures are only logged, and camera keeps its previous value because the
            // assignment never happens.
            Timber.d("setCameraConfig : $e")
        }
    }

    companion object {
        private var targetRotation = CameraSelector.LENS_FACING_FRONT
    }
}
