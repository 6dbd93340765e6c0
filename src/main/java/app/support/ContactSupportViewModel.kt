package app.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Contact support's navigation state: idle until the message is sent, then done. */
class ContactSupportViewModel : ViewModel() {
    val navState = MutableLiveData<MessageBase?>(SurveyNavStateIdle)
}

/** Nothing to navigate to. */
object SurveyNavStateIdle : MessageBase()

/** The message is sent: the thank-you screen follows. */
object SurveyNavStateDone : MessageBase()
