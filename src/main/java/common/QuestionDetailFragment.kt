package common

/** The "id" of a home dashboard card. */
enum class QuestionDetailFragment {
    QUICK_ACTION,
    VITAL,
    SYMPTOM,
    MEDICATION,
    ACTIVITY,
    LEARN
}
