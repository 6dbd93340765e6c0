package lifestyle

/** The "size" of a food entry. */
enum class PortionSize
