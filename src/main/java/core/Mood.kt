package core

/** The "mood" of a mood vital. */
enum class Mood
