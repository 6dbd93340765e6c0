package media.packet

import media.frame.EncodedPacket
import media.rtp.writeLong
import android.media.MediaCodec
import java.nio.ByteBuffer

/**
 * Holds the RTP header fields of one stream; the sequence counter keeps running across packetize
 * calls until reset.
 */
abstract class BasePacket {
    private val name = "BasePacket"

    private var streamId = 0
    private var layerId = 0
    private var payloadSize = 0
    /**
     * Upper bound for a whole packet, header included; subclasses subtract their own header sizes
     * from it.
     */
    private val maxPacketSize = 1472

    private var ssrc: Long = 0
        private set

    private var sequenceNumber: Long = 0
        private set

    private var payloadType = 0
    private var clockRate: Long = 0

    constructor(clockRate: Long, payloadType: Int) {
        this.clockRate = clockRate
        this.payloadType = payloadType
    }

    /**
     * Process the MediaCodec ByteBuffer and produce encoded packets.
     *
     * @param bufferEncoded The ByteBuffer containing the encoded frame data.
     * @param frameInfo MediaCodec.BufferInfo describing the buffer contents.
     * @param onPacketReady Callback invoked when the packet is ready for send.
     */
    abstract fun packetize(
        bufferEncoded: ByteBuffer,
        frameInfo: MediaCodec.BufferInfo,
        onPacketReady: ((EncodedPacket) -> Unit)
    )

    /**
     * Clear the marker for the buffer
     * @param buffer The sample buffer
     */
    private fun clearMarker(buffer: ByteArray) {
        // Clears the marker to indicate this is not the last packet of the frame
        buffer[1] = (buffer[1].toInt() and 0x7F).toByte()
    }

    /**
     * Write SSRC for the buffer
     * @param buffer The sample buffer
     * @param ssrc Synchronization Source identifier
     */
    private fun writeSsrc(buffer: ByteArray, ssrc: Long) {
       // SSRC fills RTP header bytes 8 to 11.
       writeLong(buffer, ssrc, 8,12)
    }

    /**
     * Allocates byte array of specified size and writes a set of header elements.
     * Fills the first two bytes of the given packet with predefined values.
     *
     * @param size The size of the byte array to allocate.
     * @return Allocated byte array.
     */
    protected fun allocatePacket(size: Int): ByteArray {
        val packet = ByteArray(size)
        // RTP version 2 with no padding, extension or CSRC entries, so the fixed header stays 12
        // bytes.
        packet[0] = 0x80.toByte()
        // The marker bit shares this byte, so clearMarker runs after this line and zeroes it even
        // if payloadType exceeds 127.
        packet[1] = payloadType.toByte()
        writeSsrc(packet, ssrc)
        clearMarker(packet)
        return packet

    }

    /**
     * Return payload size
     * @return Size of payload
     */
    protected fun getPayloadSize(): Int {
        return payloadSize
    }

    /**
     * Return stream id
     * @return Stream id
     */
    protected fun getStreamId(): Int {
        return this.streamId
    }

    /**
     * Return layer ID
     * @return Layer id
     */
    protected fun getLayerId(): Int {
        return this.layerId
    }

    /**
     * Return maximum packet size
     * @return max packet size
     */
    protected fun getMaxPacketSize(): Int {
        return this.maxPacketSize
    }

    /**
     * Return name
     * @return Name of this class
     */
    protected fun getName(): String {
        return this.name
    }

    /**
     * Set marker for the packet
     * @param buffer The sample buffer
     */
    protected fun setMarker(buffer: ByteArray) {
        // Sets only the top bit of byte 1, the RTP marker; the 7-bit payload type is kept.
        buffer[1] = (buffer[1].toInt() or (0x01 shl 7)).toByte()
    }

    /**
     * Reset the class
     */
    open fun reset() {
        // After reset the next written sequence number is 1; ssrc stays 0 until setSsrc is called
        // again.
        sequenceNumber = 0
        ssrc = 0
    }

    /**
     * Set payload size
     * @param payloadSize Size of payload
     */
    protected fun setPayloadSize(payloadSize: Int) {
        this.payloadSize = payloadSize
    }

    /**
     * Set stream and layer ID
     * @param streamId Stream id
     * @param layerId Layer id
     */
    fun setIds(streamId: Int, layerId: Int) {
        this.streamId = streamId
        this.layerId = layerId
    }

    /**
     * Set ssrc for header
     * @param ssrc Synchronization Source identifier
     */
    fun setSsrc(ssrc: Long) {
        this.ssrc = ssrc
    }

    /**
     * Write sequence for the buffer
     * @param buffer The sample buffer
     */
    protected fun writeSequence(buffer: ByteArray) {
        // Incremented before writing, so the first packet gets 1; the value goes into header bytes
        // 2 and 3.
        sequenceNumber++
        writeLong(buffer, sequenceNumber, 2,4)
    }

    /**
     * Write timestamp for the buffer
     * @param buffer The sample buffer
     * @param timestamp The timestamp for this sample
     * @return Return the timestamp for the sample
     */
    protected fun writeTimestamp(buffer: ByteArray, timestamp: Long): Long {
        // Nanoseconds to clock ticks: 1,000,000,000 ns at 90000 Hz gives 90000. Multiplying first
        // keeps precision, but the product must fit a Long, about 28 hours of input at 90000 Hz.
        val timestamp = timestamp * clockRate / 1000000000L
        writeLong(buffer, timestamp, 4,8)
        return timestamp
    }
}
