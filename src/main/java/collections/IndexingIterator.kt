package collections

class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): IndexedValue<T> {
        // The index advances before the element is fetched, even if next() then throws.
        val current = index++
        // A negative index means the counter wrapped past Int.MAX_VALUE
        if (current < 0) throwIndexOverflow()
        return IndexedValue(current, iterator.next())
    }
}
