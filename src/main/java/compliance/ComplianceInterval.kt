package compliance

/** The "interval" of a compliance record. */
enum class ComplianceInterval {
    DAILY,
    WEEKLY
}
