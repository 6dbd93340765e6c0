package app.media

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent : MutableLiveData<Any?>() {

    private val pending = AtomicBoolean(false)

    fun clearValue() {
        // This goes through setValue, so observers receive null as a new event.
        value = null
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        if (hasActiveObservers()) {
            timber.log.Timber.w("Multiple observers registered but only one will be notified of changes.")
        }

        // The wrapper lets only the first observer to run take a pending value. Later observers
        // see the flag already cleared.
        super.observe(owner) { o -> dispatchIfPending(observer, o) }
    }

    /**
     * pending is set at once, before the posted value reaches observers on the main thread.
     */
    override fun postValue(value: Any?) {
        this.pending.set(true)
        super.postValue(value)
    }

    override fun setValue(value: Any?) {
        this.pending.set(true)
        super.setValue(value)
    }

    private fun dispatchIfPending(observer: Observer<in Any?>, o: Any?) {
        if (this.pending.compareAndSet(true, false)) {
            observer.onChanged(o)
        }
    }

    companion object {
        private val TAG = "SingleLiveEvent"
    }
}
