package navigation

/** The chart-note screen CtcActivity opens; travels as its ordinal in the "key_ctc_type" extra. */
enum class CtcType {
    CTC_HPI,
    CTC_COMPLAINTS,
    CTC_MEDICATION,
    CTC_QUESTIONNAIRE,
    CTC_QUESTIONNAIRE_LIST,
    CTC_SURVEY
}
