package calendar

/** An entry of a medication's "day" list; parcels carry the constant name. */
enum class Weekday
