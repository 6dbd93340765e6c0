package app.saver

/**
 * Always yields null in place of a registry.
 */
internal object NullRegistryFactory : Function0<Registry?> {
    override fun invoke(): Registry? {
        return null
    }
}
