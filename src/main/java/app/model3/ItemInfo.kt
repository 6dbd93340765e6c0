package app.model3

/**
 * Extended by the event classes of other packages.
 */
abstract class ItemInfo(
    val key: String,
    val label: String,
    val timestamp: Long,
    val value: String,
)
