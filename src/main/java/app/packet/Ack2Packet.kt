/*
 * Models an ACK2 control packet whose acknowledgement number is also passed to ControlPacket as
 * its message number; readFrom parses it from a stream, and writeTo ends by writing a zero 32-bit
 * value.
 */
package app.packet

import app.codec.bytes.readInt32
import app.codec.bytes.writeInt32
import net.ixvevel.ControlPacket
import java.io.InputStream

class Ack2Packet(private var acknowledgementNumber: Int = 0) :
    ControlPacket(PacketType.ACK2, messageNumber = acknowledgementNumber) {

    fun readFrom(input: InputStream) {
        super.e(input)
        acknowledgementNumber = d()
        // The trailing word is read only to advance the stream, and its value is dropped.
        input.readInt32<Int>()
    }

    fun writeTo(hostTimestamp: Int, destinationSocketId: Int) {
        acknowledgementNumber = d()
        super.f(hostTimestamp, destinationSocketId)
        a().writeInt32(0)
    }

    override fun toString(): String {
        return "Ack2(acknowledgementNumber=$acknowledgementNumber)"
    }
}
