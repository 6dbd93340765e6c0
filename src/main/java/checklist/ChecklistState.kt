package checklist

/** Where a checklist task stands. */
enum class ChecklistState {
    COMPLETED,
    SKIPPED,
}
