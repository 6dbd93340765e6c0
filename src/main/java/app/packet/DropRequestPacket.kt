/*
 * Reads a drop request control packet. Its message number is taken from d() once super.e(input)
 * has run, and two 32-bit words then give the first and last sequence numbers of the range.
 */
package app.packet

import app.codec.bytes.readInt32
import net.ixvevel.ControlPacket
import java.io.InputStream

class DropRequestPacket(
    private var messageNumber: Int = 0,
    private var firstPacketSequenceNumber: Int = 0,
    private var lastPacketSequenceNumber: Int = 0
) : ControlPacket(PacketType.DROP_REQ, messageNumber = messageNumber) {

    private fun readRange(stream: InputStream) {
        // Both bounds have their top bit cleared, so a raw 0x8000000A reads as 10.
        firstPacketSequenceNumber = stream.readInt32<Int>() and Integer.MAX_VALUE // first bit is 0
        lastPacketSequenceNumber = stream.readInt32<Int>() and Integer.MAX_VALUE
    }

    fun readFrom(input: InputStream) {
        super.e(input)
        // This overwrites the constructor value, which the base class received before any input
        // was read.
        messageNumber = d()
        readRange(input)
    }

    override fun toString(): String {
        return "DropReq(messageNumber=$messageNumber, firstPacketSequenceNumber=$firstPacketSequenceNumber" +
                ", lastPacketSequenceNumber=$lastPacketSequenceNumber)"
    }
}
