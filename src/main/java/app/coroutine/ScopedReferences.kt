/*
 * Lets each new run against a shared AtomicReference cancel and wait for the previous run before
 * its block starts. The reference holds a private job and value pair, and currentValue reads the
 * value of the active run, or null when there is none.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import java.util.concurrent.atomic.AtomicReference

object ScopedReferences {

    private class JobValue(val job: Job?, val value: Any?)

    fun newReference(): AtomicReference<Any?> {
        return AtomicReference<Any?>(null)
    }

    fun currentValue(reference: AtomicReference<Any?>): Any? {
        (reference.get() as JobValue?)?.let { current ->
            return current.value
        }
        return null
    }

    /**
     * Cancels the previously running block and waits for it to finish
     * before running [block] with a freshly created value.
     */
    suspend fun runScoped(
        reference: AtomicReference<Any?>,
        createValue: CoroutineScope.() -> Any?,
        block: suspend (value: Any?) -> Any?
    ): Any? {
        return coroutineScope {
            // createValue runs inside the new scope, whose job is stored so a later run can cancel
            // this block.
            val new = JobValue(coroutineContext.job, createValue())
            (reference.getAndSet(new) as JobValue?)?.job?.cancelAndJoin()
            try {
                block(new.value)
            } finally {
                // Clears the reference only if no newer run has replaced this one.
                reference.compareAndSet(new, null)
            }
        }
    }


}
