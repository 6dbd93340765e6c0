package app.network2

class BitReader (private val buffer: ByteArray) {
    /**
     * Reads a sequence of bits from a byte array,
     * starting from the specified bit offset and reading `bitCount` bits.
     * Bits are taken from the start byte and, each time the bit index wraps, from the next byte.
     *
     * @param bitOffset The position (in bits) from which to start reading.
     * @param bitCount The number of bits to read.
     * @return An integer composed of the read bits, where the first bit read is the most significant bit (MSB) of the result.
     *
     * Example:
     *  readBits(4, 4) on byte 0xAB reads bits starting at index 4 and returns the 4 bits as an integer.
     */
    fun readBits(bitOffset: Int, bitCount: Int): Int {
        val byteIndex = bitOffset / 8
        // For bitOffset 13, byteIndex is 1 and bitOffsetInByte is 5.
        val bitOffsetInByte = bitOffset % 8
        var value = 0

        for (i in 0 until bitCount) {
            val currentBitIndex = (bitOffsetInByte + i) % 8
            // Moves to the next byte each time the bit index wraps past the end of a byte
            val currentByteIndex = byteIndex + (bitOffsetInByte + i) / 8
            // Index 0 is the most significant bit. Sign extension from toInt is harmless because
            // and 1 keeps a single bit. readBits(4, 4) on 0xAB yields 0b1011 = 11.
            val bit = (buffer[currentByteIndex].toInt() ushr (7 - currentBitIndex)) and 1
            value = (value shl 1) or bit
        }
        return value
    }

}
