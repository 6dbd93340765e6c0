/*
 * Parses an ACK control packet. After super.e(input), seven 32-bit fields follow in a fixed order,
 * starting with the last acknowledged sequence number. This class only reads; toString appends
 * these fields to the base class text.
 */
package app.packet

import app.codec.bytes.readInt32
import net.ixvevel.ControlPacket
import java.io.InputStream

class AckPacket(
    var lastAcknowledgedPacketSequenceNumber: Int = 0,
    private var rtt: Int = 0,
    private var rttVariance: Int = 0,
    private var availableBufferSize: Int = 0,
    private var packetReceivingRate: Int = 0,
    private var estimatedLinkCapacity: Int = 0,
    private var receivingRate: Int = 0
) : ControlPacket(PacketType.ACK) {

    /**
     * The read order must match the field layout exactly, because each read consumes the next
     * value from the same stream.
     */
    private fun readFields(stream: InputStream) {
        // Masking with Integer.MAX_VALUE clears the top bit, so the number is never negative; a
        // raw 0x80000005 becomes 5.
        lastAcknowledgedPacketSequenceNumber = stream.readInt32<Int>() and Integer.MAX_VALUE // first bit is zero
        rtt = stream.readInt32()
        rttVariance = stream.readInt32()
        availableBufferSize = stream.readInt32()
        packetReceivingRate = stream.readInt32()
        estimatedLinkCapacity = stream.readInt32()
        receivingRate = stream.readInt32()
    }

    /**
     * super.e(input) has to run first so that readFields starts at the first ACK field.
     */
    fun readFrom(input: InputStream) {
        super.e(input)
        readFields(input)
    }

    override fun toString(): String {
        return super.toString() + ", Ack(lastAcknowledgedPacketSequenceNumber=${lastAcknowledgedPacketSequenceNumber}" +
                ", rtt=${rtt}, rttVariance=${rttVariance}, availableBufferSize=${availableBufferSize}" +
                ", packetReceivingRate=${packetReceivingRate}, estimatedLinkCapacity=${estimatedLinkCapacity}" +
                ", receivingRate=${receivingRate})"
    }
}
