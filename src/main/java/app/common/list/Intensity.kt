package app.common.list

/** The "intensity" of an activity (GenericActivity); parcels carry the constant name. */
enum class Intensity
