/*
 * Obtains a ViewModel for a store owner along one of two paths: owners that also implement
 * ComponentCallbacks resolve it through the Koin instance KoinGetter returns for them, while any
 * other owner goes through createViewModel with the instance held by GlobalKoinHolder. Both paths
 * pass a lambda that wraps this owner through OwnerFactory.from.
 */
package app.viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.di.android.KoinGetter
import app.di.context.GlobalKoinHolder
import app.di.owner.OwnerFactory
import app.di.qualifier.Qualifier
import app.viewmodel.create.createViewModel
import app.viewmodel.resolve.resolveViewModelForOwner
import kotlin.reflect.KClass

fun ViewModelStoreOwner.viewModelForOwner(
    qualifier: Qualifier?,
    clazz: KClass<*>,
    parameters: Function0<Any>?
): ViewModel {
    if (this is ComponentCallbacks) {
        return resolveViewModelForOwner(
            KoinGetter.getKoin(this),
            qualifier,
            null,
            { OwnerFactory.from(this) },
            clazz,
            parameters
        )
    }
    return createViewModel(
        GlobalKoinHolder.instance.get(),
        qualifier,
        null,
        { OwnerFactory.from(this) },
        clazz,
        parameters
    )
}
