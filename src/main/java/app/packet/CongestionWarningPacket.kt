/*
 * Reads a congestion warning control packet, which has no fields of its own; after super.e(input),
 * one 32-bit value is read and dropped.
 */
package app.packet

import app.codec.bytes.readInt32
import net.ixvevel.ControlPacket
import java.io.InputStream

class CongestionWarningPacket : ControlPacket(PacketType.CONGESTION_WARNING) {

    fun readFrom(input: InputStream) {
        super.e(input)
        input.readInt32<Int>()
    }

    override fun toString(): String {
        return "CongestionWarning()"
    }
}
