/*
 * Builds Saver objects from a save lambda and a restore function, and provides autoSaver, which
 * passes values through unchanged.
 */
package app.saver

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

private val autoSaver: Saver<Any?, Any> = createSaver(IdentitySaveFunction, IdentityRestoreFunction)

fun <Original, Saveable : Any> createSaver(
    saveFunction: SaverScope.(Original) -> Saveable?,
    restoreFunction: Function1<Saveable, Original?>
): Saver<Original, Saveable> {
    return object : Saver<Original, Saveable> {
        override fun SaverScope.save(value: Original): Saveable? {
            return saveFunction(this, value)
        }

        override fun restore(value: Saveable): Original? {
            return restoreFunction.invoke(value)
        }
    }
}

/**
 * One shared instance serves every T, because the identity save and restore functions return
 * values without touching their type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> autoSaver(): Saver<T, Any> {
    return autoSaver as Saver<T, Any>
}
