/*
 * Runs a callback when a reference count that starts at one reaches zero.
 */
package app.core.model

import java.util.concurrent.atomic.AtomicInteger

class RefCountedRelease(private val releaseCallback: Runnable) {
    private val refCount = AtomicInteger(1)

    fun release() {
        val decremented = refCount.decrementAndGet()
        // This class has no way to raise the count, so the first release() runs the callback and
        // any later call throws.
        if (decremented < 0) {
            throw IllegalStateException("release() called on an object with refcount < 1")
        }
        if (decremented == 0) {
            releaseCallback.run()
        }
    }
}
