/*
 * Maps the one-bit packet kind to DATA (0) or CONTROL (1) and throws an IOException for any other
 * code.
 */
package net.ixvevel

import java.io.IOException

enum class PacketType(val code: Int) {
    DATA(0),
    CONTROL(1);

    companion object {
        fun fromCode(code: Int): PacketType {
            return entries.firstOrNull { it.code == code }
                ?: throw IOException("unknown packet type: $code")
        }
    }
}
