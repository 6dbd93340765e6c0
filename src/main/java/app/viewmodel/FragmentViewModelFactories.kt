package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.di.android.KoinGetter
import app.di.owner.OwnerFactory
import app.di.qualifier.Qualifier
import app.viewmodel.resolve.resolveViewModelForOwner
import kotlin.reflect.KClass

fun Fragment.viewModelForFragment(
    qualifier: Qualifier?,
    clazz: KClass<*>,
    parameters: Function0<Any>?
): ViewModel {
    // The store owner is built from the hosting activity, not the fragment; requireActivity()
    // throws if the fragment is detached then.
    return resolveViewModelForOwner(
        KoinGetter.getKoin(this),
        qualifier,
        null,
        { OwnerFactory.from(requireActivity()) },
        clazz,
        parameters
    )
}
