/*
 * Base for packets that serialize into a ByteArrayOutputStream, plus a parser that turns raw bytes
 * into the matching packet object. Parsing reads the top bit of the first byte to choose between
 * data and control. For control packets, the type comes from the first four bytes, and the whole
 * array then goes to the matching subclass's readFrom.
 */
package net.ixvevel

import app.handshake.HandshakePacket
import app.packet.AckPacket
import app.packet.Ack2Packet
import app.packet.CongestionWarningPacket
import app.packet.ControlType
import app.packet.DropRequestPacket
import app.packet.KeepAlivePacket
import app.packet.NakPacket
import app.packet.PeerErrorPacket
import app.packet.ShutdownPacket
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

abstract class Packet {
    /**
     * reset replaces this stream rather than clearing it; getBytes returns a copy of whatever has
     * been written so far.
     */
    var buffer = ByteArrayOutputStream()
        private set

    fun getBytes(): ByteArray = buffer.toByteArray()

    fun reset() {
        buffer = ByteArrayOutputStream()
    }

    companion object {
        fun parse(buffer: ByteArray): Packet {
            // Checked first so that buffer[0] below cannot fail with an index error.
            if (buffer.isEmpty()) {
                throw IOException("empty packet")
            }
            // the highest bit of the first byte tells data from control packets
            val first = buffer[0].toInt()
            val type = PacketType.fromCode(
                (first ushr 7) and 0x01
            )

            return when (type) {
                // No bytes are read here; the result has default fields and an empty payload.
                PacketType.DATA -> DataPacket()

                PacketType.CONTROL -> {
                    // parse the control packet
                    if (buffer.size < 4) {
                        throw IOException("control packet too short: ${buffer.size} bytes")
                    }
                    // The type is read from a copy, which leaves the stream `in` unread, so each
                    // readFrom starts at byte 0 and sees the header too.
                    val controlBuffer = ByteArrayInputStream(buffer.copyOfRange(0, 4))
                    val controlType = ControlPacket.readType(controlBuffer)

                    val `in` = ByteArrayInputStream(buffer)

                    when (controlType) {
                        ControlType.HANDSHAKE -> HandshakePacket().apply {
                            readFrom(`in`)
                        }
                        ControlType.KEEP_ALIVE -> KeepAlivePacket().apply {
                            readFrom(`in`)
                        }
                        ControlType.ACK -> AckPacket().apply {
                            readFrom(`in`)
                        }
                        ControlType.NAK -> NakPacket().apply {
                            readFrom(`in`)
                        }
                        ControlType.CONGESTION_WARNING -> CongestionWarningPacket().apply {
                            readFrom(`in`)
                        }
                        ControlType.SHUTDOWN -> ShutdownPacket().apply {
                            readFrom(`in`)
                        }
                        ControlType.ACK2 -> Ack2Packet().apply {
                            readFrom(`in`)
                        }
                        ControlType.DROP_REQ -> DropRequestPacket().apply {
                            readFrom(`in`)
                        }
                        ControlType.PEER_ERROR -> PeerErrorPacket().apply {
                            readFrom(`in`)
                        }
                        // USER_DEFINED and any unlisted type are rejected with an IOException
                        // instead of being returned.
                        ControlType.USER_DEFINED ->
                            throw IOException("user defined type is not allowed")
                        else -> throw IOException("unknown control type: ${controlType.name}")
                    }
                }
            }
        }
    }
}
