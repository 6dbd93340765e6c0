/*
 * Captures audio that other apps play, through a MediaProjection on Android 10 and later, and
 * hands each frame to a sink. An AudioFilter does the capturing and calls back onFrame, which
 * forwards the frame to the sink given to start. Starting registers a projection callback on its
 * own handler thread, builds a capture configuration for media, game and unknown usages, and
 * begins the filter. Stopping undoes these steps, and sample rate, activity and pausing are all
 * delegated to the filter.
 */
package audio.capture

import android.media.AudioAttributes
import android.media.AudioPlaybackCaptureConfiguration
import android.media.projection.MediaProjection
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import audio.filter.AudioDataSink
import audio.filter.AudioFilter
import chunk.ChunkReader

class InternalAudioSource(private val mediaProjection: MediaProjection) : AudioSource(),
    AudioDataSink {

    /**
     * The filter receives this object as its AudioDataSink, which is how captured frames come back
     * through onFrame.
     */
    private val controller: AudioFilter = AudioFilter(this)

    /**
     * This first thread is never started; each start replaces it, because a thread that has quit
     * cannot be started again.
     */
    private var handlerThread: HandlerThread = HandlerThread("InternalSource")

    private var activeCallback: ProjectionCallback? = null

    override fun onFrame(frame: ChunkReader) {
        fetchSink()?.onFrame(frame)
    }

    /**
     * Invalid settings throw instead of returning false, so a caller only ever sees true.
     */
    override fun validateConfig(
        sampleRate: Int,
        stereoAudio: Boolean,
        muteMicrophone: Boolean,
        isMuted: Boolean
    ): Boolean {
        if (!controller.validateConfig(sampleRate, stereoAudio, muteMicrophone, isMuted)) {
            throw IllegalArgumentException("Some parameters specified are not valid")
        }
        return true
    }

    override fun getSampleRate(): Int {
        return controller.getSampleRate()
    }

    override fun isActive(): Boolean {
        return controller.isActive()
    }

    override fun releaseProjection() {
        mediaProjection.stop()
    }

    override fun start(getMicrophoneData: AudioDataSink) {
        setSink(getMicrophoneData)
        // Calling start on an active source only swaps the sink.
        if (!isActive()) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw IllegalStateException(
                    "Using internal audio in a invalid Android version. Android 10+ is necessary"
                )
            }

            val projectionCallback = ProjectionCallback()

            handlerThread = HandlerThread("InternalSource")
            handlerThread.start()
            mediaProjection.registerCallback(projectionCallback, Handler(handlerThread.looper))
            activeCallback = projectionCallback

            val config = AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .build()

            // On failure, the callback and thread are released before throwing, so the source
            // stays inactive and start can be tried again.
            if (!controller.start(config, configuredSampleRate(), isStereoAudio(), isMuteMicrophone(), isMuted())) {
                mediaProjection.unregisterCallback(projectionCallback)
                activeCallback = null
                handlerThread.quitSafely()
                throw IllegalArgumentException("Failed to create internal audio source")
            }
            controller.begin()
        }
    }

    override fun stop() {
        if (isActive()) {
            setSink(null)
            controller.end()
            activeCallback?.let { mediaProjection.unregisterCallback(it) }
            activeCallback = null
            handlerThread.quitSafely()
        }
    }

    fun isPaused(): Boolean {
        return controller.isPaused()
    }

    fun pause() {
        controller.pause()
    }

    fun resume() {
        controller.resume()
    }

    /**
     * Overrides nothing; it is kept in activeCallback so that stop unregisters the same instance
     * that start registered.
     */
    private class ProjectionCallback : MediaProjection.Callback()
}
