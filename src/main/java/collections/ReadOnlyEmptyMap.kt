/*
 * A single shared empty map: every lookup misses, and its views are the shared empty set and list.
 */
package collections

import java.io.Serializable

internal object EmptyMap : Map<Any?, Nothing>, Serializable {

    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun containsKey(key: Any?): Boolean = false
    override fun containsValue(value: Nothing): Boolean = false
    override fun get(key: Any?): Nothing? = null
    override val entries: Set<Map.Entry<Any?, Nothing>> get() = EmptySet
    override val keys: Set<Any?> get() = EmptySet
    override val values: Collection<Nothing> get() = EmptyList

    /**
     * Equality ignores the other map's type, as the Map contract requires. A hash of 0 matches,
     * since an empty map's hash sums no entries.
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"
}
