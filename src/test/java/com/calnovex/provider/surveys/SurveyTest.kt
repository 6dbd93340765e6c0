package com.calnovex.provider.surveys

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dashboard.items.ScheduleItem
import app.scan.MediaFiles
import app.dashboard.items.QuickActionItem
import app.di2.QuestionnaireDetailActivity
import com.calnovex.core.view.LoaderButton
import com.calnovex.provider.R
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calnovex.provider.openPatient
import com.calnovex.provider.summaryRow
import com.calnovex.provider.signIn
import com.calnovex.provider.table
import com.calnovex.provider.waitFor
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.ProviderStubServer
import java.io.File

/**
 * Taking a questionnaire (SurveyActivity, FrontDeskQnnaireActivity) against the stand-in server,
 * seeded with a questionnaire of three pages (text, required radio, text) sent to patient pt-2 as event ev-t.
 */
@RunWith(AndroidJUnit4::class)
class SurveyTest {
    private val server = ProviderStubServer.start(0, seedWithQuestionnaire()).also { server ->
        loadKoinModules(module { single(named("baseUrl")) { server.baseUrl() } })
    }
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Answers the text page, then the required radio page that Next can't pass unanswered, submits from the last page, and checks the
     * thank-you screen and the server's event. [welcome]: the questionnaire opens on its welcome; [thanks]: the thank-you stays (no next questionnaire);
     * [submit]: false stops on the last page, Submit not tapped.
     */
    private fun answerAndSubmit(eventId: String = "ev-t", welcome: Boolean = true, thanks: Boolean = true, submit: Boolean = true, activity: () -> QuestionnaireDetailActivity) {
        if (welcome) {
            waitFor { activity().getSurveyItemId() == R.id.surveyWelcome }
            activity().findViewById<View>(R.id.continueButton).performClick()
        }
        waitFor { activity().getSurveyItemId() == R.id.titled && activity().model.getCurrentEvent()?.id == eventId && shown<EditText>(activity()) != null }
        shown<EditText>(activity())!!.apply { requestFocus(); setText("Rested"); clearFocus() }
        button(activity(), R.id.next_button).performClick()
        // Next moves one page: to the required radio question, which Next can't pass unanswered
        waitFor { option(activity(), "1") != null }
        val pager = activity().findViewById<ViewPager2>(R.id.pager)
        button(activity(), R.id.next_button).performClick()
        waitFor { activity().findViewById<TextView>(R.id.page_count_text).visibility == View.VISIBLE }
        assertEquals(1, pager.currentItem)
        option(activity(), "1")!!.performClick()
        button(activity(), R.id.next_button).performClick()
        waitFor { pager.currentItem == 2 && shown<EditText>(activity()) != null }
        assertEquals("Submit", (button(activity(), R.id.pager_loader_button) as LoaderButton).button.text.toString())
        if (!submit) return
        (button(activity(), R.id.pager_loader_button) as LoaderButton).button.performClick()
        if (thanks) {
            waitFor { activity().getSurveyItemId() == R.id.thanks }
            waitFor { activity().findViewById<TextView?>(R.id.body_text)?.text == "All done" }
        }
        val event = (server.state()["events"] as List<Map<String, Any?>>).first { it["id"] == eventId }
        waitFor { event["completed"] != null }
        val answers = (event["question"] as List<Map<String, Any?>>).associate { it["id"] to it["answer"].toString() }
        assertTrue(answers["t1"]!!.contains("Rested"))
        assertTrue(answers["r1"]!!.contains("well"))
    }

    /** The first view of type [T] on the pager's current page. */
    private inline fun <reified T : View> shown(activity: Activity): T? {
        val pager = activity.findViewById<ViewPager2>(R.id.pager) ?: return null
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
        return page?.let { find(it, T::class.java) }
    }

    /** A button of the pager's row (question pages may hold views with the same ids). */
    private fun button(activity: Activity, id: Int): View =
        (activity.findViewById<View>(R.id.pager_loader_button).parent as View).findViewById(id)

    /** The radio page's rating chip showing [text] (an option's value plus one). */
    private fun option(activity: Activity, text: String): TextView? {
        val pager = activity.findViewById<ViewPager2>(R.id.pager) ?: return null
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
        return page?.findViewById<ViewGroup>(R.id.camera_bottom_layout)?.let { layout ->
            val found = ArrayList<View>()
            layout.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            found.firstOrNull() as? TextView
        }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Taps Bea Lindqvist's pending survey (her screen opened from home's patient list; the quick-action row's pending-surveys entry, then the survey in the list) and returns the intent it starts. */
    private fun pendingSurveyIntent(): Intent {
        val scenario = openPatient("Bea Lindqvist")
        scenario.summaryRow { it is QuickActionItem }.findViewById<View>(R.id.J0).performClick()
        var surveys: RecyclerView? = null
        waitFor { scenario.onActivity { surveys = it.findViewById(R.id.recyclerView) }; surveys?.findViewHolderForAdapterPosition(0) != null }
        shadowOf(context).clearNextStartedActivities()
        surveys!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return shadowOf(context).nextStartedActivity.also { scenario.close() }
    }

    @Test
    fun takesTheSurveyOfAPendingSurveyToTheThankYouScreen() {
        signIn()
        val intent = Intent(pendingSurveyIntent()).setClassName(context, SurveyActivity::class.java.name)
        // Another questionnaire of hers still open: the survey ends all the same, the thank-you's NEXT closing it
        addCopyOfCheckIn("id" to "ev-o", "type" to "questionnaire:q-phq2", "handoff_token" to "ho-o")
        ActivityScenario.launchActivityForResult<SurveyActivity>(intent).use { scenario ->
            var activity: SurveyActivity? = null
            scenario.onActivity { activity = it }
            answerAndSubmit { activity!! }
            activity!!.findViewById<View>(R.id.action_button).performClick()
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
    }

    @Test
    fun patchingAgainKeepsTheSavedSubQuestionnaireEventsId() {
        signIn()
        // Her survey's event taken as the visit questionnaire, its medication part saved before as sub event se-1
        val event = server.table("events").first { it["id"] == "ev-t" }
        // (its answer a map of the server's own type, as the stand-in's merge takes them)
        val saved = ((event as java.util.HashMap<*, *>).clone() as MutableMap<String, Any?>).apply { clear() }
        saved += mapOf("id" to "sq", "version" to 2, "questionnaire" to listOf(mapOf("type" to "questionnaire:q-meds", "id" to "se-1", "question" to emptyList<Any>())))
        event += mapOf("type" to "questionnaire:q-visit", "question" to listOf(saved))
        val subEvents = { (event["question"] as List<Map<String, Any?>>).first { it["id"] == "sq" }["questionnaire"] as List<Map<String, Any?>> }
        ActivityScenario.launch<SurveyActivity>(Intent(pendingSurveyIntent()).setClassName(context, SurveyActivity::class.java.name)).use { scenario ->
            var activity: SurveyActivity? = null
            scenario.onActivity { activity = it }
            waitFor { activity!!.getSurveyItemId() == R.id.surveyWelcome }
            activity!!.findViewById<View>(R.id.continueButton).performClick()
            waitFor { activity!!.getSurveyItemId() == R.id.titled && shown<EditText>(activity!!) != null }
            shown<EditText>(activity!!)!!.apply { requestFocus(); setText("Aspirin"); clearFocus() }
            // Its draft patch saved, Next to the last page, whose answer's draft patch sends the sub event again
            waitFor { subEvents().toString().contains("Aspirin") }
            button(activity!!, R.id.next_button).performClick()
            waitFor { activity!!.findViewById<ViewPager2>(R.id.pager).currentItem == 1 && shown<EditText>(activity!!) != null }
            shown<EditText>(activity!!)!!.apply { requestFocus(); setText("No"); clearFocus() }
            waitFor { (event["question"] as List<Map<String, Any?>>).any { it["id"] == "v1" } }
            assertEquals("se-1", subEvents().single()["id"])
        }
    }

    /** A recorded video left as the questionnaire's draft: Submit shows its upload dialog, which the screen recreated (rotation) shows again. */
    @Test
    fun uploadDialogOfARecordedVideoComesBackAfterRecreation() {
        signIn()
        val intent = Intent(pendingSurveyIntent()).setClassName(context, SurveyActivity::class.java.name)
        ActivityScenario.launchActivityForResult<SurveyActivity>(intent).use { scenario ->
            var activity: SurveyActivity? = null
            scenario.onActivity { activity = it }
            fun uploadDialogs() = ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.card_loader_button) != null }
            answerAndSubmit(submit = false) { activity!! }
            // The video where the recorder leaves it
            File(MediaFiles.buildVideoPath(activity!!.model.buildDraftKey())).apply { parentFile!!.mkdirs(); writeText("video") }
            (button(activity!!, R.id.pager_loader_button) as LoaderButton).button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, uploadDialogs())
            scenario.recreate()
            assertTrue(uploadDialogs() > 1)
        }
    }

    /** Another open event of hers on the server: a copy of ev-t with [changes]. */
    private fun addCopyOfCheckIn(vararg changes: Pair<String, Any?>) {
        val events = server.table("events")
        events += ((events.first { it["id"] == "ev-t" } as java.util.HashMap<*, *>).clone() as MutableMap<String, Any?>).apply { putAll(changes) }
    }

    /** Taps "Take now" on Bea Lindqvist's schedule row (her screen opened from home's patient list); the intent it starts, as the front desk. */
    private fun takeNowIntent(): Intent {
        val scenario = openPatient("Bea Lindqvist")
        val row = scenario.summaryRow { it is ScheduleItem }
        shadowOf(context).clearNextStartedActivities()
        row.findViewById<View>(R.id.v).performClick()
        val intent = shadowOf(context).nextStartedActivity.also { scenario.close() }
        return Intent(intent).setClassName(context, FrontDeskQnnaireActivity::class.java.name)
    }

    @Test
    fun frontDeskTakesTheQuestionnaireWithItsHandOffTokenAndEnds() {
        signIn()
        ActivityScenario.launch<FrontDeskQnnaireActivity>(takeNowIntent()).use { scenario ->
            var activity: FrontDeskQnnaireActivity? = null
            scenario.onActivity { activity = it }
            answerAndSubmit { activity!! }
            endOnAllDone(activity!!)
        }
    }

    /** NEXT on the thank-you: the all-done thank-you (nothing left to take) with its texts; its up button leaves the front desk. */
    private fun endOnAllDone(activity: FrontDeskQnnaireActivity) {
        val screen = { (activity.supportFragmentManager.fragments.first() as NavHostFragment).childFragmentManager.primaryNavigationFragment!! }
        val thanks = screen()
        activity.findViewById<View>(R.id.action_button).performClick()
        waitFor { screen() !== thanks && screen().view?.findViewById<TextView>(R.id.body_text)?.text == "All done" }
        assertEquals(R.id.allDone, activity.getSurveyItemId())
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun frontDeskTakesBothOpenQuestionnairesAndEnds() {
        signIn()
        // A second open event of the questionnaire, due now and attached to the same message
        addCopyOfCheckIn("id" to "ev-u", "handoff_token" to "ho-u")
        val attachments = server.table("messages").first { it["id"] == "m-t" }["attachment"] as MutableList<Map<String, Any?>>
        attachments += attachments[0] + ("ref_event" to "ev-u")
        ActivityScenario.launch<FrontDeskQnnaireActivity>(takeNowIntent()).use { scenario ->
            var activity: FrontDeskQnnaireActivity? = null
            scenario.onActivity { activity = it }
            answerAndSubmit(thanks = false) { activity!! }
            // Its thank-you goes on to the other one, on its first page
            answerAndSubmit("ev-u", welcome = false) { activity!! }
            endOnAllDone(activity!!)
        }
    }

    @Test
    fun frontDeskShowsAnExpiredEventOnTheExpiredScreen() {
        signIn()
        server.table("events").first { it["id"] == "ev-t" }["expiry_ref"] = "exp-t"
        ActivityScenario.launch<FrontDeskQnnaireActivity>(takeNowIntent()).use { scenario ->
            var activity: FrontDeskQnnaireActivity? = null
            scenario.onActivity { activity = it }
            waitFor { activity!!.getSurveyItemId() == R.id.expiredQuestionnaire }
        }
    }

    private fun seedWithQuestionnaire(): java.nio.file.Path {
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val seed = adapter.fromJson(File("stubs/seed/seed.json").readText()) as MutableMap<String, Any?>
        (seed["questionnaires"] as MutableMap<String, Any?>)["q-check"] = mapOf(
            "id" to "q-check", "title" to "Check-in", "type" to "questionnaire", "completed_header" to "All done",
            "question" to listOf(
                mapOf("type" to "text", "id" to "t1", "question" to "How do you feel?"),
                mapOf("type" to "radio", "id" to "r1", "question" to "How did you sleep?", "validations" to listOf(mapOf("type" to "mandatory", "mandatory" to true)),
                    "options" to listOf(mapOf("id" to "well", "value" to "0"), mapOf("id" to "badly", "value" to "1"))),
                mapOf("type" to "text", "id" to "t2", "question" to "Anything else?")
            )
        )
        // A visit questionnaire whose first part is the medication questionnaire
        (seed["questionnaires"] as MutableMap<String, Any?>) += mapOf(
            "q-meds" to mapOf("id" to "q-meds", "title" to "Medication", "type" to "questionnaire",
                "question" to listOf(mapOf("type" to "text", "id" to "m1", "question" to "Which medicines do you take?"))),
            "q-visit" to mapOf("id" to "q-visit", "title" to "Visit", "type" to "questionnaire",
                "question" to listOf(mapOf("type" to "questionnaire", "id" to "sq", "questionnaire" to "q-meds"), mapOf("type" to "text", "id" to "v1", "question" to "Anything else?")))
        )
        (seed["events"] as MutableList<Any?>) += mapOf(
            "id" to "ev-t", "user" to "pt-2", "provider" to "prov-1", "type" to "questionnaire:q-check",
            "requested" to "@-1h", "time" to "@-1h", "handoff_token" to "ho-t"
        )
        // Sent to her as a survey: the pending survey of her screen
        @Suppress("UNCHECKED_CAST")
        (seed["profiles"] as List<MutableMap<String, Any?>>).first { it["id"] == "prof-cardio" }["survey_questionnaire"] = listOf("q-check")
        (seed["surveys"] as MutableList<Any?>) += mapOf(
            "id" to "sv-t", "_patient" to "pt-2", "_event" to "ev-t", "event" to "q-check", "time" to "@-1h", "message" to listOf("m-t")
        )
        // On her schedule too: its "Take now" takes it at the front desk
        (seed["schedules"] as List<MutableMap<String, Any?>>).first { it["id"] == "sc-2" }["message"] = listOf("m-3", "m-t")
        (seed["messages"] as MutableList<Any?>) += mapOf(
            "id" to "m-t", "recipient" to "pt-2", "ref_type" to "questionnaire", "_provider" to "prov-1", "title" to "Check-in", "time" to "@-1h", "sent" to "@-1h",
            "attachment" to listOf(mapOf("ref_type" to "questionnaire", "ref_id" to "q-check", "ref_event" to "ev-t", "survey" to true))
        )
        return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(adapter.toJson(seed)) }.toPath()
    }
}
