/*
 * Restore step for autoSaver that hands back the saved value unchanged.
 */
package app.saver

internal object IdentityRestoreFunction : Function1<Any, Any?> {
    override fun invoke(value: Any): Any? {
        return value
    }
}
