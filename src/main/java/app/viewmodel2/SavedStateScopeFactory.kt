/*
 * Builds view models through scope.c with a SavedStateHandle supplied by the saved-state
 * machinery; checkNotNull throws IllegalStateException if parameters.e() is null.
 */
package app.viewmodel2

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateScopeFactory(
    private val scope: Rd.a_2,
    val parameters: Bd.b_2
) : AbstractSavedStateViewModelFactory(
    checkNotNull(parameters.e()) {
        "Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"
    },
    parameters.b()
) {
    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // A null parameters.c(), or a null result from it, falls back to Od.b_2.a().
        return scope.c(parameters.a(), parameters.d()) {
            // The saved state handle is inserted as the first parameter
            ((parameters.c()?.invoke() as Od.a_2?) ?: Od.b_2.a()).c(0, handle)
        }
    }
}
