/*
 * Keeps a 2D velocity as raw float bits inside one Long, so the inline class stays unboxed. The x
 * and y getters decode those bits. Each operator decodes both operands, works on each component,
 * and encodes the result into a new value.
 */
package motion

// Two floats packed into one Long: x in the high 32 bits, y in the low 32 bits.
@JvmInline
public value class Velocity(public val packedValue: Long) {

    /**
     * The defaults take the current components, so packFloats(x = 3f) replaces only x. Masking y
     * to 32 bits stops a negative y, whose Int bits sign-extend when widened, from overwriting x.
     */
    public fun packFloats(x: Float = this.x, y: Float = this.y): Velocity =
        Velocity((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))

    public val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    public val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    public operator fun minus(other: Velocity): Velocity {
        val newX = x - other.x
        val newY = y - other.y
        return Velocity((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    public operator fun plus(other: Velocity): Velocity {
        val newX = x + other.x
        val newY = y + other.y
        return Velocity((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    public operator fun times(scalar: Float): Velocity {
        val newX = x * scalar
        val newY = y * scalar
        return Velocity((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    override fun toString(): String = "($x, $y) px/sec"

    public companion object {
        /**
         * A packed value of 0L decodes to 0.0f for both x and y.
         */
        public val Zero: Velocity = Velocity(0L)
    }
}
