/*
 * Holds a byte buffer with its start offset, size and timestamp, plus fixed flag, offset and
 * buffered values.
 */
package chunk

class ChunkReader(
    var buffer : ByteArray,
    val offset0 : Int,
    val bufferSize: Int,
    val timestamp: Long
) {
    val flags: Int = 0x11
    val offset: Int = 0
    val buffered: Boolean = false
}
