/*
 * Resolves a ViewModel of the given class through Koin, storing it in the hosting activity's
 * ViewModelStore rather than the fragment's, so it outlives the fragment; requireActivity() throws
 * if the fragment is not attached.
 */
package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

@OptIn(KoinInternalApi::class)
fun Fragment.viewModelForFragment(
    qualifier: Qualifier?,
    clazz: KClass<*>,
    parameters: Function0<ParametersHolder>?
): ViewModel {
    // The cast is unchecked, so the caller must pass a ViewModel subclass.
    @Suppress("UNCHECKED_CAST")
    return resolveViewModel(
        clazz as KClass<ViewModel>,
        requireActivity().viewModelStore,
        null,
        requireActivity().defaultViewModelCreationExtras,
        qualifier,
        getKoinScope(),
        parameters
    )
}
