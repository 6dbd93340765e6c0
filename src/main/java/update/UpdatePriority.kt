package update

/** How strongly the config endpoint asks for an update; FORCED blocks the app. */
enum class UpdatePriority {
    NONE,
    FORCED,
}
