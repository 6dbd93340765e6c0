package app.audio.adts

/**
 * Represents an ADTS header.
 *
 * @property audioObjectType The audio object type.
 * @property sampleRate The audio sample rate.
 * @property channelCount The number of audio channels.
 */
class AdtsHeader(
    private val audioObjectType: Int,
    private val sampleRate: Int,
    private val channelCount: Int
) {
    // The ADTS table that maps the sampling frequency to the corresponding integer value.
    private val samplingFrequencyTable = intArrayOf(
        96000, 88200, 64000, 48000,
        44100, 32000, 24000, 22050,
        16000, 12000, 11025, 8000,
        7350
    )

    // The size of the ADTS header.
    val headerSize = 9

    /**
     * Returns the index of the sampling frequency in the ADTS table.
     */
    private fun samplingFrequencyIndex(): Int {
        val index = samplingFrequencyTable.indexOf(sampleRate)
        // Unlisted rates fall back to index 4 (44100 Hz); for example, 48000 maps to 3.
        return if (index == -1) 4 else index
    }

    /**
     * Writes the ADTS header to the given byte array.
     *
     * The ADTS header consists of 7 bytes; bit offsets as follows:
     *
     *  0:  syncword (12 bits, all bits must be 1)
     * 12:  ID (0 for MPEG-4, 1 for MPEG-2)
     * 13:  layer (always 00)
     * 15:  protection absent (must be 1 if no CRC)
     * 16:  profile
     * 18:  sampling frequency index
     * 22:  private bit (always 0)
     * 23:  channel config
     * 26:  original/copy (always 0)
     * 27:  home (always 0)
     * 28:  copyright identification bit (always 0)
     * 29:  copyright start (always 0)
     * 30:  frame length (the size of the byte array)
     * 43:  buffer fullness (always all bits ones for ADTS)
     * 54:  frame count (0 means 1 frame, ..., 3 means 4 frames)
     *
     * @param bs The byte array to write the header to.
     * @param i The offset at which the header starts.
     */
    private fun writeAdtsFixedHeader(bs: ByteArray, i: Int) {
        val samplingFrequencyIndex = samplingFrequencyIndex()
        // ADTS profile is object type minus one, so AAC LC (2) gives 1.
        val profile = audioObjectType - 1

        // 12 syncword bits that are always all ones.
        bs[i + 0] = 0xFF.toByte()
        // 0xF8 ends the syncword and sets ID to MPEG-2 and layer to 00. The next line sets
        // protection absent, giving 0xF9.
        bs[i + 1] = 0xF8.toByte()

        // ID, layer, protection
        bs[i + 1] = (bs[i + 1].toInt() or 0x01).toByte()

        // Profile, sampling frequency, channel count.
        bs[i + 2] = ((profile shl 6) or (samplingFrequencyIndex shl 2) or (channelCount shr 2)).toByte()

        // Channel count, original, home, and frame length (13 bits total).
        bs[i + 3] = ((channelCount and 3) shl 6).toByte()
        // Frame length is the whole buffer size, split 2/8/3 bits over bytes 3 to 5; 1000 gives 0,
        // 125, 0. Sizes above 8191 don't fit.
        bs[i + 3] = (bs[i + 3].toInt() or (bs.size shr 11)).toByte()
        bs[i + 4] = ((bs.size and 2047) shr 3).toByte()
        bs[i + 5] = ((bs.size and 7) shl 5).toByte()

        // Buffer fullness (always 11111111111).
        bs[i + 5] = (bs[i + 5] + 0x1F).toByte()
        // Adding 0x1F filled the top five fullness bits. 0xFC adds the last six and a frame count
        // of 0, meaning one frame.
        bs[i + 6] = 0xFC.toByte()
    }
    /**
     * Writes the audio specific config to the given byte array.
     *
     * @param bs The byte array to write the config to.
     * @param i The offset at which the config starts.
     */
    private fun writeAudioSpecificConfig(bs: ByteArray, i: Int) {
        val samplingFrequencyIndex = samplingFrequencyIndex()

        // The layout is 5 bits object type, 4 bits frequency index, 4 bits channels. Type 2 at
        // 44100 Hz in stereo gives 0x12 0x10.
        bs[i] = ((audioObjectType shl 3) or (samplingFrequencyIndex shr 1)).toByte()
        bs[i + 1] = (((samplingFrequencyIndex shl 7) and 0x80) + ((channelCount shl 3) and 0x78)).toByte()
    }

    /**
     * Writes the audio specific config followed by the ADTS header to the given byte array.
     *
     * @param buffer The byte array to write the header to.
     * @param i The offset at which writing starts.
     */
    fun writeHeader(buffer: ByteArray, i: Int) {
        // Two config bytes at i, then the 7-byte ADTS header at i+2, making headerSize (9).
        writeAudioSpecificConfig(buffer, i)
        writeAdtsFixedHeader(buffer, i + 2)
    }
}
