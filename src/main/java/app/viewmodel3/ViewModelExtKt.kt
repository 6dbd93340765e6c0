/*
 * Creates a ViewModel for a host by resolving it from the host's root scope through
 * resolveViewModelForOwner.
 */
package app.viewmodel3

import app.container.ViewModelHost
import app.qualifier.Qualifier
import app.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel4.resolveViewModelForOwner
import kotlin.reflect.KClass

/**
 * Parameters, owner and extras are handed on as lambdas and are not invoked here, so any
 * evaluation happens inside resolveViewModelForOwner.
 */
fun ViewModelHost.createViewModel(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
    owner: () -> ViewModelStoreOwner?,
    clazz: KClass<out ViewModel>,
    extras: (() -> CreationExtras)?
): ViewModel =
    resolveViewModelForOwner(rootScope = scopeRegistry.rootScope, qualifier = qualifier, parameters = parameters, storeOwner = owner, clazz = clazz, extras = extras)
