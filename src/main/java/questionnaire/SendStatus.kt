package questionnaire

/** The send state of SendQuestionnaireViewModel: a request is running, it succeeded, or it failed. */
enum class SendStatus { LOADING, SUCCESS, ERROR }
