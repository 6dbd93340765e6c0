/*
 * Makes lock acquisition cancellable by retrying tryLock in 50 ms attempts and running the
 * cancellation check after each failed attempt, so the check can end the wait by throwing. An
 * interrupt during the wait goes to the supplied handler instead of propagating.
 */
package app.locks

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : DelegatingLock(lock) {

    constructor(checkCancelled: Runnable, interruptedExceptionHandler: (InterruptedException) -> Unit) : this(
        ReentrantLock(),
        checkCancelled,
        interruptedExceptionHandler
    )

    override fun lock() {
        try {
            // Retry in short intervals so cancellation is checked between attempts.
            while (!getLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (exception: InterruptedException) {
            // The interrupt arrives before the lock is acquired, so if this handler returns
            // normally, lock() returns without the lock held.
            interruptedExceptionHandler(exception)
        }
    }
}
