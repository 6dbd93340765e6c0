/*
 * Factory that always returns no registry and is passed to x_2.f for emptySaver.
 */
package app.saver

import androidx.compose.runtime.saveable.SaveableStateRegistry as Registry

internal object NullRegistryFactory : Function0<Registry?> {
    override fun invoke(): Registry? {
        return null
    }
}
