package enums

/** The "intent" of a message; parcels carry the constant name. */
enum class IntentType
