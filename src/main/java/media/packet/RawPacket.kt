package media.packet

import media.frame.EncodedPacket
import media.rtp.RtpConstants
import android.media.MediaCodec
import java.nio.ByteBuffer

/**
 * A fixed payload type 8, below the dynamic range used by the 96-based packetizers.
 */
class RawPacket(sampleRate: Int) : BasePacket(
    sampleRate.toLong(),
    8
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
        // Reads bufferEncoded directly, so each get advances its position; length is
        // frameInfo.size minus the starting position.
        val length = frameInfo.size - bufferEncoded.position()
        val headerSize = 12

        // 1472 - 12 leaves 1460 payload bytes per packet.
        val maxPayloadSize = getMaxPacketSize() - headerSize
        // Microseconds times 1000 gives the nanoseconds writeTimestamp expects.
        val timestamp = frameInfo.presentationTimeUs * 1000L

        var i = 0
        while (i < length) {
            val currentLength = if (length - i < maxPayloadSize) length - i else maxPayloadSize
            val buffer = allocatePacket(currentLength + headerSize)

            bufferEncoded.get(buffer, headerSize, currentLength)

            setMarker(buffer)

            val ts = writeTimestamp(buffer, timestamp)

            writeSequence(buffer)

            val encodedPacket = EncodedPacket(
                buffer,
                ts,
                buffer.size,
                this.getStreamId(),
                this.getLayerId(),
                this.getPayloadSize()
            )

            i += currentLength
            onPacketReady(encodedPacket)
        }
    }
}
