/*
 * Builds the rows of the patient detail screen and moves between its sub-screens through one
 * LiveData of NavState. loadPatientDetails fetches the patient detail and chart notes on the IO
 * dispatcher. It then appends rows in a fixed order: personal detail and quick actions,
 * considerations, schedules, questionnaires, and finally surveys and chart notes when a doctor is
 * set. The result is posted as a PatientDetailNavState. Each navigation method wraps the current
 * state as the prevState of a new one, so going back means unwrapping prevState. sharedStore
 * supplies the provider, patient and doctor for every load and is handed to each new state.
 */
package app.navstate

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.items.ScheduleEventClickItem
import app.dashboard.items.BucketItem
import app.dashboard.items.ConsiderationItem
import app.dashboard.items.ConsiderationTitleItem
import app.dashboard.items.CtcItem
import app.dashboard.items.DetailItem
import app.dashboard.items.DividerItem
import app.dashboard.items.ItemType
import app.dashboard.items.QuestionnaireItem
import app.dashboard.items.QuickActionItem
import app.dashboard.items.ScheduleItem
import app.dashboard.items.SendQuestionnaireItem
import app.dashboard.items.StripItem
import app.dashboard.items.SurveyItem
import app.datetime.DateUtils
import app.media.SingleLiveEvent
import app.logging.AppLog
import app.patient.PatientDataSource
import app.patient.remote.CtcDetailRepository
import app.provider.ProviderSession
import app.ui.common.SingleSurveyResponseAdapterItem
import com.calnovex.core.models.Doctor
import com.calnovex.models.questionnaire.QnnaireEvent
import com.calnovex.models.questionnaire.QuestionnaireV2
import com.calnovex.provider.models.Event
import com.calnovex.provider.models.Patient
import com.calnovex.provider.models.PatientDetail
import com.calnovex.provider.models.PersonalDetailItem
import com.calnovex.provider.models.ProviderMessage
import com.calnovex.provider.models.Recommendation
import com.calnovex.provider.models.chart.ChartNotesResponse
import com.calnovex.questionnaire.core.detail.history.HistoryDetailLoaded
import java.util.ConcurrentModificationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps no row list of its own. The built rows live only inside the posted NavState, and every
 * update and navigation method reads them back from state.value.
 */
class PatientDetailViewModel(
    val storedInfoProvider: ProviderSession,
    val sharedStore: PatientDetailStore,
    private val dateUtils: DateUtils,
    val repository: PatientDataSource,
    val ctcDetailRepository: CtcDetailRepository,
    val patientDetailHelper: PatientDetailHelper
) : ViewModel() {

    /**
     * Null until the first load or setState. Navigation methods that find it null either do
     * nothing or set null again.
     */
    val state = MutableLiveData<NavState?>()

    /**
     * Fired with clearValue() once a reminder update from RemindNowNavState has gone back to its
     * parent state.
     */
    val dismissSignal = SingleLiveEvent<Unit>()

    /**
     * Fired by restoreSavedState only when its navigating flag is true.
     */
    val scrollSignal = SingleLiveEvent<Unit>()

    /**
     * Fired by signalRefresh and by restoreLoadedState after it returns to the patient detail
     * state.
     */
    val refreshSignal = SingleLiveEvent<Unit>()

    /**
     * Set only by loadQuestionnaireDetail, which posts null when no completed event or survey
     * matches.
     */
    val questionnaireLiveData = MutableLiveData<HistoryDetailLoaded?>()

    /** The newest load; an older one that ends later doesn't post over it. */
    @Volatile
    private var latestLoad = 0

    /**
     * Turns one questionnaire schedule into a bucket header followed by its questionnaire rows,
     * with dividers between the rows. The header is added only when at least one event is
     * non-null. Each visited event is removed from pendingEvents even when it yields no row, so
     * addQuestionnaires won't list it again. For example, events [a, null, b] give BUCKET,
     * QUESTIONNAIRE a, DIVIDER, QUESTIONNAIRE b.
     */
    private fun buildBucket(
        scheduleData: ScheduleData,
        events: List<Event?>,
        detail: PatientDetail,
        pendingEvents: MutableList<Event>?,
        doctor: Doctor?,
        chartNotes: ArrayList<ChartNotesResponse.QuestionnaireCTC>
    ): List<DetailItem> {
        val date = scheduleData.date?.let { dateUtils.formatDateRelative(it) }
        val result = ArrayList<DetailItem>()
        // Joins the event name and the raw date with an underscore, so eventName "Intake" with
        // date 5000 gives "Intake_5000". A null part appears as the text "null".
        val bucketKey = "${scheduleData.eventName}_${scheduleData.date}"
        val bucket = BucketItem(
            scheduleData.eventName, date ?: "", doctor?.name,
            doctor?.profileDisplayName ?: doctor?.name, bucketKey, scheduleData.date
        )
        val nonNullEvents = events.filterNotNull()
        if (nonNullEvents.isNotEmpty()) {
            result.add(DetailItem(ItemType.BUCKET, bucket))
        }
        for (event in nonNullEvents) {
            val eventDate = event.scheduleTime?.let { dateUtils.formatDateRelative(it) }
            val item = buildQuestionnaireItem(event, detail, eventDate, event.scheduleTime, bucketKey, doctor, chartNotes)
            if (item != null) {
                result.add(DetailItem(ItemType.QUESTIONNAIRE, item))
                result.add(createDivider())
            }
            pendingEvents?.remove(event)
        }
        // Dropping the divider that follows the last row stops the bucket from ending in a
        // divider.
        if (result.lastOrNull()?.type == ItemType.DIVIDER) {
            result.removeLast()
        }
        return result
    }

    /**
     * Appends this provider's schedules in the window that isWithinDaysFromToday accepts, skipping
     * schedules whose questionnaire events are all completed. The strip and the schedule rows are
     * added only when at least one schedule remains. The SCHEDULE_EVENT_CLICK row is appended in
     * every case.
     */
    private fun addSchedules(
        detail: PatientDetail,
        doctor: Doctor?,
        items: MutableList<DetailItem>,
        providerId: String,
        selectedScheduleId: String?
    ) {
        val schedules = getSchedules(detail, providerId)
        val scheduleItems = ArrayList<DetailItem>()

        if (schedules != null) {
            for (schedule in schedules) {
                // After getSchedules, ScheduleData.messages holds the attached Event list and
                // dataEvents holds the ProviderMessages. That is why messages is cast to events
                // here, while dataEvents is filtered to ProviderMessage further down. Archived and
                // null events are dropped, and the rest are sorted by scheduleTime, earliest
                // first.
                @Suppress("UNCHECKED_CAST")
                val dataEvents = (schedule.messages as List<Event?>?)
                    ?.filter { it?.archivedAt == null }
                    ?.filterNotNull()
                    ?.sortedBy { it.scheduleTime }

                // A date whose decimal text ends in "123" gets formatDateRelative's default
                // format. Every other date is formatted with the two explicit date-time patterns.
                val date = schedule.date?.let { time ->
                    if (time.toString().endsWith("123")) {
                        dateUtils.formatDateRelative(time)
                    } else {
                        dateUtils.formatDateRelative(time, "MMM d, yyyy, h:mm a", "MMM d, h:mm a")
                    }
                }
                val reminder = schedule.reminderTime?.let {
                    dateUtils.formatDateRelative(it, "MMM d, yyyy, h:mm a", "MMM d, h:mm a")
                }
                val questionnaireEvents = dataEvents?.filter { it.type.contains("questionnaire") }
                val totalEvents = questionnaireEvents?.size

                // Counts an event as completed only when its completion time is present and above
                // zero.
                val completedCount = questionnaireEvents
                    ?.filter { it.completed != null && it.completed!! > 0L }
                    ?.size
                // Collects every attachment event, completed or not, for the whole patient, so
                // each schedule row receives the same list.
                val attachedEvents = PatientDetailHelper.collectAttachmentEvents(detail, onlyUncompleted = false)

                val total = totalEvents ?: 0
                val completed = completedCount ?: 0
                // Three questionnaire events with all three completed means the schedule is
                // skipped. A schedule with no questionnaire events has total 0 and is kept.
                if (total > 0 && total == completed) continue

                val providerName = doctor?.profileDisplayName ?: doctor?.name
                val display = detail.patient?.name
                    ?: detail.patient.let { patient -> if (patient != null) patient.firstName else "" }
                // selectedScheduleId is the messageTimestamp passed to loadPatientDetails,
                // compared against the schedule id.
                val isSelected = schedule.id == selectedScheduleId

                val scheduleItem = ScheduleItem(
                    date, doctor?.name, providerName, schedule.eventName, total, schedule.id, completed,
                    reminder, dataEvents?.let { ArrayList(it) },
                    schedule.dataEvents?.filterIsInstance<ProviderMessage>()?.let { ArrayList(it) },
                    schedule.date, display ?: "", isSelected, ArrayList(attachedEvents)
                )
                scheduleItems.add(DetailItem(ItemType.SCHEDULE, scheduleItem))
                scheduleItems.add(createDivider())
            }
        }

        // The last entry is always a divider here, so removing it leaves dividers only between
        // schedule rows.
        if (scheduleItems.isNotEmpty()) {
            if (scheduleItems.lastOrNull()?.type == ItemType.DIVIDER) {
                scheduleItems.removeLast()
            }
            items.add(
                createStrip(
                    StripItem.ItemType.SCHEDULE, R.drawable.ic_schedule,
                    R.string.routine, R.color.category_unassessed
                )
            )
            items.addAll(scheduleItems)
        }
        items.add(DetailItem(ItemType.SCHEDULE_EVENT_CLICK, ScheduleEventClickItem))
    }

    /**
     * Passes -1 as sizeRes when no extra drawable is given. addSurveys and addConsiderations pass
     * a drawable in that slot.
     */
    private fun createStrip(
        type: StripItem.ItemType, iconRes: Int, textRes: Int, colorRes: Int,
        sizeRes: Int = -1
    ): DetailItem {
        return DetailItem(ItemType.STRIP, StripItem(iconRes, textRes, colorRes, sizeRes, type))
    }

    /**
     * Adds a survey strip, then one SURVEY row per questionnaire id listed under the doctor's
     * profile, in listed order. It returns without adding anything when the profile id or its id
     * list is missing or empty. Content is looked up first in content.questionnaire and then in
     * the profile's own questionnaires. An id found in neither is logged and produces no row.
     */
    private fun addSurveys(
        doctor: Doctor,
        detail: PatientDetail,
        items: MutableList<DetailItem>,
        chartNotes: ArrayList<ChartNotesResponse.QuestionnaireCTC>
    ) {
        val profileId = doctor.profile
        val qnnaireIds = detail.content?.profile?.get(profileId)?.surveyQuestionnaireIds
        if (profileId.isNullOrEmpty() || qnnaireIds.isNullOrEmpty()) return
        // Only the presence of a completed survey matters: it decides whether the strip gets the
        // chart drawable.
        val currentSurvey = detail.survey?.firstOrNull { it.completed != null }
        items.add(
            createStrip(
                StripItem.ItemType.SURVEY, R.drawable.ic_survey, R.string.survey_responses, R.color.icon_green,
                if (currentSurvey != null) R.drawable.ic_chart else -1
            )
        )
        val lastIndex = qnnaireIds.lastIndex
        qnnaireIds.forEachIndexed { index, id ->
            val node = detail.content?.questionnaire?.get(id)
                ?: detail.content?.profile?.get(profileId)?.questionnaires
                    ?.firstOrNull { it.id == id }
            // count covers every survey of this content id. completedSurveys keeps only finished
            // ones, newest completion first.
            val surveys = detail.survey?.filter { it.contentId == id }
            val count = surveys?.size ?: 0
            val completedSurveys = surveys?.filter { it.completed != null }
                ?.sortedByDescending { it.completed } ?: emptyList()
            val latestEvent = surveys?.maxByOrNull { it.time }
            // The event id is the last path segment of the survey url, so a url ending in "/abc"
            // gives "abc".
            val latestEventId = latestEvent?.let { Uri.parse(it.url).lastPathSegment }
            val responseEvent = completedSurveys.maxByOrNull { it.completed != null }
            val responseEventId = responseEvent?.let { Uri.parse(it.url).lastPathSegment }
            // Each attached survey of this content id contributes the message whose id is the
            // survey's first message id. contains() keeps each message only once.
            val linkedMessages = ArrayList<ProviderMessage>()
            val questionnaireMessages = patientDetailHelper.filterMessagesWithAttachments(detail.message)
            val attachedSurveys = patientDetailHelper.collectAttachmentEvents(detail, id, false)
            for (survey in attachedSurveys) {
                val message = questionnaireMessages.first { it.id == survey.message?.firstOrNull() }
                if (!linkedMessages.contains(message)) {
                    linkedMessages.add(message)
                }
            }
            // Chart notes are matched to this questionnaire through the response ids taken from
            // completed survey urls.
            val responseIds = completedSurveys.mapNotNull { Uri.parse(it.url).lastPathSegment }
            val matchedChartNotes = chartNotes.filter { responseIds.contains(it.id) }
            if (node != null) {
                val title = node.title ?: ""
                val responseCount = completedSurveys.size
                // Each date uses the completion time, or the survey time when completion is
                // missing.
                val dates = completedSurveys.map { dateUtils.formatDateRelative(it.completed ?: it.time) }
                val pendingSurveys = attachedSurveys.filter { it.completed == null }
                val item = SurveyItem(
                    title, count, responseCount, dates, id, latestEvent, latestEventId, responseEventId,
                    responseIds, doctor, matchedChartNotes, linkedMessages, pendingSurveys
                )
                items.add(DetailItem(ItemType.SURVEY, item))
                // A smaller-margin divider goes between survey rows but not after the row at the
                // last index.
                if (index != lastIndex) {
                    items.add(createDivider(R.dimen.survey_divider_margin))
                }
            } else {
                AppLog.logError("Questionnaire content not found id: $id")
            }
        }
    }

    /** The chart-note strip and its rows: HPI, chief complaints and medication, each opening CtcActivity. */
    private fun addCtc(doctor: Doctor, patientId: String, items: MutableList<DetailItem>) {
        items.add(createStrip(StripItem.ItemType.CTC, R.drawable.ic_chart, R.string.chart_notes, R.color.icon_green))
        items.add(DetailItem(ItemType.CTC, CtcItem(R.string.HPI_TITLE, R.drawable.ic_vitals_24, doctor, patientId)))
        items.add(DetailItem(ItemType.CTC, CtcItem(R.string.CHIEF_COMPLAINTS_TITLE, R.drawable.ic_symptom_24, doctor, patientId)))
        items.add(DetailItem(ItemType.CTC, CtcItem(R.string.MEDICATION_TITLE, R.drawable.ic_checklist_24, doctor, patientId)))
    }

    /**
     * Expects event.type in the form "questionnaire:<contentId>". Any type whose first
     * colon-separated part isn't exactly "questionnaire" returns null. For example,
     * "questionnaire:phq" looks up content id "phq" in content.questionnaire, and the description
     * is preferred over the title as the row text.
     */
    private fun buildQuestionnaireItem(
        event: Event, detail: PatientDetail,
        formattedDate: String?, time: Long?, bucketKey: String, doctor: Doctor?,
        chartNotes: ArrayList<ChartNotesResponse.QuestionnaireCTC>
    ): QuestionnaireItem? {
        // True only when a completion time above zero is present.
        val eligibleFlag = (event.completed ?: 0L) > 0L

        val parts = event.type.split(":")
        val isValid = parts[0] == "questionnaire"
        if (!isValid) return null
        val typeNodeId = parts[1]
        val type = detail.content?.questionnaire?.get(typeNodeId)
        val text = type?.description ?: type?.title
        // When the event has no completion time, this formats 0.
        val completedDate = dateUtils.formatDateRelative(event.completed ?: 0L)

        // Only chart notes whose id equals this event's id are attached to the row.
        return QuestionnaireItem(
            text, eligibleFlag, 1, doctor?.name, doctor?.profileDisplayName, formattedDate, typeNodeId,
            bucketKey, event.id, event.completed, completedDate, time, event.createdAt,
            chartNotes.filter { chartNote -> chartNote.id == event.id }, doctor,
            detail.patient?.id
        )
    }

    private fun createDivider(dimenRes: Int = R.dimen.divider_margin): DetailItem {
        return DetailItem(ItemType.DIVIDER, DividerItem(dimenRes))
    }

    /**
     * Keeps schedules whose provider list contains providerId and whose time is within the window,
     * sorted earliest first. Each message id is resolved against detail.message, and the event
     * name becomes the first message's title. Schedules that resolve to no message are dropped.
     * The remaining schedules are then rebuilt so messages holds the attachment events, and the
     * list is returned newest first.
     */
    private fun getSchedules(detail: PatientDetail, providerId: String): List<ScheduleData>? {
        return detail.schedule
            ?.asSequence()
            ?.filter { it.provider?.contains(providerId) == true }
            ?.filter { it.time?.let { time -> dateUtils.isWithinDaysFromToday(time) } ?: false }
            ?.sortedBy { it.time }
            ?.map { schedule ->
                InnerScheduleItem(schedule.time, schedule.reminder, schedule.message, schedule.id)
            }
            ?.map { scheduleItem ->
                val messages = scheduleItem.message
                    ?.flatMap { id ->
                        detail.message
                            ?.filter { it.id == id }
                            ?.sortedBy { it.time }
                            ?: emptyList()
                    }
                // At this step both messages and dataEvents hold the same resolved
                // ProviderMessages.
                ScheduleData(
                    scheduleItem.time, scheduleItem.reminder, messages?.firstOrNull()?.title,
                    messages, scheduleItem.id, messages ?: emptyList()
                )
            }
            ?.filter { (it.messages?.size ?: 0) > 0 }
            ?.map { scheduleData ->
                val dataEvents = scheduleData.messages
                    ?.flatMap { message ->
                        (message as ProviderMessage).buildAttachments()
                            .map { attachment -> detail.event?.firstOrNull { it.id == attachment.referenceEvent } }
                            .sortedBy { it?.scheduleTime }
                    }
                // messages now carries the events and dataEvents keeps the ProviderMessages.
                // addSchedules relies on this split.
                ScheduleData(
                    scheduleData.date, scheduleData.reminderTime, scheduleData.eventName,
                    dataEvents, scheduleData.id, scheduleData.dataEvents
                )
            }
            ?.sortedByDescending { it.date }
            ?.toList()
    }

    /**
     * Unlike getSchedules, there is no provider filter, and only messages whose referenceType
     * items include "questionnaire" are kept. Attachments are matched only against pendingEvents,
     * so events that aren't pending come back as null. The date window is applied after the events
     * are attached, and the result is returned newest first.
     */
    private fun getQuestionnaireSchedules(detail: PatientDetail, pendingEvents: List<Event>?): List<ScheduleData>? {
        return detail.schedule
            ?.asSequence()
            ?.sortedBy { it.time }
            ?.map { schedule ->
                InnerScheduleItem(schedule.time, schedule.reminder, schedule.message, schedule.id)
            }
            ?.map { scheduleItem ->
                val messages = getQuestionnaireMessages(scheduleItem, detail)
                ScheduleData(
                    scheduleItem.time, scheduleItem.reminder, messages?.firstOrNull()?.title,
                    messages, scheduleItem.id, messages ?: emptyList()
                )
            }
            ?.filter { (it.messages?.size ?: 0) > 0 }
            ?.map { scheduleData ->
                ScheduleData(
                    scheduleData.date, scheduleData.reminderTime, scheduleData.eventName,
                    getAttachedQuestionnaireEvents(scheduleData, pendingEvents), scheduleData.id, scheduleData.dataEvents
                )
            }
            ?.filter { it.date?.let { time -> dateUtils.isWithinDaysFromToday(time) } ?: false }
            ?.sortedByDescending { it.date }
            ?.toList()
    }

    // Links the questionnaire attachments of each schedule message to the matching pending events
    private fun getAttachedQuestionnaireEvents(scheduleData: ScheduleData, events: List<Event>?): List<Event?>? {
        // Within each message, attachments with no matching pending event become null and sort
        // before the dated ones. The order across messages follows the schedule's message order.
        return scheduleData.messages?.flatMap { message ->
            (message as ProviderMessage).buildAttachments()
                .filter { it.referenceType == "questionnaire" }
                .map { attachment -> events?.firstOrNull { it.id == attachment.referenceEvent } }
                .sortedBy { it?.scheduleTime }
        }
    }

    /**
     * Keeps the schedule's message-id order. An id with no matching questionnaire message
     * contributes nothing.
     */
    private fun getQuestionnaireMessages(scheduleItem: InnerScheduleItem, detail: PatientDetail): List<ProviderMessage>? {
        return scheduleItem.message?.flatMap { id ->
            detail.message?.filter { message ->
                message.id == id && message.referenceType?.items?.contains("questionnaire") == true
            } ?: emptyList()
        }
    }

    /**
     * Sets lastReminderTime in place on the ScheduleItem whose scheduleId equals messageId. It
     * then sets state to a copy of the patient detail state holding the same list. This replaces
     * the current child state even when no row matches.
     */
    private fun updateItemNote(
        l2: PatientDetailNavState, messageId: String, workDue: String?
    ) {
        val items = l2.detailItems
        val existingIndex = items.indexOfFirst {
            it.patientDetail is ScheduleItem && (it.patientDetail as ScheduleItem).scheduleId == messageId
        }
        if (existingIndex != -1) {
            val updated = items[existingIndex].patientDetail as? ScheduleItem
            updated?.lastReminderTime = workDue
        }
        state.setValue(l2.copy(detailItems = items))
    }

    /**
     * Acts only when the current state is RemindNowNavState sitting over a PatientDetailNavState;
     * otherwise nothing changes.
     */
    private fun updateCurrentSchedule(itemId: String, itemData: String?) {
        val currentState = state.value
        if (currentState is RemindNowNavState &&
            currentState.prevState is PatientDetailNavState) {
            updateItemNote(currentState.prevState as PatientDetailNavState, itemId, itemData)
        }
    }

    /**
     * Handles the two parents a RemindNowNavState can return to: the patient detail state gets its
     * row updated, and a ScheduleDetailNavState gets a schedule copy with the new reminder text.
     * Both cases fire dismissSignal. Any other parent is only logged, and nothing happens unless
     * the current state is RemindNowNavState.
     */
    private fun updateNavigatedItem(itemId: String, itemData: String?) {
        val currentState = state.value
        if (currentState is RemindNowNavState) {
            val prevState = currentState.prevState
            if (prevState is PatientDetailNavState) {
                updateCurrentSchedule(itemId, itemData)
                dismissSignal.clearValue()
                return
            }
            if (prevState is ScheduleDetailNavState) {
                val updatedSchedule = prevState.schedule.copy(lastReminderTime = itemData)
                state.setValue(prevState.copy(schedule = updatedSchedule))
                dismissSignal.clearValue()
                return
            }
            AppLog.logError("Wrong Navigation State")
        }
    }

    /**
     * Adds nothing without recommendations. Otherwise it adds a strip, a title row and one row per
     * recommendation, each carrying the patient's first and last name, with empty text for missing
     * names.
     */
    private fun addConsiderations(detail: PatientDetail, doctor: Doctor?, items: MutableList<DetailItem>, providerId: String?) {
        if (!detail.recommendation.isNullOrEmpty()) {
            items.add(
                createStrip(
                    StripItem.ItemType.CONSIDERATION, R.drawable.ic_consideration, R.string.considerations,
                    R.color.icon_green, R.drawable.ic_consideration_badge
                )
            )
            items.add(DetailItem(ItemType.CONSIDERATION_TITLE, ConsiderationTitleItem))
            // Ordered by RecommendationComparator over each recommendation's schedule.
            val schedules = detail.schedule.orEmpty().associate {
                // Maps each schedule id to a ScheduleData built from its own fields, so the
                // comparator can order recommendations by their schedules.
                it.id to ScheduleData(it.time, it.reminder, it.event, null, it.id, emptyList())
            }
            // A recommendation whose scheduleId matches no schedule is compared as this all-null
            // entry with an empty id.
            val none = ScheduleData(null, null, null, null, "", emptyList())
            detail.recommendation?.sortedWith { a, b ->
                RecommendationComparator().compare(schedules[a.scheduleId] ?: none, schedules[b.scheduleId] ?: none)
            }?.forEach { recommendation ->
                val firstName = detail.patient?.firstName ?: ""
                val lastName = detail.patient?.lastName ?: ""
                items.add(DetailItem(ItemType.CONSIDERATION, ConsiderationItem(firstName, lastName, recommendation)))
            }
        }
    }

    /**
     * Builds a bucket of questionnaires not tied to a schedule. The header, with name "-1" and no
     * date, is always added, so the result is never empty. Only events whose scheduleTime is
     * within the window get rows, dated by createdAt, yet every passed event is removed from
     * pendingEvents.
     */
    private fun buildOtherQuestionnaires(
        events: List<Event>,
        detail: PatientDetail,
        pendingEvents: MutableList<Event>,
        doctor: Doctor?,
        chartNotes: ArrayList<ChartNotesResponse.QuestionnaireCTC>
    ): List<DetailItem> {
        val result = ArrayList<DetailItem>()
        // Appending the current time in milliseconds gives buckets built at different moments
        // different keys.
        val bucketKey = "OtherQuestionnaires_" + System.currentTimeMillis()
        val bucket = BucketItem("-1", null, doctor?.name, doctor?.profileDisplayName, bucketKey, 0L)
        result.add(DetailItem(ItemType.BUCKET, bucket))
        val dueEvents = events.filter { event ->
            event.scheduleTime?.let { dateUtils.isWithinDaysFromToday(it) } ?: false
        }
        for (event in dueEvents) {
            val date = event.createdAt?.let { dateUtils.formatDateRelative(it) }
            val item = buildQuestionnaireItem(event, detail, date, event.createdAt, bucketKey, doctor, chartNotes)
            if (item != null) {
                result.add(DetailItem(ItemType.QUESTIONNAIRE, item))
                result.add(createDivider())
            }
        }
        // When called with pendingEvents as both arguments, as addQuestionnaires does for
        // leftovers, this empties the list.
        pendingEvents.removeAll(events)
        if (result.lastOrNull()?.type == ItemType.DIVIDER) {
            result.removeLast()
        }
        return result
    }

    /**
     * The next appointment falls back from the launch extra to the selected patient, then to this
     * patient.
     */
    private fun addPersonalDetail(patient: Patient, items: MutableList<DetailItem>, selectedPatient: Patient?) {
        // A stored nextSchedule of 0 counts as unset and falls through to the patient values. The
        // only caller here passes selectedPatient as null.
        val status = patient.verificationStatus
        val nextSchedule = sharedStore.nextSchedule?.takeIf { it != 0L }
            ?: selectedPatient?.nextSchedule
            ?: patient.nextSchedule
        val personalDetail = PersonalDetailItem(
            patient.fullName, patient.email, patient.phone, patient.verified == true,
            status.iconRes, status.colorRes, sharedStore.qnnaireStatus, nextSchedule
        )
        // Inserting at index 0 keeps the personal detail first, whatever is already in the list.
        items.add(0, DetailItem(ItemType.PERSONAL_DETAIL, personalDetail))
    }

    /**
     * Gathers this provider's unarchived questionnaire events, oldest created first, as
     * pendingEvents. It then walks the questionnaire schedules newest first. Before each
     * schedule's bucket, it places an "other" bucket holding the pending events created after that
     * schedule's latest scheduleTime. Events still pending at the end get a final "other" bucket.
     * The section always closes with a divider and the SEND_QUESTIONNAIRE row.
     */
    private fun addQuestionnaires(
        doctor: Doctor?,
        detail: PatientDetail,
        items: MutableList<DetailItem>,
        providerId: String?,
        chartNotes: ArrayList<ChartNotesResponse.QuestionnaireCTC>
    ) {
        items.size
        val pendingEvents = detail.event
            ?.filter {
                it.type.contains("questionnaire") &&
                    it.provider == providerId && it.archivedAt == null
            }
            ?.sortedBy { it.createdAt }
            ?.toMutableList()

        // Events attached to any schedule are removed from pendingEvents first, so "other" buckets
        // list only events that no schedule carries.
        val schedules = getQuestionnaireSchedules(detail, pendingEvents)
        if (schedules != null) {
            for (schedule in schedules) {
                @Suppress("UNCHECKED_CAST")
                val events = schedule.messages as? List<Event>
                if (events != null && pendingEvents != null) {
                    pendingEvents.removeAll(events)
                }
            }
        }

        val questionnaireItems = ArrayList<DetailItem>()
        if (schedules != null) {
            for (schedule in schedules) {
                @Suppress("UNCHECKED_CAST")
                val scheduleEvents = (schedule.messages as List<Event?>?)
                    ?.sortedBy { it?.scheduleTime }
                val bucketItems = if (!scheduleEvents.isNullOrEmpty()) {
                    buildBucket(schedule, scheduleEvents, detail, pendingEvents, doctor, chartNotes)
                } else {
                    null
                }
                // Stays 0 when no event has a scheduleTime, and in that case no "other" bucket is
                // built for this schedule.
                val latestTime = scheduleEvents
                    ?.maxByOrNull { it?.scheduleTime ?: 0L }
                    ?.scheduleTime ?: 0L
                // With schedule events at scheduleTime 100 and 200, a pending event created at 250
                // goes into a bucket here and leaves pendingEvents. One created at 150 stays
                // pending for an older schedule or for the final bucket.
                val otherItems = if (latestTime > 0L) {
                    val laterEvents = pendingEvents?.filter { (it.createdAt ?: 0L) > latestTime }
                    if (pendingEvents != null && !laterEvents.isNullOrEmpty()) {
                        buildOtherQuestionnaires(laterEvents, detail, pendingEvents, doctor, chartNotes)
                    } else {
                        null
                    }
                } else {
                    null
                }
                // The "other" bucket goes before the schedule's own bucket.
                if (!otherItems.isNullOrEmpty()) {
                    questionnaireItems.addAll(otherItems)
                }
                if (!bucketItems.isNullOrEmpty()) {
                    questionnaireItems.addAll(bucketItems)
                }
            }
        }

        if (!pendingEvents.isNullOrEmpty()) {
            val remainingItems = buildOtherQuestionnaires(pendingEvents, detail, pendingEvents, doctor, chartNotes)
            if (remainingItems.isNotEmpty()) {
                questionnaireItems.addAll(remainingItems)
            }
        }
        if (questionnaireItems.isNotEmpty()) {
            items.addAll(questionnaireItems)
        }
        items.size
        items.add(createDivider())
        items.add(DetailItem(ItemType.SEND_QUESTIONNAIRE, SendQuestionnaireItem))
    }

    fun signalRefresh() {
        refreshSignal.clearValue()
    }

    /**
     * Fetches without forcing, and returns null when the detail is missing or no recommendation
     * has that id.
     */
    suspend fun findRecommendation(recommendationId: String?): Recommendation? {
        val data = repository.getPatientDetail(
            sharedStore.providerId ?: "", sharedStore.patientId ?: "", false)
        return data?.recommendation?.firstOrNull { it.id == recommendationId }
    }




    /**
     * Returns from SelectQuestionnaireNavState to its patient detail parent and fires
     * refreshSignal. Any other state is only logged.
     */
    fun restoreLoadedState() {
        val s = state.value
        if (s is SelectQuestionnaireNavState && s.prevState is PatientDetailNavState) {
            this.state.setValue(s.prevState)
            this.refreshSignal.clearValue()
            return
        }
        AppLog.logError("wrong state")
    }

    /**
     * Returns from SendQuestionnaireNavState to its SelectQuestionnaireNavState parent, and fires
     * scrollSignal when navigating is true.
     */
    fun restoreSavedState(navigating: Boolean = false) {
        val currentState = state.value
        if (currentState !is SendQuestionnaireNavState || currentState.prevState !is SelectQuestionnaireNavState) {
            AppLog.logError("wrong state")
            return
        }
        this.state.setValue(currentState.prevState)
        if (navigating) {
            scrollSignal.clearValue()
        }
    }

    fun setState(state: NavState) {
        this.state.setValue(state)
    }

    /**
     * Sets LoadingNavState on the calling thread, then fetches and builds rows on the IO
     * dispatcher. The result is posted only if no newer load has started. messageTimestamp is
     * passed to addSchedules as the id of the schedule to mark as selected.
     */
    fun loadPatientDetails(force: Boolean, messageTimestamp: String? = null) {
        if (!sharedStore.isReadyToLoad()) {
            AppLog.logError("Invalid shared store")
            return
        }

        state.setValue(LoadingNavState)
        // Load A takes 1 and load B takes 2. If A ends after B, it sees latestLoad as 2 and posts
        // nothing.
        val load = ++latestLoad

        val items = mutableListOf<DetailItem>()

        viewModelScope.launch(Dispatchers.IO) {
            try {
                coroutineScope {
                    val providerId = sharedStore.providerId ?: ""
                    val patientId = sharedStore.patientId ?: ""
                    val patientDetail = repository.getPatientDetail(providerId, patientId, force)
                    // A missing detail posts ErrorNavState, subject to the same latest-load check.
                    if (patientDetail == null) {
                        if (load == latestLoad) state.postValue(ErrorNavState)
                        return@coroutineScope
                    }
                    val doctor = sharedStore.doctor
                    // Chart notes are an empty list when the repository returns no detail.
                    val chartNotes = ArrayList(
                        ctcDetailRepository.getCtcDetail(providerId, patientId)?.questionnaire.orEmpty()
                    )
                    patientDetail.patient?.let {
                        addPersonalDetail(it, items, null)
                        // The quick-action row after it: open tickets, pending surveys, this provider's schedules
                        items.add(DetailItem(ItemType.QUICK_ACTION, QuickActionItem(
                            it.firstName ?: "", it.email ?: "", doctor!!,
                            patientDetail.ticket?.count { ticket -> ticket.status == "open" } ?: 0,
                            ArrayList(patientDetailHelper.collectAttachmentEvents(patientDetail)),
                            patientDetail.schedule?.filter { s -> s.provider?.contains(providerId) == true }?.mapTo(ArrayList()) { s -> s.id }
                        )))
                    }
                    // The call order fixes the order of the screen's sections.
                    addConsiderations(patientDetail, doctor, items, providerId)
                    addSchedules(patientDetail, doctor, items, providerId, messageTimestamp)
                    addQuestionnaires(doctor, patientDetail, items, providerId, chartNotes)
                    // Surveys are keyed by the doctor's profile id, and the chart-note rows carry the
                    // doctor, so both are skipped without a doctor.
                    if (doctor != null) {
                        addSurveys(doctor, patientDetail, items, chartNotes)
                        addCtc(doctor, patientId, items)
                    }
                    if (load == latestLoad) state.postValue(PatientDetailNavState(items, patientDetail, force))
                }
            } catch (e: ConcurrentModificationException) {
                AppLog.logThrowable(e)
            } catch (e: Exception) {
                AppLog.logException(e, "Patient Details could not be fetched")
                if (load == latestLoad) state.postValue(ErrorNavState)
            }
        }
    }

    /**
     * Returns from ScheduleDetailNavState to its patient detail parent with that schedule's
     * reminder text replaced. Any other state is ignored.
     */
    fun updateEventItem(eventId: String, itemData: String?) {
        val currentState = state.value
        if (currentState is ScheduleDetailNavState && currentState.prevState is PatientDetailNavState) {
            updateItemNote(currentState.prevState as PatientDetailNavState, eventId, itemData)
        }
    }

    /**
     * Formats the timestamp with the explicit date-time patterns. It takes effect only while
     * RemindNowNavState is current.
     */
    fun updateEventTime(eventId: String, timestamp: Long) {
        updateNavigatedItem(
            eventId,
            dateUtils.formatDateRelative(timestamp, "MMM d, yyyy, h:mm a", "MMM d, h:mm a")
        )
    }

    /**
     * Like the other navigate methods, this pushes a new state holding the current one as
     * prevState, which the restore and update methods later unwrap.
     */
    fun navigateToScheduleItem(scheduleItem: ScheduleItem) {
        val current = state.value
        if (current != null) {
            state.setValue(ScheduleDetailNavState(scheduleItem, current, sharedStore))
        }
    }

    fun navigateToRecommendation(recommendation: Recommendation) {
        state.value?.let { current ->
            state.setValue(ConsiderationNavState(sharedStore, recommendation, current))
        }
    }

    fun navigateToNote(workDue: String?) {
        // When state is null it stays null; otherwise the current state becomes the parent of the
        // new one.
        state.setValue(if (state.value == null) null else PendingSurveyNavState(sharedStore,
            workDue, state.value!!))
    }

    fun openQuestionnaire(
        contentId: String,
        eventId: String,
        type: String?,
        isSurvey: Boolean,
        doctorName: String?,
        time: Long?
    ) {
        val prevState = state.value
        if (prevState == null) return
        // The survey details pass the survey flag, doctor name and time through to the history
        // screen.
        val navState = QuestionnaireHistoryNavState(
            eventId,
            contentId,
            type,
            prevState,
            sharedStore,
            HistoryDetailLoaded.SurveyDetails(isSurvey, doctorName, time)
        )
        state.setValue(navState)
    }

    /**
     * The content id comes from getTypeSubtype and the type text from name. An
     * IndexOutOfBoundsException raised here is logged, and state is left unchanged.
     */
    fun openQnnaireEvent(
        qnnaireEvent: QnnaireEvent<*>,
        name: String,
        surveyData: SingleSurveyResponseAdapterItem
    ) {
        try {
            if (!qnnaireEvent.getTypeSubtype().isNullOrEmpty()) {
                val contentId = qnnaireEvent.getTypeSubtype() ?: ""
                openQuestionnaire(contentId, qnnaireEvent.id, name,
                    true, surveyData.linkedMessage?.title, surveyData.linkedMessage?.time)
            } else {
                AppLog.logError("Content id is null for questionnaire")
            }
        } catch (e: IndexOutOfBoundsException) {
            AppLog.logException(e, "Questionnaire content not found")
        }
    }

    fun navigateToSurvey(workDue: String?) {
        state.value?.let { current ->
            state.setValue(RemindNowNavState(workDue, sharedStore, current))
        }
    }

    fun navigateToSummary() {
        state.setValue(if (state.value == null) null else SummaryNavState(sharedStore,
            state.value!!))
    }

    fun navigateToDetail() {
        val current = state.value
        // Sets null when there is no current state.
        state.setValue(if (current != null) SelectQuestionnaireNavState(sharedStore, current) else null)
    }

    /**
     * Has an effect only from SelectQuestionnaireNavState; every other state is ignored.
     */
    fun showQuestionnaire(questionnaire: QuestionnaireV2) {
        when (val current = state.value) {
            is SelectQuestionnaireNavState -> {
                state.setValue(SendQuestionnaireNavState(sharedStore,
                    current, questionnaire, null))
            }
            else -> Unit
        }
    }

    fun showQuestionnaireContent(contentId: String, name: String, linkedMessages: List<ProviderMessage>?) {
        val current = state.value
        if (current != null) {
            val newState = SingleSurveyResponseNavState(contentId, name, sharedStore, current, linkedMessages)
            state.setValue(newState)
        }
    }

    /**
     * Pushes SurveyResponsesNavState over the current state, and only logs when there is none.
     */
    fun navigateToPrevious() {
        state.value?.let {
            state.setValue(SurveyResponsesNavState(sharedStore, it))
        } ?: AppLog.logError("Current state should not be null")
    }

    /**
     * Returns early when the patient or provider id is missing or empty. Failures of the request
     * are logged and change no state.
     */
    fun submitFeedback(recommendationID: String, feedbackMap: Map<String, Any>) {
        val patientId = sharedStore.patientId
        if (patientId.isNullOrEmpty() || sharedStore.providerId.isNullOrEmpty()) {
            AppLog.logError("Error Patching Feedback PatiendDetailStore returns null")
            return
        }

        viewModelScope.launch {
            try {
                repository.submitRecommendationFeedback(sharedStore.providerId ?: "", sharedStore.patientId ?: "",
                    recommendationID, feedbackMap)
            } catch (e: Exception) {
                AppLog.logException(e, "Feedback could not be sent")
            }
        }
    }

    /**
     * Uses the provider, patient and doctor of the given state's store. A completed patient event
     * with the state's eventId is preferred, and a completed survey with that id is the fallback.
     * When neither is found, or the detail or profile questionnaires are missing, null is posted.
     */
    fun loadQuestionnaireDetail(state: QuestionnaireHistoryNavState) {
        viewModelScope.launch {
            val patientDetail = repository.getPatientDetail(
                state.sharedStore.providerId ?: "", state.sharedStore.patientId ?: "", false)

            val content = patientDetail?.content
            val profile = if (content != null) {
                content.getQuestionnaires(state.sharedStore.doctor?.profile ?: "")
            } else {
                null
            }

            val liveData = questionnaireLiveData
            val historyDetailLoaded = if (patientDetail != null && profile != null) {
                val event = patientDetail.event?.firstOrNull {
                    it.id == state.eventId && (it.completed ?: 0L) > 0L
                }
                if (event != null) {
                    HistoryDetailLoaded(
                        event.toQnnaireEvent(), profile, state.name,
                        event.toQnnaireEvent().doctor?.name, false, state.surveyDetail
                    )
                } else {
                    patientDetail.survey?.firstOrNull {
                        it.id == state.eventId && (it.completed ?: 0L) > 0L
                    }?.questionnaireEvent?.let { questionnaireEvent ->
                        HistoryDetailLoaded(
                            questionnaireEvent, profile, state.name,
                            state.sharedStore.doctor?.name, false, state.surveyDetail
                        )
                    }
                }
            } else null

            liveData.postValue(historyDetailLoaded)
        }
    }
}
