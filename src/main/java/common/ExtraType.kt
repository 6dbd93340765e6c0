package common

/** The "type" of a question's extra. */
enum class ExtraType
