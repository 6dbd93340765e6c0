package app.questionnaire3

/** An answer option of a question, known by its id. */
interface HasId {
    val id: String?
}
