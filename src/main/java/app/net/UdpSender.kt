/*
 * Sends each MPEG-TS packet's bytes as one UDP datagram to a fixed host and port. connect() must
 * run first: it picks a socket kind by address type, connects it and sets a receive timeout. Until
 * then send() sends nothing yet still returns the byte count. close() releases the socket so
 * connect() can run again.
 */
package app.net

import app.mpegts.MpegTsPacket
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.MulticastSocket

class UdpSender(
    private val host: String,
    private val type: AddressType,
    private val port: Int
) {

    private var socket: DatagramSocket? = null
    private var packetSize: Int = 188
    private val timeoutMs: Int = 5000

    fun close() {
        if (this.socket != null && socket?.isClosed == false) {
            socket?.disconnect()
            socket?.close()
            socket = null
        }
    }
    @Throws(IOException::class)
    fun connect() {
        val address = InetAddress.getByName(host)
        socket = when (type) {
            AddressType.UNICAST -> {
                DatagramSocket()
            }
            AddressType.MULTICAST -> {
                MulticastSocket()
            }
            AddressType.BROADCAST -> {
                DatagramSocket().apply {
                    broadcast = true
                }
            }
        }

        // Connecting lets send() build datagrams without a destination address.
        socket?.connect(address, port)
        socket ?: return
        socket?.soTimeout = timeoutMs
    }

    @Throws(IOException::class)
    fun send(mpegTsPacket: MpegTsPacket): Int {
        val bytes: ByteArray = mpegTsPacket.getBytes()
        val packet = DatagramPacket(bytes, bytes.size)
        socket?.send(packet)
        return bytes.size
    }
    
}
