/*
 * Holds stream settings: codecs and enabled/active flags that outside code can read but only this
 * class can set, a private bitrate, and a freely settable stream name; a mutex makes frame sends
 * run one at a time.
 */
package stream.config

import app.network2.AudioCodec
import app.network2.VideoCodec
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import media.AudioFrame
import app.net.UdpSender
import java.io.IOException

class StreamConfig {
    var videoCodec: VideoCodec = VideoCodec.H264
        private set

    var audioCodec: AudioCodec = AudioCodec.AAC
        private set

    private var bitrate: Int = 1500

    var enabled: Boolean = false
        private set

    var active: Boolean = false
        private set

    var streamName: String = ""

    private val mutex = Mutex(false)

    /**
     * Restores only bitrate and name; codecs and both flags keep their current values.
     */
    fun reset() {
        bitrate = 1500
        streamName = ""
    }

    /**
     * Holds the mutex during the send, so concurrent callers wait in turn; yields 0 when sender is
     * null or send returns null.
     */
    @Throws(IOException::class)
    suspend fun encode(frame: AudioFrame?, sender: UdpSender?): Int = mutex.withLock {
        sender?.send(frame) ?: 0
    }
}
