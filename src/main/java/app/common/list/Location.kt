package app.common.list

/** The "location" of an activity (GenericActivity); parcels carry the constant name. */
enum class Location
