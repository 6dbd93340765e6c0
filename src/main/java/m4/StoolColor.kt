package m4

/** The "color" of a bowel entry. */
enum class StoolColor
