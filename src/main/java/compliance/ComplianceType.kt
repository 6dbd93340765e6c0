package compliance

/** The "type" of a compliance record. */
enum class ComplianceType {
    SCHEDULED_WEEKLY,
    AS_NEEDED_DAILY
}
