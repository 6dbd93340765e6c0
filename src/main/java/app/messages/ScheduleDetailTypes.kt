package app.messages

import app.dashboard.items.ScheduleItem
import com.calnovex.provider.models.MessageAttachment

/** Told when an attachment chip of a message card is tapped, with whether its questionnaire is answered. */
interface AttachmentClickListener {
    fun onAttachmentClick(data: MessageAttachment, isAnswered: Boolean)
}

/** Where MessageAdapter's attachment chips report their taps. */
object ClickListenerHolder {
    var listener: AttachmentClickListener? = null

    fun getOrCreateCallback(target: AttachmentClickListener): AttachmentClickListener =
        target.also { listener = it }
}

/** The schedule's reminder card, first row of the schedule detail list. */
class ReminderItem(val schedule: ScheduleItem) : AdapterItem()

/** Whether an attached questionnaire is answered (MessageAdapter's chip icon). */
enum class QuestionnaireState { QUESTIONNAIRE_ANSWERED, QUESTIONNAIRE_NOT_ANSWERED }

/** The state of a schedule change (ScheduleEditViewModel): running, idle, or saved (true after a delete). */
sealed class ScheduleEditState

object ScheduleEditLoading : ScheduleEditState()

object ScheduleEditIdle : ScheduleEditState()

class SaveState(val deleted: Boolean) : ScheduleEditState()
