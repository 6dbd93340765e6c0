package model

/** The "frequency" of a care-share progress entry. */
enum class Frequency
