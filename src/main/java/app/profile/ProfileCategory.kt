package app.profile

/** A category of a profile feature's items (the appointment feature lists which questions an appointment asks). */
enum class ProfileCategory(val value: String) {
    SYMPTOMS("symptom"),
    VITALS("vital"),
    MEDICATION("medication"),
    LIFESTYLE("lifestyle"),
    ACTIVITIES("activity"),
    CAUSES_RISK_FACTORS("cause_risk"),
    DIAGNOSIS_TREATMENT("diagnosis_treatment"),
    COPING_LIVING("coping_living");

    companion object {
        /** The category of a feature item id, null for an unknown one. */
        fun fromValue(value: String?): ProfileCategory? = values().firstOrNull { it.value == value }
    }
}
