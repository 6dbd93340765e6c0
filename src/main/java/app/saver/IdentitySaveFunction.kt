/*
 * Save step for autoSaver that stores the value as is and ignores the SaverScope.
 */
package app.saver

import androidx.compose.runtime.saveable.SaverScope

internal object IdentitySaveFunction : Function2<SaverScope, Any?, Any?> {
    override fun invoke(scope: SaverScope, value: Any?): Any? {
        return value
    }
}
