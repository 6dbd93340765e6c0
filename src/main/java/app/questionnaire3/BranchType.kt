package app.questionnaire3

/** Where an indexed question comes from: the questionnaire itself, a branch of an answer, or a sub-questionnaire. */
enum class BranchType {
    ORIGINAL,
    BRANCHED,
    SUB,
}
