package com.calnovex.provider.patient

import com.calnovex.provider.table
import app.questionnaire.answer.QuestionAdapter
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.adapter.PastMessagesFragment
import app.dashboard.items.ListItem
import app.dashboard.items.QuestionnaireItem
import app.binding.HeaderBinding
import app.dashboard.items.SendQuestionnaireItem
import app.dashboard.items.StripItem
import app.dashboard.items.SurveyItem
import app.navstate.PatientDetailNavState
import app.navstate.PatientDetailViewModel
import app.navstate.QuestionnaireHistoryNavState
import app.dashboard.items.ScheduleItem
import com.calnovex.provider.patient.detail.schedule.ScheduleDetailFragment
import com.calnovex.provider.patient.detail.schedule.ScheduleItemBottomSheet
import com.google.android.material.datepicker.MaterialDatePicker
import androidx.appcompat.widget.Toolbar
import app.ui.common.SingleSurveyResponseAdapter
import com.calnovex.provider.patient.detail.survey.SurveyResponsesAdapter
import app.ui.results.AgendaAdapter
import com.calnovex.core.view.LoaderButton
import com.calnovex.provider.R
import com.calnovex.provider.models.Schedule
import com.calnovex.provider.patient.detail.PatientDetailActivity
import com.calnovex.provider.signIn
import com.calnovex.provider.startStandInServer
import com.calnovex.provider.summaryRow
import com.calnovex.provider.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.ProviderStubServer
import java.util.Calendar

/** The patient's screen: send a questionnaire, survey responses, schedule an event, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class PatientDetailFlowsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ProviderStubServer

    @Before
    fun setUp() {
        server = startStandInServer()
        signIn()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun copy(row: MutableMap<String, Any?>, vararg changes: Pair<String, Any?>) =
        ((row as java.util.LinkedHashMap<String, Any?>).clone() as MutableMap<String, Any?>).apply { putAll(changes) }

    /** Alex Moreno's screen opened from home's patient list, once its summary is shown. */
    private fun openPatient(): ActivityScenario<PatientDetailActivity> {
        val scenario = com.calnovex.provider.openPatient("Alex Moreno")
        waitFor { scenario.list()?.adapter?.itemCount ?: 0 > 0 }
        return scenario
    }

    private fun ActivityScenario<PatientDetailActivity>.list(): RecyclerView? {
        var list: RecyclerView? = null
        onActivity { list = it.findViewById(R.id.patientDetailList) }
        return list
    }

    /** Taps the first summary row whose item matches [row] (at [viewId] inside it, when given). */
    private fun ActivityScenario<PatientDetailActivity>.tapRow(viewId: Int? = null, row: (ListItem) -> Boolean) =
        summaryRow(row).let { if (viewId == null) it else it.findViewById(viewId) }.performClick()

    private fun ActivityScenario<PatientDetailActivity>.activity(): PatientDetailActivity {
        var activity: PatientDetailActivity? = null
        onActivity { activity = it }
        return activity!!
    }

    /** Taps schedule sc-1's row of the summary; its detail screen once the card is shown. */
    private fun ActivityScenario<PatientDetailActivity>.scheduleDetail(): ScheduleDetailFragment {
        tapRow { it is ScheduleItem && it.scheduleId == "sc-1" }
        var fragment: ScheduleDetailFragment? = null
        waitFor {
            fragment = activity().supportFragmentManager.primaryNavigationFragment?.childFragmentManager
                ?.fragments?.firstOrNull { it is ScheduleDetailFragment } as ScheduleDetailFragment?
            fragment?.view != null
        }
        fragment!!.card()
        return fragment!!
    }

    /** The schedule's card, the first row of its detail screen. */
    private fun ScheduleDetailFragment.card(): View {
        waitFor { (view as RecyclerView?)?.findViewHolderForAdapterPosition(0) != null }
        return (requireView() as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** The cardiology profile offers Intake and Follow-up to send; Intake is its survey questionnaire. */
    private fun offerFollowUp() = server.table("profiles").first { it["id"] == "prof-cardio" }
        .putAll(mapOf("questionnaire" to listOf("q-intake", "q-followup"), "survey_questionnaire" to listOf("q-intake")))

    private fun PatientDetailActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.e0) as androidx.navigation.fragment.NavHostFragment).navController.currentDestination?.id

    private fun PatientDetailActivity.viewModelState() =
        androidx.lifecycle.ViewModelProvider(this)[PatientDetailViewModel::class.java].state.value

    /** The list [id] of the current screen once it shows [count] rows. */
    private fun PatientDetailActivity.rowsOf(id: Int, count: Int): RecyclerView {
        var list: RecyclerView? = null
        waitFor { list = findViewById(id); list?.adapter?.itemCount == count && list?.findViewHolderForAdapterPosition(0) != null }
        return list!!
    }

    /** Pick a questionnaire, preview it on the send screen, send it; the server and then the summary hold it. */
    @Test
    fun sendQuestionnaire() {
        offerFollowUp()
        val patient = openPatient()
        patient.tapRow { it is SendQuestionnaireItem }
        val activity = patient.activity()
        // The survey questionnaire is left out of the list
        val row = activity.rowsOf(R.id.s0, 1).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Follow-up", row.findViewById<TextView>(R.id.messageText).text.toString())
        row.performClick()
        waitFor { activity.findViewById<TextView>(R.id.textInput) != null }
        assertEquals("Follow-up", activity.title.toString())
        activity.findViewById<TextView>(R.id.textInput).text = "Please fill this in"
        activity.findViewById<LoaderButton>(R.id.submitButton).button.performClick()

        waitFor { server.table("messages").any { it["recipient"] == "pt-1" && it["ref_id"] == "q-followup" } }
        assertEquals("Please fill this in", server.table("messages").single { it["ref_id"] == "q-followup" }["text"])
        val event = server.table("events").single { it["user"] == "pt-1" && it["type"] == "questionnaire:q-followup" }
        // Back from the list, the summary is read again and its rows show the questionnaire sent
        activity.rowsOf(R.id.s0, 1)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { (patient.list()?.adapter as AgendaAdapter?)?.items.orEmpty().any { (it.patientDetail as? QuestionnaireItem)?.eventId == event["id"] } }
        val sent = patient.summaryRow { it is QuestionnaireItem && it.eventId == event["id"] }
        assertEquals("Follow-up check", HeaderBinding.bind(sent).label.text.toString())
    }

    /** The schedule's detail: change its date (the server's time carries the marker), cancel then confirm its deletion. */
    @Test
    fun scheduleDetail() {
        val before = server.table("schedules").first { it["id"] == "sc-1" }["time"]
        val patient = openPatient()
        val activity = patient.activity()
        val first = patient.scheduleDetail()
        first.card().findViewById<View>(R.id.gridImage).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = first.childFragmentManager.findFragmentByTag("edit_date") as MaterialDatePicker<*>
        picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        waitFor { server.table("schedules").first { it["id"] == "sc-1" }["time"] != before }
        assertTrue(server.table("schedules").first { it["id"] == "sc-1" }["time"].toString().endsWith("123"))
        waitFor { activity.viewModelState() is PatientDetailNavState && patient.list()?.adapter?.itemCount ?: 0 > 0 }

        val second = patient.scheduleDetail()
        fun sheet(): ScheduleItemBottomSheet {
            activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_delete, 0)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return second.childFragmentManager.findFragmentByTag("scheduleDeleteBottomSheet") as ScheduleItemBottomSheet
        }
        // Closing the sheet changes nothing
        sheet().requireDialog().findViewById<View>(R.id.closeButton).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(server.table("schedules").any { it["id"] == "sc-1" })
        sheet().requireDialog().findViewById<View>(R.id.confirmButton).performClick()
        waitFor { server.table("schedules").none { it["id"] == "sc-1" } }
        waitFor { (activity.viewModelState() as? PatientDetailNavState)?.detailItems.orEmpty()
            .none { (it.patientDetail as? ScheduleItem)?.scheduleId == "sc-1" } }
    }

    /** The answered surveys from the server; one survey's responses newest first; tapping one shows its history with the saved answers; back from each, one screen a press. */
    @Test
    fun surveyResponses() {
        offerFollowUp()
        val now = System.currentTimeMillis()
        server.table("events").first { it["id"] == "ev-2" }["completed"] = now - 7_200_000L
        // The answer the patient saved (as PATCH /user/{patient}/event/{event} keeps it)
        server.table("events").first { it["id"] == "ev-2" }["question"] =
            listOf(mapOf("id" to "q1", "version" to 2, "answer" to listOf(mapOf("id" to "q1", "answer" to "Headache"))))
        // A second answer of the same survey, an hour later (copies of the seed's entries, as the server keeps them)
        server.table("events").add(copy(server.table("events").first { it["id"] == "ev-2" }, "id" to "ev-5", "completed" to now - 600_000L))
        server.table("surveys").add(copy(server.table("surveys").first { it["id"] == "sv-1" }, "id" to "sv-2", "_event" to "ev-5"))
        val patient = openPatient()
        patient.tapRow { it is SurveyItem }
        val activity = patient.activity()
        val surveys = activity.rowsOf(R.id.recyclerView, 1)
        val survey = (surveys.adapter as SurveyResponsesAdapter).items.single()
        assertEquals("q-intake" to "Intake", survey.contentId to survey.name)
        assertEquals(2, survey.responseDates.size)

        surveys.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val responses = activity.rowsOf(R.id.s0, 2)
        assertEquals(listOf("sv-2", "sv-1"), (responses.adapter as SingleSurveyResponseAdapter).items.map { it.surveyEvent.id })
        responses.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val history = activity.viewModelState() as QuestionnaireHistoryNavState
        assertEquals("sv-1", history.eventId)
        // The history screen lists the saved answer under its question
        var rows: RecyclerView? = null
        waitFor { rows = activity.findViewById(R.id.recycler_view); (rows?.adapter?.itemCount ?: 0) > 0 }
        val q1 = (rows!!.adapter as QuestionAdapter).items.indexOfFirst { it.question.id == "q1" }
        waitFor { rows!!.findViewHolderForAdapterPosition(q1) != null }
        val row = rows!!.findViewHolderForAdapterPosition(q1)!!.itemView
        assertEquals("Headache", row.findViewById<TextView>(R.id.answerTv).text.toString())
        // Back from the history, the responses list and the surveys: one screen a press, to the summary
        for (screen in listOf(R.id.singleSurveyResponseFragment, R.id.surveyResponsesFragment, R.id.patientDetailFragment)) {
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(screen, activity.destination())
        }
        // in the state it had: "Send a questionnaire" lists the questionnaire to send
        patient.tapRow { it is SendQuestionnaireItem }
        activity.rowsOf(R.id.s0, 1)
    }

    /** A survey answered once opens its history straight; back returns to the summary in the state it had. */
    @Test
    fun surveyResponsesOfOneAnswer() {
        offerFollowUp()
        server.table("events").first { it["id"] == "ev-2" }["completed"] = System.currentTimeMillis() - 7_200_000L
        val patient = openPatient()
        patient.tapRow { it is SurveyItem }
        val activity = patient.activity()
        activity.rowsOf(R.id.recyclerView, 1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.questionnaireHistoryFragment, activity.destination())
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.patientDetailFragment, activity.destination())
        patient.tapRow { it is SendQuestionnaireItem }
        activity.rowsOf(R.id.s0, 1)
    }

    /** Schedule an event with a chosen date and event; the past-messages sheet lists its due messages. */
    @Test
    fun scheduleEventWithPastMessages() {
        server.table("profiles").first { it["id"] == "prof-cardio" }["events"] = listOf(
            mapOf("id" to "q-followup", "type" to "questionnaire", "name" to "Follow-up",
                "message" to listOf(mapOf("id" to "pm-1", "title" to "Check-in", "text" to "How are you feeling?", "delay" to 0L))))
        val patient = openPatient()
        patient.tapRow(R.id.mainButton) { it is app.dashboard.items.ScheduleEventClickItem }
        val started = shadowOf(patient.activity()).nextStartedActivityForResult.intent
        val scenario = ActivityScenario.launchActivityForResult<Activity>(
            Intent(started).setClassName(app, "com.calnovex.provider.patient.detail.remind.TempRemindNowActivity"))
        var activity: AppCompatActivity? = null
        scenario.onActivity { activity = it as AppCompatActivity }
        val submit = activity!!.findViewById<LoaderButton>(R.id.submitBtn)
        val events = activity!!.findViewById<TextView>(R.id.scrollerSelectionTv)
        waitFor { events.hasOnClickListeners() }
        assertEquals("Alex Moreno", activity!!.findViewById<TextView>(R.id.titleTv).text.toString())

        // An event without a date keeps the button disabled
        events.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = activity!!.supportFragmentManager.findFragmentByTag("event_sheet")!!
        sheet.requireView().findViewById<RadioGroup>(R.id.optionsGroup).getChildAt(0).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Follow-up", events.text.toString())
        assertFalse(submit.isClickable)

        activity!!.findViewById<View>(R.id.dateSelectionTv).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(submit.isClickable)
        submit.button.performClick()

        // The message due by that date is listed, checked, before the event is scheduled
        var past: PastMessagesFragment? = null
        waitFor {
            past = activity!!.supportFragmentManager.findFragmentByTag("Past Message") as PastMessagesFragment?
            past?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1
        }
        val row = past!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("How are you feeling?", row.findViewById<TextView>(R.id.messageTv).text.toString())
        past!!.requireView().findViewById<LoaderButton>(R.id.submitButton).button.performClick()

        waitFor { server.table("schedules").any { it["auth"] == "pt-1" && it["event"] == "q-followup" } }
        val created = server.table("schedules").single { it["auth"] == "pt-1" && it["event"] == "q-followup" }
        assertTrue((created["time"] as Number).toString().endsWith("123"))
        waitFor { activity!!.isFinishing }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val returned = scenario.result.resultData.getParcelableArrayListExtra<Schedule>("schedule")!!
        assertTrue(returned.any { it.id == created["id"] })
    }

    /** An event and a date chosen, then the screen recreated (rotation): the event is scheduled on the chosen date. */
    @Test
    fun scheduleEventAfterRecreate() {
        val patient = openPatient()
        patient.tapRow(R.id.mainButton) { it is app.dashboard.items.ScheduleEventClickItem }
        val started = shadowOf(patient.activity()).nextStartedActivityForResult.intent
        val scenario = ActivityScenario.launchActivityForResult<Activity>(
            Intent(started).setClassName(app, "com.calnovex.provider.patient.detail.remind.TempRemindNowActivity"))
        fun activity(): AppCompatActivity { var a: AppCompatActivity? = null; scenario.onActivity { a = it as AppCompatActivity }; return a!! }
        val events = activity().findViewById<TextView>(R.id.scrollerSelectionTv)
        waitFor { events.hasOnClickListeners() }
        events.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity().supportFragmentManager.findFragmentByTag("event_sheet")!!.requireView()
            .findViewById<RadioGroup>(R.id.optionsGroup).getChildAt(0).performClick()
        val picked = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10) }
        activity().findViewById<View>(R.id.dateSelectionTv).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()

        scenario.recreate()
        val submit = activity().findViewById<LoaderButton>(R.id.submitBtn)
        waitFor { submit.isClickable }
        submit.button.performClick()
        waitFor { server.table("schedules").any { it["auth"] == "pt-1" && it["event"] == "q-followup" } }
        val time = server.table("schedules").single { it["auth"] == "pt-1" && it["event"] == "q-followup" }["time"] as Number
        val scheduled = Calendar.getInstance().apply { timeInMillis = time.toLong() }
        assertEquals(picked.get(Calendar.YEAR) to picked.get(Calendar.DAY_OF_YEAR), scheduled.get(Calendar.YEAR) to scheduled.get(Calendar.DAY_OF_YEAR))
    }

    /** The considerations strip's badge leaves the summary as it was: "Send a questionnaire" lists the questionnaires, back returns. */
    @Test
    fun considerationBadge() {
        offerFollowUp()
        val patient = openPatient()
        patient.tapRow(R.id.image) { it is StripItem && it.type == StripItem.ItemType.CONSIDERATION }
        patient.tapRow { it is SendQuestionnaireItem }
        val activity = patient.activity()
        activity.rowsOf(R.id.s0, 1)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.destination() == R.id.patientDetailFragment && patient.list()?.adapter?.itemCount ?: 0 > 0 }
    }

    /** Remind now on the schedule's card opens the reminder form; back returns to the schedule, and so does a reminder sent. */
    @Test
    fun remindNowFromScheduleDetail() {
        val patient = openPatient()
        val activity = patient.activity()
        val detail = patient.scheduleDetail()
        fun form(): LoaderButton {
            detail.card().findViewById<View>(R.id.gridTextThree).performClick()
            var send: LoaderButton? = null
            waitFor { send = activity.findViewById(R.id.loaderButton); send != null }
            return send!!
        }
        form()
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.destination() == R.id.scheduleDetailFragment }
        form().button.performClick()
        waitFor { server.table("schedules").first { it["id"] == "sc-1" }["reminder"] != null }
        waitFor { activity.destination() == R.id.scheduleDetailFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.destination() == R.id.patientDetailFragment }
    }

    /** Back from the front desk ("Take now" on the schedule), the summary is read again: the questionnaire taken there is no longer offered. */
    @Test
    fun frontDeskReloadsSummary() {
        val patient = openPatient()
        val activity = patient.activity()
        patient.tapRow(R.id.v) { it is ScheduleItem }
        val started = shadowOf(activity).nextStartedActivityForResult
        // The patient answered at the front desk
        server.table("events").first { it["id"] == "ev-2" }["completed"] = System.currentTimeMillis()
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitFor { (patient.list()?.adapter as AgendaAdapter?)?.items.orEmpty().none { it.patientDetail is ScheduleItem } }
    }
}
