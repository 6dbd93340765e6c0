/*
 * Holds a data packet's header fields and payload and serializes them into the inherited buffer.
 * writeTo packs the header into four 32-bit words and then appends the payload. length reports the
 * buffer size, so it is zero until writeTo runs. The message number and retransmit flag can be
 * changed before writing.
 */
package net.ixvevel

import app.codec.bytes.booleanToInt
import app.codec.bytes.writeInt32
import stream.KeyKind
import stream.SegmentPosition

class DataPacket(
    val sequenceNumber: Int = 0,
    private val packetPosition: SegmentPosition = SegmentPosition.SINGLE,
    private val order: Boolean = false,
    private val encryption: KeyKind = KeyKind.NONE,
    private var retransmitted: Boolean = false,
    private var messageNumber: Int = 0,
    private val timestamp: Int = 0,
    private val socketId: Int = 0,
    private val payload: ByteArray = ByteArray(0)
) : Packet() {
    val length: Int
        get() = buffer.size()

    fun setMessageNumber(messageNumber: Int) {
        this.messageNumber = messageNumber
    }

    fun setRetransmitted(retransmitted: Boolean) {
        this.retransmitted = retransmitted
    }

    fun writeTo() {
        // Starting from a fresh buffer stops repeated writeTo calls from appending a second copy.
        reset()

        // The top bit is the DATA code, 0, and the low 31 bits take the sequence number, so its
        // sign bit is masked off; for example, sequence 5 gives 0x00000005.
        val first = (PacketType.DATA.code shl 31) or (sequenceNumber and 0x7FFFFFFF)
        // Bits 31-30 hold position, 29 order, 28-27 encryption and 26 retransmit. The message
        // number is ORed in unshifted, so it must fit in the low 26 bits or it overlaps the flags.
        val second = (packetPosition.code shl 30) or
                (order.booleanToInt() shl 29) or
                (encryption.code shl 27) or
                (retransmitted.booleanToInt() shl 26) or
                messageNumber

        writeInt32(buffer, first)
        writeInt32(buffer, second)
        writeInt32(buffer, timestamp)
        writeInt32(buffer, socketId)
        buffer.write(payload)
    }

    override fun toString(): String {
        return "DataPacket(" +
                "sequenceNumber=$sequenceNumber, " +
                "packetPosition=$packetPosition, " +
                "order=$order, " +
                "encryption=$encryption, " +
                "retransmitted=$retransmitted, " +
                "messageNumber=$messageNumber, " +
                "ts=$timestamp, " +
                "socketId=$socketId, " +
                "payload=${payload.contentToString()}" +
                ")"
    }
}
