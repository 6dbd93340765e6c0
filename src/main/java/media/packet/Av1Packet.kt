/*
 * Splits one encoded AV1 frame into RTP packets of at most 1472 bytes, each with a 12-byte RTP
 * header and an aggregation byte at index 12. packetize drops a leading temporal delimiter, parses
 * the rest into OBUs, joins them with size prefixes, then cuts that stream into chunks. BasePacket
 * supplies the header bytes, timestamp scaling and the sequence counter.
 */
package media.packet

import media.frame.EncodedPacket
import media.rtp.RtpConstants
import media.av1.ObuReader
import media.av1.ObuType
import android.media.MediaCodec
import app.network2.extractBuffer
import app.network2.isSyncFrame
import app.network2.splitNalUnits
import java.nio.ByteBuffer

/**
 * AV1 Packetizer.
 *
 * Converts raw AV1 OBUs into RTP packets of AV1 payload type.
 * Responsible only for OBU extraction and RTP formation.
 *
 */
class Av1Packet : BasePacket(
    clockRate = 90000,
    payloadType = RtpConstants.trackVideo + 96
) {

    private val obuReader = ObuReader()

    init {
        this.setPayloadSize(RtpConstants.trackVideo)
    }

    /**
     * Builds the AV1 aggregation header
     */
    private fun buildAggregationHeader(
        isIframe: Boolean,
        isFirst: Boolean,
        isLast: Boolean,
        obuCount: Int
    ): Byte {
        // Example: a sync frame sent as one packet with two OBUs gives 0 | 0 | 2 shl 4 | 1 shl 3 =
        // 0x28; later packets set bit 7, and all but the last set bit 6.
        val continuation = if (isFirst) 0 else 1
        val endOfObu = if (isLast) 0 else 1
        val sequenceStart = if (isIframe && isFirst) 1 else 0

        return (
                (continuation shl 7) or
                        (endOfObu shl 6) or
                        (obuCount shl 4) or
                        (sequenceStart shl 3)
                ).toByte()
    }

    /**
     * Packetizes encoded AV1 data into RTP packets.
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
        var data = bufferEncoded.extractBuffer(frameInfo)
        val isTD = (obuReader.readObuType(data[0]) == ObuType.TEMPORAL_DELIMITER)
        if (isTD) {
            // A leading temporal delimiter is cut by skipping two bytes; slice makes the rest
            // start at index 0.
            data.position(2)
            data = data.slice()
        }

        // The duplicate has its own position, so parsing leaves the position of data unchanged.
        val dataCopy = data.duplicate()
        val obus = obuReader.parseObuUnits(dataCopy.splitNalUnits())

        // 13 bytes go to the RTP header and the aggregation byte, leaving 1459 bytes for payload.
        val maxPayloadSize = getMaxPacketSize() - 13
        // Microseconds become nanoseconds; writeTimestamp scales by clockRate, so 1,000,000 µs
        // yields 90000 ticks.
        val timestamp = frameInfo.presentationTimeUs * 1000L

        if (obus.isNotEmpty()) {
            var outData = ByteArray(0)

            obus.forEachIndexed { i, obu ->
                val p = obu.getPayload()
                // The last OBU gets no size prefix, because its end is the end of the packet data.
                outData = if (i == obus.size - 1) {
                    outData + p
                } else {
                    outData + obuReader.encodeLeb128(p.size) + p
                }
            }

            val packetData = ByteBuffer.wrap(outData)

            var packetCount = 0
            while (packetData.remaining() > 0) {
                val isFirst = (packetCount == 0)
                // Example: 3000 bytes of OBU data give chunks of 1459, 1459 and 82.
                val currentLength = if ((packetData.remaining() > maxPayloadSize)) maxPayloadSize else packetData.remaining()
                val buffer = allocatePacket(currentLength + 13)
                val ts = writeTimestamp(buffer, timestamp)
                packetData.get(buffer, 13, currentLength)

                val isLast = (packetData.remaining() == 0)
                if (isLast) {
                    setMarker(buffer)
                }

                // Only the first packet reports the frame's full OBU count; continuation packets
                // report 1.
                val frameObuCount = if (!isFirst) 1 else obus.size
                buffer[12] = buildAggregationHeader(frameInfo.isSyncFrame(), isFirst, isLast, frameObuCount)
                writeSequence(buffer)

                onPacketReady(
                    EncodedPacket(
                        buffer,
                        ts,
                        buffer.size,
                        this.getStreamId(),
                        this.getLayerId(),
                        this.getPayloadSize()
                    )
                )
                packetCount++
            }
        }
    }

    override fun reset() {
        super.reset()
    }
}
