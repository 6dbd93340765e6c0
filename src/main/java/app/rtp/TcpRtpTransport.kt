/*
 * Frames each packet with a 4-byte prefix and writes it to a stream that the caller supplies. One
 * header array is reused for every packet and is changed only while RtpConstants.lock is held.
 * close does nothing, so the caller keeps ownership of the stream.
 */
package app.rtp

import android.util.Log
import app.constants.RtpConstants
import app.protocol.EncodedPacket
import java.io.IOException
import java.io.OutputStream

internal class TcpRtpTransport : RtpTransport() {

  private var outputStream: OutputStream? = null

  private val header = byteArrayOf('$'.code.toByte(), 0, 0, 0)

  override fun connect(outputStream: OutputStream, host: String) {
    this.outputStream = outputStream
  }

  override fun close() {}

  @Throws(IOException::class)
  private fun writePacket(packet: EncodedPacket, logPacket: Boolean) {
    synchronized(RtpConstants.lock) {
      val packetSize = packet.length
      // The channel byte is twice the packet type, so type 1 is written as channel 2.
      header[1] = (2 * packet.type).toByte()
      // The length is split big-endian across two bytes. For example, 1500 (0x05DC) is written as
      // 5 and 220. Only the low 16 bits survive, so 70000 is written as 17 and 112.
      header[2] = (packetSize shr 8).toByte()
      header[3] = (packetSize and 255).toByte()
      // If connect was never called, the stream is null and the packet is skipped without an
      // error.
      outputStream?.write(header)
      outputStream?.write(packet.payload, 0, packetSize)
      outputStream?.flush()

      if (logPacket) {
        Log.i(tag, "wrote packet: ${(if (packet.isVideo) "Video" else "Audio")}, size: ${packetSize + header.size}")
      }
    }
  }

  @Throws(IOException::class)
  override suspend fun send(packet: EncodedPacket, logPacket: Boolean) = writePacket(packet, logPacket)
}
