package enums

/** The "id" of a home menu entry. */
enum class MenuType {
    VITAL,
    SYMPTOM,
    MEDICATION,
    LEARN,
    ACTIVITIES
}
