/*
 * Sends encoded RTP packets over a transport chosen by protocol. connect must hand over the stream
 * before send has anywhere to write.
 */
package app.rtp

import java.io.IOException
import java.io.OutputStream
import java.net.UnknownHostException
import app.protocol.EncodedPacket
import app.protocol.Protocol

abstract class RtpTransport {

  protected val tag: String = "BaseRtpSocket"

  @Throws(UnknownHostException::class)
  abstract fun connect(outputStream: OutputStream, host: String)

  abstract fun close()

  @Throws(IOException::class)
  abstract suspend fun send(packet: EncodedPacket, logPacket: Boolean)

  companion object {
    @Throws(IOException::class)
    fun create(protocol: Protocol, audioClockRate: Int, videoClockRate: Int): RtpTransport =
      if (protocol == Protocol.TCP) {
        TcpRtpTransport()
      } else {
        UdpRtpTransport(audioClockRate, videoClockRate)
      }
  }
}
