package lifestyle

/** The "health" of a food entry. */
enum class HealthPerception
