package app.common.list

/** The "type" of an activity (GenericActivity); parcels carry the constant name. */
enum class ActivityType
