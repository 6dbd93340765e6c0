package compliance

/** Base of a medication's compliance records (scheduled doses and as-needed doses). */
abstract class Compliance {
    abstract val medication: String
    abstract val type: ComplianceType
    abstract val time: Long
    abstract val interval: ComplianceInterval
}
