package enums

/** The "ref_type" of a message or message attachment; parcels carry the constant name. */
enum class ReferenceType
