/*
 * Resolves a ViewModel in two steps. First the class, the qualifier, the parameters, an optional
 * bundle and two values from the owner are packed into Bd.b_2. That object is then passed through
 * Bd.c_2.a and then Bd.c_2.d.
 */
package app.viewmodel4

import android.os.Bundle
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

fun Rd.a_2.resolveViewModel(viewModelParameters: Bd.b_2): ViewModel {
  val resolveInstance = Bd.c_2.a(this, viewModelParameters)
  return Bd.c_2.d(resolveInstance, viewModelParameters)
}

internal fun Rd.a_2.resolveViewModelForOwner(
  qualifier: Pd.a_2?,
  bundleProvider: (() -> Bundle)?,
  owner: () -> Bd.a_2,
  clazz: KClass<*>,
  parameters: (() -> Any)?
): ViewModel {
  // owner is invoked exactly once, and its two values come from that single instance.
  val viewModelOwner = owner()
  val viewModelParameters =
    Bd.b_2(
      clazz,
      qualifier,
      parameters,
      bundleProvider?.invoke(),
      viewModelOwner.b(),
      viewModelOwner.a()
    )
  return resolveViewModel(viewModelParameters)
}
