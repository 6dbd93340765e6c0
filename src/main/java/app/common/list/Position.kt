package app.common.list

/** The "position" of an activity (GenericActivity); parcels carry the constant name. */
enum class Position
