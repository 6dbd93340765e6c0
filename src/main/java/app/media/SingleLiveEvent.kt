/*
 * LiveData that delivers each set or posted value at most once. The setters raise a pending flag,
 * and the wrapped observer clears it when it dispatches, so a single observer consumes each value.
 */
package app.media

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    /**
     * Goes through setValue, so the null itself is delivered once.
     */
    fun clearValue() {
        value = null
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner) { o -> dispatchIfPending(observer, o) }
    }

    override fun postValue(value: T?) {
        this.pending.set(true)
        super.postValue(value)
    }

    override fun setValue(value: T?) {
        this.pending.set(true)
        super.setValue(value)
    }

    private fun dispatchIfPending(observer: Observer<in T>, o: T) {
        // compareAndSet lets only the first wrapped observer see the value.
        if (this.pending.compareAndSet(true, false)) {
            observer.onChanged(o)
        }
    }

    companion object {
        private val TAG = "SingleLiveEvent"
    }
}
