/*
 * Each iteration calls the factory anew, so numbering restarts at zero.
 */
package collections

class FactoryIterable<out T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> = IndexingIterator(iteratorFactory())
}
