/*
 * Byte helpers for big-endian integers on streams, comparing a buffer with an array, encoding a
 * length as runs of bytes, and mapping codec enums.
 */
package app.codec.bytes

import app.media.CodecType
import app.network2.AudioCodec
import app.network2.VideoCodec
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * Reads two bytes, high byte first; example bytes 0x12, 0x34 give 0x1234.
 */
internal fun InputStream.readUInt16(): Int =
    (read() and 0xFF shl 8) or (read() and 0xFF)

internal fun InputStream.readInt32(): Int =
    ((read() and 0xFF) shl 24) or ((read() and 0xFF) shl 16) or
            ((read() and 0xFF) shl 8)  or (read() and 0xFF)

/**
 * write(int) keeps only the low 8 bits, so each shift picks one byte, highest first.
 */
internal fun OutputStream.writeUInt16(v: Int) {
    write(v ushr 8); write(v)
}

internal fun OutputStream.writeInt32(v: Int) {
    write(v ushr 24); write(v ushr 16); write(v ushr 8); write(v)
}

/**
 * Rewinds the buffer and reads other.size bytes, leaving its position after them.
 */
internal fun ByteBuffer.buffersEqual(other: ByteArray): Boolean {
    val a = ByteArray(other.size).also { rewind(); get(it) }
    return a.contentEquals(other)
}

/**
 * Example: 300 gives [255, 45], 510 gives [255, 255] with no final byte, and 0 gives an empty
 * array.
 */
internal fun encodeLengthRuns(total: Int): ByteArray {
        val list = mutableListOf<Byte>()
        var remaining = total
        while (remaining >= 255) {
            list.add(255.toByte())          // 255 marks continuation
            remaining -= 255
        }
        if (remaining > 0) list.add(remaining.toByte())  // final byte < 255
        return list.toByteArray()
    }

/**
 * Any audio codec other than AAC or OPUS throws.
 */
fun AudioCodec.toCodecTypeFromAudio() = when (this) {
    AudioCodec.AAC -> CodecType.AAC
    AudioCodec.OPUS -> CodecType.OPUS
    else -> throw IllegalArgumentException("Unsupported codec: $name")
}

fun VideoCodec.toCodecTypeFromVideo() = when (this) {
    VideoCodec.H264 -> CodecType.AVC
    VideoCodec.H265 -> CodecType.HEVC
    else -> throw IllegalArgumentException("Unsupported codec: $name")
}

fun Boolean.toInt(): Int = if (this) 1 else 0
