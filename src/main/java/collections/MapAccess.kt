package collections

import java.util.NoSuchElementException

internal abstract class MapAccess {
    companion object {
        /**
         * Returns the value for the given key. If the key is not found in the map, throws a [NoSuchElementException].
         */
        @JvmStatic
        fun <K, V> Map<K, V>.getOrImplicitDefault(key: K): V {
            val value = get(key)
            // containsKey is checked only on a null value, telling a key mapped to null from a
            // missing one; a stored null is returned.
            if (value == null && !containsKey(key)) {
                throw NoSuchElementException("Key $key is missing in the map.")
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }
    }
}
