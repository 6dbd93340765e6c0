package app.model3

/**
 * Sealed, so subclasses must be declared in this package and module.
 */
sealed class ItemInfo(
    val key: String,
    val label: String,
    val timestamp: Long,
    val value: String,
)
