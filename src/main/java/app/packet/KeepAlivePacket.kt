/*
 * Handles a keep-alive control packet with no payload fields. readFrom drops one 32-bit value
 * after super.e(input), and writeTo writes a zero value after super.f.
 */
package app.packet

import app.codec.bytes.readInt32
import app.codec.bytes.writeInt32
import net.ixvevel.ControlPacket
import java.io.InputStream

class KeepAlivePacket : ControlPacket(PacketType.KEEP_ALIVE) {

    fun readFrom(input: InputStream) {
        super.e(input)
        input.readInt32<Int>()
    }

    fun writeTo(hostTimestamp: Int, destinationSocketId: Int) {
        super.f(hostTimestamp, destinationSocketId)
        a().writeInt32(0)
    }

    override fun toString(): String {
        return "KeepAlive()"
    }
}
