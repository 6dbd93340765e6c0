/*
 * Reads a NAK control packet whose body is a loss list of 32-bit words. readLossList stores the
 * words raw as start/end pairs, and getLostSequenceNumbers expands the pairs into single numbers.
 * The list belongs to the instance, so every readFrom call appends to it.
 */
package app.packet

import app.codec.bytes.readInt32
import kotlin.collections.ArrayList
import net.ixvevel.ControlPacket
import java.io.InputStream

class NakPacket : ControlPacket(PacketType.NAK) {

    private val lostPacketList = ArrayList<Int>()

    // A word with the top bit set opens a range; a single lost packet is stored twice as its own range
    private fun readLossList(stream: InputStream) {

        // Set to 1 right after a range-start word, so that the next plain word is stored once, as
        // that range's end.
        var isRange = 0
        // The loop stops once fewer than 4 bytes remain, so a partial trailing word is left
        // unread.
        while (stream.available() >= 4) {
            val cifInt32 = stream.readInt32<Int>()
            if ((cifInt32 shr 31 and 1) == 0) {
                lostPacketList.add(cifInt32)
                if (isRange == 0) {
                    lostPacketList.add(cifInt32)
                }
                isRange = 0
            } else {
                lostPacketList.add(cifInt32)
                isRange = 1
            }
        }
    }

    fun getLostSequenceNumbers(): List<Int> {
        // Stored words [0x80000003, 6, 9, 9] pair up as (3,6) and (9,9) after masking, which gives
        // 3, 4, 5, 6, 9; a pair whose start exceeds its end adds nothing.
        val list: List<List<Int>> = lostPacketList.chunked(2)
        val result = ArrayList<Int>()
        for (e in list) {
            val first = e[0] and Integer.MAX_VALUE
            val last = e[1] and Integer.MAX_VALUE
            result.addAll((first..last).toList())
        }
        return result
    }

    fun readFrom(input: InputStream) {
        super.e(input)
        readLossList(input)
    }

    override fun toString(): String {
        return "Nak(cifLostList=$lostPacketList)"
    }
}
