/*
 * Creates view models by handing parameters.a(), d() and c() unchanged to scope.c, with no
 * saved-state handle.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScopedViewModelFactory(
    private val scope: Rd.a_2,
    private val parameters: Bd.b_2
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.c<T>(
            parameters.a(),
            parameters.d(),
            parameters.c()
        )
    }
}
