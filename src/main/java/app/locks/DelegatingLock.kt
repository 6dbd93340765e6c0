/*
 * Forwards lock and unlock to a wrapped Lock, a new ReentrantLock by default, and exposes that
 * lock to subclasses through getLock.
 */
package app.locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class DelegatingLock(private val lock: Lock = ReentrantLock()) : StreamStateListener {
    protected fun getLock(): Lock {
        return lock
    }

    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
