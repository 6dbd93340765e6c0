/*
 * Holds integer constants in a companion object, each produced by passing a literal through
 * identity.
 */
package app.autofill

abstract class Modes {
    companion object ModesCompanion {
        val one = identity(1)
        private val three  = identity(3)
        private val four = identity(4)
        private val two = identity(2)
        private val zero = identity(0)

        @JvmStatic
        fun identity(x: Int) = x

}
}
