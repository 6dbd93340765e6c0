package model

/** A user's "gender". */
enum class Gender
