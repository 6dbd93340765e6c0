package text

/**
 * Options to adjust how text animations are done.
 */
class TextMotion internal constructor(
    internal val mask: Linearity,
    internal val animated: Boolean
) {

    /**
     * Inline wrapper over an Int. The constructor is private, so only the three companion values
     * can exist.
     */
    @JvmInline
    value class Linearity private constructor(private val value: Int) {
        companion object {
            val Loose = Linearity(1)

            val Normal = Linearity(2)

            val Strict = Linearity(3)
        }
    }

    /**
     * Returns true is both [other] and this are [TextMotion] and are the equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextMotion) {
            return false
        }
        if (mask != other.mask) {
            return false
        }
        return animated == other.animated
    }

    /**
     * Mask and animated both go into the hash, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return mask.hashCode() * 31 + animated.hashCode()
    }

    override fun toString(): String {
        // The when matches by equals, so any instance with the same mask and flag as Static or
        // Animated prints that name. Every other combination prints "Invalid".
        return when (this) {
            Static -> "TextMotion.Static"
            Animated -> "TextMotion.Animated"
            else -> "Invalid"
        }
    }

    companion object {
        /**
         * Setting for text that is not animated.
         */
        val Static =
            TextMotion(mask = Linearity.Normal, animated = false)

        /**
         * Setting for animated text.
         */
        val Animated =
            TextMotion(mask = Linearity.Loose, animated = true)
    }
}
