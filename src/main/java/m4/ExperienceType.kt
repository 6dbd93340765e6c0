package m4

/** An entry of a bowel entry's "experience" list. */
enum class ExperienceType
