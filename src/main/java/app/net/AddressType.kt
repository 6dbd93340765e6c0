/*
 * Classifies a dotted host string as multicast, broadcast or unicast by its first octet.
 */
package app.net

enum class AddressType {
    UNICAST,
    MULTICAST,
    BROADCAST;

    companion object {
        fun fromAddress(host: String) : AddressType {
            val octets = host.split(".")
            val firstOctet = octets[0].toIntOrNull()

            // A non-numeric first part gives null and so UNICAST.
            return if (firstOctet in 224..239) {
                MULTICAST
            } else if (firstOctet == 255) {
                BROADCAST
            } else {
                UNICAST
            }
        }
    }
}
