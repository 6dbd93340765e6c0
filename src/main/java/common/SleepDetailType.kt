package common

/** Key of a sleep vital's time_detail map; parcels carry the constant name. */
enum class SleepDetailType
