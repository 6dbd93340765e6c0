/*
 * Calls observerFunction for each observer inside one coroutine on a shared Default-dispatcher
 * scope, so notifyObservers returns without waiting for them.
 */
package app.net2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class ObserverNotifier {
  companion object {
    private val scope = CoroutineScope(Dispatchers.Default)

    fun notifyObservers(observers: Set<Any?>, observerFunction: (Any?) -> Unit){
      scope.launch {
        observers.forEach {
          observerFunction(it)
        }
      }
    }
  }
}
