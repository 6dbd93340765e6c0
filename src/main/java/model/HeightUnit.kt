package model

/** The "unit" of a user's height. */
enum class HeightUnit {
    INCH
}
