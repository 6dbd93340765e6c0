/*
 * Reads a peer error control packet whose error code is the ControlPacket message number; one
 * trailing 32-bit value is read and discarded.
 */
package app.packet

import app.codec.bytes.readInt32
import net.ixvevel.ControlPacket
import java.io.InputStream

class PeerErrorPacket(var errorCode: Int = 0) : ControlPacket(PacketType.PEER_ERROR, messageNumber = errorCode) {

    fun readFrom(input: InputStream) {
        super.e(input)
        errorCode = d()
        input.readInt32<Int>()
    }

    override fun toString(): String {
        return "PeerError(errorCode=$errorCode)"
    }
}
