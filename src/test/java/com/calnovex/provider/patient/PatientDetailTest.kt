/*
 * Robolectric tests that sign in, open a patient's detail screen from the home patient list, and
 * check its rows, clicks and outgoing requests against a local test server whose state maps the
 * tests read and edit. Each test gets a fresh server and sign-in before it runs, and Koin and the
 * server are stopped after it, so one test's data edits never reach another. Rows are read from
 * the list's AgendaAdapter, Compose content is driven through its semantics tree, and launched
 * screens are caught through the Robolectric application shadow. Loading and posting finish
 * asynchronously, so most checks poll with waitFor instead of asserting at once.
 */
package com.calnovex.provider.patient

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.binding.ConstraintDetailBinding
import app.dashboard.items.ConsiderationItem
import app.dashboard.items.DetailItem
import app.dashboard.items.PendingSurveyItem
import app.dashboard.items.QuestionnaireItem
import app.dashboard.items.QuickActionItem
import app.dashboard.items.ScheduleItem
import app.dashboard.items.StripItem
import app.dashboard.items.SurveyItem
import app.ui.results.AgendaAdapter
import com.calnovex.core.view.LoaderButton
import com.calnovex.provider.R
import com.calnovex.provider.models.PersonalDetailItem
import com.calnovex.provider.patient.detail.PatientDetailActivity
import com.calnovex.provider.patient.detail.pending.survey.QuestionDetailFragment
import com.calnovex.provider.openPatient
import com.calnovex.provider.summaryRow
import com.calnovex.provider.table
import com.calnovex.provider.signIn
import com.calnovex.provider.startStandInServer
import com.calnovex.provider.waitFor
import navigation.CtcType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.ProviderStubServer
import survey.ui.SurveyAdapter

/** The patient's screen opened from home's patient list, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class PatientDetailTest {

    /**
     * A getter, so the application context is fetched again on every use rather than held from
     * construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Assigned in setUp before every test; tests edit its state before or while the screen is
     * open.
     */
    private lateinit var server: ProviderStubServer

    @Before
    fun setUp() {
        server = startStandInServer()
        signIn()
    }

    @After
    fun tearDown() {
        // Clears the Koin context the test's launch used, so the next test starts without it.
        stopKoin()
        server.stop()
    }

    /** Clicks the first Compose node whose text or content description is [label]; false while there is none. */
    private fun ActivityScenario<PatientDetailActivity>.composeClick(label: String): Boolean {
        // Walks the view tree depth-first and keeps every view that hosts Compose, including hosts
        // nested inside other views.
        fun roots(v: View): List<ViewRootForTest> =
            (if (v is ViewRootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // Flattens a semantics tree with each parent ahead of its children, so the search below
        // finds outer matches first.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // onActivity runs its block on the main thread before returning, so the result is carried
        // out through this variable.
        var clicked = false
        onActivity { a ->
            // Lays out what the last recomposition added (a lazy list composes its rows while measured)
            roots(a.window.decorView).map { it.view }.forEach { v ->
                v.forceLayout()
                // Measures at the view's current size with EXACTLY specs, so nothing resizes; only
                // content composed since the last pass gets placed and gains semantics nodes.
                v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
                v.layout(v.left, v.top, v.right, v.bottom)
            }
            // Text must equal the label exactly, while a content description matches when its list
            // holds the label as one whole entry.
            val node = roots(a.window.decorView).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }.firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                    n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true
            }
            // False when no node matches, the node has no click action, or the action reports
            // failure, which lets waitFor try again.
            clicked = node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        }
        return clicked
    }

    private fun ActivityScenario<PatientDetailActivity>.rows(): List<DetailItem> {
        var items: List<DetailItem> = emptyList()
        // Empty while the list or its adapter is not there yet, so callers can poll until rows
        // arrive.
        onActivity { items = (it.findViewById<RecyclerView>(R.id.patientDetailList)?.adapter as AgendaAdapter?)?.items.orEmpty() }
        return items
    }

    /** The summary shows the patient, the upcoming schedule, the questionnaires and surveys with their chart notes. */
    @Test
    fun summaryFromServer() {
        // PHQ-2, answered, is due again tomorrow: it is listed with its chart note
        @Suppress("UNCHECKED_CAST")
        val events = server.state()["events"] as List<MutableMap<String, Any?>>
        // 86,400,000 ms is 24 hours; the server data is changed before the screen opens so the
        // first load already sees the new time.
        events.first { it["id"] == "ev-1" }["schedule_time"] = System.currentTimeMillis() + 86_400_000L
        val scenario = openPatient("Alex Moreno")
        waitFor { scenario.rows().isNotEmpty() }
        val rows = scenario.rows().map { it.patientDetail }
        // The personal details must be the first row; any other first row makes this cast throw.
        val person = rows.first() as PersonalDetailItem
        assertEquals("Alex Moreno", person.name)
        assertEquals("alex@example.com", person.email)
        assertEquals(listOf("sc-1"), rows.filterIsInstance<ScheduleItem>().map { it.scheduleId })
        val answered = rows.filterIsInstance<QuestionnaireItem>().single { it.eventId == "ev-1" }
        assertTrue(answered.isAnswered)
        // The answered questionnaire carries exactly one chart note, with score 3.
        assertEquals(listOf(3f), answered.chartNotesData.map { it.score })
        assertTrue(rows.filterIsInstance<SurveyItem>().any { it.contentId == "q-intake" })
    }

    /** Remind now on a schedule with an unanswered questionnaire posts the reminder; the list shows when it was sent. */
    @Test
    fun remindNowSendsReminder() {
        val scenario = openPatient("Alex Moreno")
        val row = scenario.summaryRow { it is ScheduleItem }
        // Kept before the click so the wait below can read the same row again after the list
        // refreshes.
        val position = scenario.rows().indexOfFirst { it.patientDetail is ScheduleItem }
        // F0 opens the reminder form; its send button only appears later, hence the wait.
        row.findViewById<View>(R.id.F0).performClick()
        var send: LoaderButton? = null
        waitFor { scenario.onActivity { send = it.findViewById(R.id.loaderButton) }; send != null }
        // The form opens with the patient's email already filled in.
        scenario.onActivity { assertEquals("alex@example.com", it.findViewById<EditText>(R.id.firstInput).text.toString()) }
        send!!.button.performClick()
        // The row shows a reminder time only after the post succeeds and the list reloads; the
        // server record is checked afterwards.
        waitFor { (scenario.rows().getOrNull(position)?.patientDetail as? ScheduleItem)?.lastReminderTime != null }
        @Suppress("UNCHECKED_CAST")
        val schedule = (server.state()["schedules"] as List<Map<String, Any?>>).first { it["id"] == "sc-1" }
        assertTrue(schedule["reminder"] != null)
    }

    /** A reminder the server refuses shows the error line and stays on the form. */
    @Test
    fun remindNowServerError() {
        val scenario = openPatient("Alex Moreno")
        scenario.summaryRow { it is ScheduleItem }.findViewById<View>(R.id.F0).performClick()
        var send: LoaderButton? = null
        waitFor { scenario.onActivity { send = it.findViewById(R.id.loaderButton) }; send != null }
        // The schedule is gone from the server: the reminder is refused
        @Suppress("UNCHECKED_CAST")
        (server.state()["schedules"] as MutableList<Map<String, Any?>>).removeIf { it["id"] == "sc-1" }
        send!!.button.performClick()
        var status: TextView? = null
        // The status line exists before any error, so the wait is for it to become visible, not
        // merely present.
        waitFor { scenario.onActivity { status = it.findViewById(R.id.statusText) }; status?.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.genericError), status!!.text.toString())
    }

    /** Considerations are listed in RecommendationComparator's order (newest schedule first); one opens in Compose and a thumbs-up is PATCHed and kept. */
    @Test
    fun considerationFeedback() {
        @Suppress("UNCHECKED_CAST")
        val recommendations = server.state()["recommendations"] as MutableList<MutableMap<String, Any?>>
        // Enables feedback for item r1 on rc-1, so its Thumbs Up button can be used.
        recommendations.first { it["id"] == "rc-1" }["feedback_enabled"] = listOf("r1")
        // Listed first by the server, a recommendation without a schedule of the patient's comes last
        @Suppress("UNCHECKED_CAST")
        val second = (recommendations.first { it["id"] == "rc-1" } as java.util.HashMap<String, Any?>).clone() as MutableMap<String, Any?>
        second.putAll(mapOf("id" to "rc-2", "schedule_id" to "sc-x"))
        second.remove("feedback")
        // Put at index 0 so the server returns it first; the expected order rc-1 then rc-2
        // therefore comes from the app's sorting.
        recommendations.add(0, second)
        val scenario = openPatient("Alex Moreno")
        waitFor { scenario.rows().any { it.patientDetail is ConsiderationItem } }
        val considerations = scenario.rows().map { it.patientDetail }.filterIsInstance<ConsiderationItem>()
        assertEquals(listOf("rc-1", "rc-2"), considerations.map { it.recommendation.id })
        scenario.summaryRow { (it as? ConsiderationItem)?.recommendation?.id == "rc-1" }.performClick()
        // The Considerations tab lists the recommendation's items with their feedback buttons
        waitFor { scenario.composeClick("Considerations") }
        waitFor { scenario.composeClick("Thumbs Up") }
        // Passes once the server's stored feedback for rc-1 maps c1 to positive.
        waitFor { (recommendations.first { it["id"] == "rc-1" }["feedback"] as Map<*, *>)["c1"] == "positive" }
    }

    /** The chart icon, the face-sheet action and a schedule's take-now button start their screens with the patient's extras. */
    @Test
    fun chartNotesFaceSheetAndFrontDesk() {
        // A completed survey response puts the chart icon on the survey strip
        @Suppress("UNCHECKED_CAST")
        val surveys = server.state()["surveys"] as MutableList<MutableMap<String, Any?>>
        @Suppress("UNCHECKED_CAST")
        val answered = (surveys.first() as java.util.HashMap<String, Any?>).clone() as MutableMap<String, Any?>
        answered.putAll(mapOf("id" to "sv-2", "_event" to "ev-1", "event" to "q-phq2"))
        surveys.add(answered)
        val scenario = openPatient("Alex Moreno")
        val schedule = scenario.summaryRow { it is ScheduleItem }
        // Drops the activities started while opening, so each nextStartedActivity below returns
        // the one launched by the click just before it.
        shadowOf(app).clearNextStartedActivities()

        schedule.findViewById<View>(R.id.v).performClick()
        val frontDesk = shadowOf(app).nextStartedActivity
        assertEquals("provider.navigation.schedule.survey.home.open", frontDesk.action)
        // ev-2 is the pending intake event, so the survey screen gets the event it should update.
        assertEquals(listOf("pt-1", "q-intake", "ev-2"), listOf("survey_patient_id", "survey_content_id", "survey_event_id_to_patch").map { frontDesk.getStringExtra(it) })

        // Selects the menu item through the shadow without opening the menu.
        scenario.onActivity { shadowOf(it).clickMenuItem(R.id.actionFaceSheet) }
        val faceSheet = shadowOf(app).nextStartedActivity
        assertEquals("provider.navigation.patient.facesheet.open", faceSheet.action)
        assertEquals(listOf("pt-1", "prov-1"), listOf("patient_id", "provider_id").map { faceSheet.getStringExtra(it) })

        scenario.summaryRow { (it as? StripItem)?.type == StripItem.ItemType.SURVEY }.findViewById<View>(R.id.image).performClick()
        val chartNotes = shadowOf(app).nextStartedActivity
        assertEquals("provider.navigation.ctc.open", chartNotes.action)
        assertEquals("pt-1", chartNotes.getStringExtra("patient_id"))
        // The -1 default makes a missing extra fail rather than match.
        assertEquals(CtcType.CTC_QUESTIONNAIRE.ordinal, chartNotes.getIntExtra("key_ctc_type", -1))
    }

    /** The quick-action row's pending-surveys entry, with its count, opens the pending surveys of the server; one survey's badge shows its message sheet. */
    @Test
    fun pendingSurveys() {
        val scenario = openPatient("Alex Moreno")
        val row = scenario.summaryRow { it is QuickActionItem }
        // M0 holds the count of pending surveys, one here.
        assertEquals("1", row.findViewById<TextView>(R.id.M0).text.toString())
        // J0 must be visible before it is clicked.
        row.findViewById<View>(R.id.J0).apply { assertTrue(isShown) }.performClick()
        var list: RecyclerView? = null
        // Waits until the first row is bound, not just until the list exists.
        waitFor { scenario.onActivity { list = it.findViewById(R.id.recyclerView) }; list?.findViewHolderForAdapterPosition(0) != null }
        val surveys = (list!!.adapter as SurveyAdapter).currentList.map { it.patientDetail }.filterIsInstance<PendingSurveyItem>()
        assertEquals(listOf(Triple("Intake", "q-intake", "ev-2")), surveys.map { Triple(it.name, it.contentId, it.refEventId) })
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.badgeImage).performClick()
        var sheet: View? = null
        // The view stays null until the fragment tagged survey-info has been created.
        waitFor { scenario.onActivity { sheet = (it.supportFragmentManager.findFragmentByTag("survey-info") as QuestionDetailFragment?)?.view }; sheet != null }
        // findViewsWithText matches text containing the string, ignoring case; exactly one view
        // must show the message.
        val texts = ArrayList<View>().also { sheet!!.findViewsWithText(it, "New patient intake", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, texts.size)
    }

    /** A pending survey's message from an earlier year: its badge sheet shows the date, then the time. */
    @Test
    fun pendingSurveyMessageOfAnEarlierYear() {
        // Calendar months start at zero, so 2 is March; the result is March 4 at 15:05 of last
        // year, local time.
        val time = java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -1); set(java.util.Calendar.MONTH, 2); set(java.util.Calendar.DAY_OF_MONTH, 4); set(java.util.Calendar.HOUR_OF_DAY, 15); set(java.util.Calendar.MINUTE, 5) }
        server.table("messages").first { it["id"] == "m-2" }["time"] = time.timeInMillis
        val scenario = openPatient("Alex Moreno")
        scenario.summaryRow { it is QuickActionItem }.findViewById<View>(R.id.J0).performClick()
        var list: RecyclerView? = null
        waitFor { scenario.onActivity { list = it.findViewById(R.id.recyclerView) }; list?.findViewHolderForAdapterPosition(0) != null }
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.badgeImage).performClick()
        var sheet: View? = null
        waitFor { scenario.onActivity { sheet = (it.supportFragmentManager.findFragmentByTag("survey-info") as QuestionDetailFragment?)?.view }; sheet != null }
        val labels = ConstraintDetailBinding.bind(sheet!!)
        // The time goes on labelTwo, and because the year differs from now, labelOne shows the
        // date with its year.
        assertEquals("3:05 PM", labels.labelTwo.text.toString())
        assertEquals("Mar 4, ${time.get(java.util.Calendar.YEAR)}", labels.labelOne.text.toString())
    }

    /** A patient without pending surveys: the quick-action row shows no pending-surveys entry. */
    @Test
    fun noPendingSurveys() {
        // This patient has no pending surveys in the server's data.
        val row = openPatient("Bea Lindqvist").summaryRow { it is QuickActionItem }
        // GONE rather than INVISIBLE, so the entry takes no space in the row.
        assertEquals(View.GONE, row.findViewById<View>(R.id.J0).visibility)
    }
}
