/*
 * Adds a list reversal extension that delegates to java.util.Collections. @JvmStatic also exposes
 * it as a static method for Java callers.
 */
package collections

import java.util.Collections

internal abstract class ListReversal : CollectionOperations() {
    companion object {
        /**
         * Reverses elements of the list in-place.
         */
        @JvmStatic
        fun <T> MutableList<T>.reverseInPlace() {
            Collections.reverse(this)
        }
    }
}
