package compliance

/** The "status" of a scheduled compliance record; parcels carry the constant name. */
enum class ComplianceStatus
