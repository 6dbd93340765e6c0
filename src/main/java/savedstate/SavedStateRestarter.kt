/*
 * Ties a SavedStateRegistry to an owner's lifecycle. attach adds a RestartObserver and hands the
 * lifecycle to the registry. performRestore attaches on first use and then passes the bundle on,
 * and performSave forwards straight to the registry.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * Attaches a [SavedStateRegistry] to the lifecycle of its [SavedStateOwner] and forwards restore and save calls to it.
 */
class SavedStateRestarter private constructor(
    private val owner: SavedStateOwner
) {
    /**
     * Lets performRestore attach lazily when attach was not called first.
     */
    private var attached = false

    val registry: SavedStateRegistry = SavedStateRegistry()

    fun attach() {
        val lifecycle = owner.getLifecycle()
        // Attaching is only accepted while the owner is still INITIALIZED, so the observer
        // receives every later lifecycle event.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        lifecycle.addObserver(RestartObserver(owner))
        registry.performAttach(lifecycle)
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!attached) {
            attach()
        }
        val lifecycle = owner.getLifecycle()
        // Restoring is accepted only while the owner is INITIALIZED or CREATED; from STARTED
        // onward it throws.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }
        registry.performRestore(savedState)
    }

    /**
     * Does not check attached and forwards whether or not attach ran.
     */
    fun performSave(outBundle: Bundle) {
        registry.performSave(outBundle)
    }

    /**
     * The constructor is private, so create is the only way to build an instance, and it does not
     * attach.
     */
    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }
    }
}
