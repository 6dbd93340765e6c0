/*
 * An AudioSource that accepts any configuration and produces no audio. It only tracks a started
 * flag, reports a sample rate of 0 and ignores the sink passed to start.
 */
package audio.capture

import audio.filter.AudioDataSink

class SilentAudioSource : AudioSource() {

    private var started = false

    override fun validateConfig(
        sampleRate: Int,
        stereoAudio: Boolean,
        muteMicrophone: Boolean,
        isMuted: Boolean
    ): Boolean {
        return true
    }

    override fun getSampleRate(): Int {
        return 0
    }

    override fun isActive(): Boolean = started

    override fun releaseProjection() {}

    override fun start(getMicrophoneData: AudioDataSink) {
        if (!isActive()) started = true
    }

    override fun stop() {
        if (isActive()) started = false
    }

}
