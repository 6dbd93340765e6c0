package app.support

/** Nothing to navigate to. */
object SurveyNavStateIdle : MessageBase()

/** The message is sent: the thank-you screen follows. */
object SurveyNavStateDone : MessageBase()

/** What sending a contact-support message gives: loading, then sent or failed. */
enum class ContactResult { LOADING, SUCCESS, ERROR }
