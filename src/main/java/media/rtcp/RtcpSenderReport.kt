/*
 * Builds RTCP sender reports (packet type 200) for a video stream and an audio stream, each in its
 * own buffer. The init block writes the fixed header once. Every media packet passed to send
 * updates that stream's packet and octet counters in its buffer. At most once per 3000 ms per
 * stream, timestamps are filled in and the buffer goes to the subclass's sendPacket. The companion
 * picks a TCP or UDP subclass. The SSRC fields stay zero until setSsrc writes them.
 */
package media.rtcp

import network2.NetClock
import packet.EncodedPacket
import packet.Protocol
import rtp.RtpConstants
import rtp.writeBits
import java.io.IOException
import java.io.OutputStream
import java.net.UnknownHostException

abstract class RtcpSenderReport {

    companion object {
        fun create(protocol: Protocol, videoSsrc: Int, audioSsrc: Int): RtcpSenderReport {
            // TCP gets a report built without SSRCs; any other protocol gets the UDP variant with
            // both SSRCs.
            return if (protocol == Protocol.TCP)
                TcpSenderReport()
            else
                UdpSenderReport(videoSsrc, audioSsrc)
        }
    }

    private val reportIntervalMs: Long = 3000
    private var lastAudioTime: Long = 0  // Timestamp of the last Audio frame was sent
    private var lastVideoTime: Long = 0  // Timestamp of the last Video frame was sent

    private var videoPackets: Long = 0   // Packets sent for the Video stream
    private var videoOctets: Long = 0    // Total bytes of Video media sent
    private var audioPackets: Long = 0   // Packets sent for the Audio stream
    private var audioOctets: Long = 0    // Total bytes of Audio media sent

    protected val reportName = "BaseSenderReport"
    private val videoBuffer = ByteArray(1500)
    private val audioBuffer = ByteArray(1500)
    /**
     * Buffer layout: bytes 0–4 header, 4–8 SSRC, 8–16 seconds and fraction, 16–20 RTP timestamp,
     * 20–24 packet count, 24–28 octet count.
     */
    val reportLength = 28

    init {
        // V = 2, P = 0, RC = 0
        videoBuffer[0] = 0x80.toByte()
        audioBuffer[0] = 0x80.toByte()

        // RTCP Packet type = 200
        videoBuffer[1] = 200.toByte()
        audioBuffer[1] = 200.toByte()

        // length
        writeBits(videoBuffer, reportLength / 4 - 1L, 2, 4)
        // The length field counts 32-bit words minus one, so 28 / 4 - 1 = 6 is written into bytes
        // 2–4.
        writeBits(audioBuffer, reportLength / 4 - 1L, 2, 4)
    }

    private fun writeTimestamps(buffer: ByteArray, nanoTs: Long, rtpTs: Long) {
        val seconds = nanoTs / 1000000000
        // The sub-second remainder is scaled to units of 1/2^32 s, e.g. 500,000,000 ns becomes
        // 2,147,483,648.
        val fraction = (nanoTs - (seconds * 1000000000)) * 4294967296 / 1000000000

        writeBits(buffer, seconds, 8, 12)
        writeBits(buffer, fraction, 12, 16)
        writeBits(buffer, rtpTs, 16, 20)
    }

    private suspend fun sendAudio(packet: EncodedPacket, close: Boolean): Boolean {
        // Counters are written on every packet, even when no report goes out, so each report
        // carries running totals.
        audioPackets++
        audioOctets += packet.size
        writeBits(audioBuffer, audioPackets, 20, 24)
        writeBits(audioBuffer, audioOctets, 24, 28)

        // With lastAudioTime at 0, the first packet sends a report as soon as the clock reads 3000
        // ms or more.
        if ((NetClock.millis() - lastAudioTime) < reportIntervalMs)
            return false

        lastAudioTime = NetClock.millis()
        // The report's RTP timestamp is taken from the packet that triggered it.
        writeTimestamps(audioBuffer, NetClock.nanos(), packet.timestamp)
        sendPacket(audioBuffer, packet, "Audio", audioPackets, audioOctets, close)
        return true
    }

    private suspend fun sendVideo(packet: EncodedPacket, close: Boolean): Boolean {
        videoPackets++
        videoOctets += packet.size
        writeBits(videoBuffer, videoPackets, 20, 24)
        writeBits(videoBuffer, videoOctets, 24, 28)

        if ((NetClock.millis() - lastVideoTime) < reportIntervalMs) {
            return false
        }

        lastVideoTime = NetClock.millis()
        writeTimestamps(videoBuffer, NetClock.nanos(), packet.timestamp)
        sendPacket(videoBuffer, packet, "Video", videoPackets, videoOctets, close)
        return true
    }

    @Throws(IOException::class)
    abstract suspend fun sendPacket(
        packet: ByteArray, encodedPacket: EncodedPacket,
        str: String, packets: Long, octets: Long, close: Boolean
    )

    @Throws(UnknownHostException::class)
    abstract fun writeTo(destination: OutputStream, packet: String)
    abstract fun close()

    fun setSsrc(video: Long, audio: Long) {
        writeBits(videoBuffer, video, 4, 8)
        writeBits(audioBuffer, audio, 4, 8)
    }

    /**
     * Zeroing the last-send times lets the next packet of each stream send a report at once.
     * Rewriting the count fields keeps the old totals out of that report.
     */
    fun resetCounters() {
        videoOctets = 0
        lastAudioTime = 0

        videoPackets = 0
        audioPackets = 0

        audioOctets = 0
        lastVideoTime = 0

        writeBits(videoBuffer, 0, 20, 24)
        writeBits(videoBuffer, videoOctets, 24, 28)

        writeBits(audioBuffer, audioPackets, 20, 24)
        writeBits(audioBuffer, audioOctets, 24, 28)
    }

    /**
     * Any packet type other than the video type id is counted and reported as audio.
     */
    suspend fun send(p: EncodedPacket, close: Boolean): Boolean =
        if (p.type == RtpConstants.videoType.id())
            sendVideo(p, close)
        else
            sendAudio(p, close)
}
