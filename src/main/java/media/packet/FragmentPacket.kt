/*
 * Cuts one encoded audio frame into RTP packets of up to 1472 bytes. Each packet is a 12-byte RTP
 * header, then a 4-byte header describing the chunk, then the chunk itself. Every packet has the
 * marker set and carries the frame's timestamp, while writeSequence gives each packet its own
 * sequence number.
 */
package media.packet

import media.frame.EncodedPacket
import media.rtp.RtpConstants
import android.media.MediaCodec
import app.network2.extractBuffer
import java.nio.ByteBuffer

class FragmentPacket(sampleRate: Int) : BasePacket(
    sampleRate.toLong(),
    RtpConstants.trackAudio + 96
) {

    init {
        this.setPayloadSize(RtpConstants.trackAudio)
    }

    /**
     * Packetizes encoded audio data into RTP packets.
     *
     * @param bufferEncoded The ByteBuffer containing the encoded frame data.
     * @param frameInfo MediaCodec.BufferInfo describing the buffer contents.
     * @param onPacketReady Callback invoked when the packet is ready.
     */
    override fun packetize(
        bufferEncoded: ByteBuffer,
        frameInfo: MediaCodec.BufferInfo,
        onPacketReady: ((EncodedPacket) -> Unit)
    ) {
        val data = bufferEncoded.extractBuffer(frameInfo)

        val length =  data.remaining()
        val rtpHeaderSize = 12
        val mpegHeaderSize = 4

        // 1472 minus 16 header bytes leaves 1456 bytes of payload per packet.
        val maxPayloadSize = getMaxPacketSize() - rtpHeaderSize - mpegHeaderSize
        // The value is converted to nanoseconds; writeTimestamp then scales it by the sample rate.
        val timestamp = frameInfo.presentationTimeUs * 1000L
        var i = 0

        while (i < length) {
            val currentLength =
                if (length - i < maxPayloadSize) length - i else maxPayloadSize
            val buffer = allocatePacket(currentLength + rtpHeaderSize + mpegHeaderSize)
            data.get(buffer, rtpHeaderSize + mpegHeaderSize, currentLength)

            setMarker(buffer)

            val ts = writeTimestamp(buffer, timestamp)

            buffer[rtpHeaderSize] = 0
            buffer[rtpHeaderSize + 1] = 16
            // Bytes 12-13 hold 16, and bytes 14-15 hold the chunk length shifted left by three;
            // for example, 100 bytes gives 0x03, 0x20, which is 800.
            buffer[rtpHeaderSize + 2] = (currentLength shr 5).toByte()
            buffer[rtpHeaderSize + 3] = (currentLength shl 3).toByte()
            buffer[rtpHeaderSize + 3] = buffer[rtpHeaderSize + 3].toInt().and(7.inv()).toByte()

            writeSequence(buffer)

            val encodedPacket = EncodedPacket(
                buffer,
                ts,
                rtpHeaderSize + mpegHeaderSize + currentLength,
                this.getStreamId(),
                this.getLayerId(),
                this.getPayloadSize()
            )
            i += currentLength
            onPacketReady(encodedPacket)
        }
    }
}
