/*
 * Drives the chart-note screens (CtcActivity) through the app's real navigation. setUp signs in
 * and seeds the server with pt-1's symptom, vitals, medications, appointment, questionnaire events
 * and chart notes, plus a completed survey for pt-4. chartNoteIntent opens the patient's screen
 * from home's list, taps a summary row or the survey strip's chart icon, and returns the intent
 * that the tap started. Each test launches that intent itself, reads the rendered text, edits a
 * note through the input screen and back, and checks the clipboard after each copy action.
 */
package com.calnovex.provider.ctc

import com.calnovex.provider.table
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dashboard.items.CtcItem
import app.dashboard.items.StripItem
import com.calnovex.provider.R
import com.calnovex.provider.openPatient
import com.calnovex.provider.summaryRow
import com.calnovex.provider.signIn
import com.calnovex.provider.startStandInServer
import com.calnovex.provider.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
/** The chart-note screens (CtcActivity) against the stand-in server, with the patient's events the tests put there. */
@RunWith(AndroidJUnit4::class)
class CtcTest {
    /**
     * Field initializers run once per test instance, and JUnit makes a fresh instance for each
     * test, so every test gets a new server.
     */
    private val server = startStandInServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000).
     */
    private val day = 86_400_000L
    /**
     * Read once, so every seeded time is relative to the same moment. For example, the headache is
     * exactly two days before now.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        signIn()
        val events = server.table("events")
        events += obj("user" to "pt-1", "id" to "s-1", "type" to "symptom:headache", "time" to now - 2 * day)
        // Heart rate 72 is expected in the HPI as "72 bpm", and the temperature 99.5 as "99.5 °F".
        events += obj("user" to "pt-1", "id" to "v-1", "type" to "vital:heart_rate", "time" to now - day, "value" to 72)
        events += obj("user" to "pt-1", "id" to "v-2", "type" to "vital:body_temperature", "time" to now - day, "value" to 99.5)
        // as_needed true gives the "Aspirin, 100 mg, as needed" line in the medication test.
        events += obj("user" to "pt-1", "id" to "m-1", "type" to "medication:aspirin", "name" to "Aspirin", "dose" to "100 mg", "as_needed" to true)
        // Two dose records with this day value are expected to read "Atorvastatin, 20 mg, 2x,
        // every day".
        events += obj("user" to "pt-1", "id" to "m-2", "type" to "medication:statin", "name" to "Atorvastatin", "dose" to "20 mg",
            "record" to mapOf("mon" to 1, "tue" to 1), "day" to 127)
        // Neither as needed nor with dose records, taken Mondays and Sundays
        events += obj("user" to "pt-1", "id" to "m-3", "type" to "medication:vitamin_d", "name" to "Vitamin D3", "dose" to "1000 IU", "day" to 65)
        // The appointment two days ahead carries the questions that the chief-complaints screen
        // lists: symptom questions first, then the other questions.
        events += obj("user" to "pt-1", "id" to "a-1", "type" to "appointment", "time" to now + 2 * day, "last_updated" to now,
            "symptom_question" to listOf("Headache since Monday"), "other_question" to listOf("Asks for a refill"))
        // The answered PHQ-2 (ev-1, with its chart note) joins the schedule's message; an answered intake due this week
        // stands outside the schedules, with its chart note
        @Suppress("UNCHECKED_CAST")
        (server.table("messages").first { it["id"] == "m-2" }["attachment"] as MutableList<Any?>) +=
            mapOf("ref_type" to "questionnaire", "ref_id" to "q-phq2", "ref_event" to "ev-1")
        // The intake was scheduled for tomorrow and completed yesterday, which places it among the
        // other questionnaires rather than in a schedule's bucket.
        events += obj("user" to "pt-1", "id" to "o-1", "type" to "questionnaire:q-intake", "provider" to "prov-1", "time" to now - 2 * day,
            "schedule_time" to now + day, "completed" to now - day)
        // The note's result holds HTML, and the intake test expects its tags rendered away, as
        // "Allergies: none".
        server.table("chart_notes") += obj("id" to "o-1", "_patient" to "pt-1", "_kind" to "questionnaire", "display_title" to "New patient intake",
            "result" to "Allergies: <b>none</b>", "completed" to now - day)
        // Replaces prof-cardio's features with an appointment feature whose only item is symptom.
        server.table("profiles").first { it["id"] == "prof-cardio" }["feature"] = listOf(mapOf("id" to "appointment", "item" to listOf(mapOf("id" to "symptom"))))
        // The headache entry gives the symptom its title "Headache", which the HPI text must
        // contain.
        @Suppress("UNCHECKED_CAST")
        (server.state()["symptoms"] as MutableMap<String, Any?>)["headache"] =
            mapOf("id" to "headache", "title" to "Headache", "type" to "symptom", "latest" to 1, "question" to emptyList<Any>())
        // A completed survey response puts the chart icon on the patient's survey strip (pt-4's has no chart note)
        events += obj("user" to "pt-4", "id" to "e-4", "type" to "questionnaire:q-phq2", "time" to now - day, "completed" to now - day)
        // Links each patient's PHQ-2 survey to its event: ev-1 for pt-1, e-4 for pt-4.
        for ((patient, event) in listOf("pt-1" to "ev-1", "pt-4" to "e-4"))
            server.table("surveys") += obj("id" to "sv-$patient", "_patient" to patient, "_event" to event, "event" to "q-phq2", "time" to now - day)
    }

    /** A map of the server's own type (a copy of a seeded one, refilled), as its lists hold. */
    @Suppress("UNCHECKED_CAST")
    private fun obj(vararg kv: Pair<String, Any?>) =
        ((server.table("events")[0] as java.util.HashMap<*, *>).clone() as MutableMap<String, Any?>).apply { clear(); putAll(kv) }

    @After
    fun tearDown() {
        // Koin is stopped before the server, as in the other tests.
        stopKoin()
        server.stop()
    }

    /**
     * The intent that [patient]'s screen, opened from home's patient list, starts: the chart-note row named [row] tapped
     * (HPI, chief complaints, medication), or without a row the survey strip's chart icon (the questionnaires' chart notes).
     */
    private fun chartNoteIntent(patient: String, row: Int? = null): Intent {
        // Opens the named patient's screen the way a user would, starting from home's patient
        // list.
        val detail = openPatient(patient)
        val view = detail.summaryRow {
            // Without a row, this matches the survey strip. With a row, it matches the CtcItem
            // whose name is that string resource id.
            if (row == null) (it as? StripItem)?.type == StripItem.ItemType.SURVEY else (it as? CtcItem)?.name == row
        }
        // Cleared after opening the patient, so the intent read next is the one this tap started.
        shadowOf(app).clearNextStartedActivities()
        (if (row == null) view.findViewById<View>(R.id.image) else view).performClick()
        val intent = shadowOf(app).nextStartedActivity
        // The patient screen is closed before the caller launches CtcActivity from the returned
        // intent.
        detail.close()
        return intent
    }

    /**
     * Reads the first item of the primary clip as text, or null when the clipboard holds nothing.
     */
    private val clipboard get() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun hpiShowsTheSymptomsAndVitalsAndCopiesTheEditedText() {
        ActivityScenario.launch<CtcActivity>(chartNoteIntent("Alex Moreno", R.string.HPI_TITLE)).onActivity { activity ->
            val text = { activity.findViewById<TextView>(R.id.contentText)?.text?.toString().orEmpty() }
            waitFor { text().isNotEmpty() }
            assertEquals("HPI", activity.supportActionBar!!.title)
            // A single temperature keeps its decimal
            assertTrue(text(), text().contains("Headache") && text().contains("Heart rate") && text().contains("72 bpm") && text().contains("99.5 °F"))

            // The send button opens the note editor. The test then waits for its input field to
            // exist before typing.
            activity.findViewById<TextView>(R.id.sendButton).performClick()
            waitFor { activity.findViewById<EditText>(R.id.inputField) != null }
            activity.findViewById<EditText>(R.id.inputField).setText("Headache for two days; heart rate 72 bpm.")
            // Going back from the editor carries the edited text back into contentText, which the
            // next wait checks.
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { text() == "Headache for two days; heart rate 72 bpm." }

            // The action button copies the edited text, not the generated one.
            activity.findViewById<TextView>(R.id.actionButton).performClick()
            assertEquals("Headache for two days; heart rate 72 bpm.", clipboard)
        }
    }

    @Test
    fun chiefComplaintsAndMedicationShowTheirListsAndCopyThem() {
        ActivityScenario.launch<CtcActivity>(chartNoteIntent("Alex Moreno", R.string.CHIEF_COMPLAINTS_TITLE)).onActivity { activity ->
            val text = { activity.findViewById<TextView>(R.id.complaintText)?.text?.toString().orEmpty() }
            waitFor { text().isNotEmpty() }
            // Each question gets a number and is separated from the next by a blank line; trim
            // drops surrounding whitespace.
            assertEquals("1. Headache since Monday\n\n2. Asks for a refill", text().trim())
            activity.findViewById<TextView>(R.id.actionButton).performClick()
            assertEquals(text(), clipboard)
        }
        ActivityScenario.launch<CtcActivity>(chartNoteIntent("Alex Moreno", R.string.MEDICATION_TITLE)).onActivity { activity ->
            val text = { activity.findViewById<TextView>(R.id.contentText)?.text?.toString().orEmpty() }
            waitFor { text().isNotEmpty() }
            // The three medications appear in the order they were seeded, headed by the patient's
            // name and the count.
            assertEquals("Alex Moreno takes 3 medications:\nAspirin, 100 mg, as needed\nAtorvastatin, 20 mg, 2x, every day\nVitamin D3, 1000 IU, Mon Sun", text())
            activity.findViewById<TextView>(R.id.actionButton).performClick()
            assertEquals(text(), clipboard)
        }
    }

    @Test
    fun questionnaireChartNotesShowTheServersNoteAndTheOtherSelectionCopiesIt() {
        // No row is given, so this opens the questionnaires' chart notes from the survey strip's
        // icon.
        ActivityScenario.launch<CtcActivity>(chartNoteIntent("Alex Moreno")).onActivity { activity ->
            val rows = { activity.findViewById<RecyclerView>(R.id.LIST) }
            // Two buckets are expected: the schedule's questionnaires and the other
            // questionnaires.
            waitFor { (rows()?.adapter?.itemCount ?: 0) == 2 }
            // Runs any pending main-looper work before a view holder is read.
            shadowOf(Looper.getMainLooper()).idle()
            rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val notes = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
            // The first bucket holds only the answered PHQ-2, so exactly one card is expected.
            waitFor { (notes()?.adapter?.itemCount ?: 0) == 1 }
            shadowOf(Looper.getMainLooper()).idle()
            val card = notes().findViewHolderForAdapterPosition(0)!!.itemView
            // DATE_TEXT holds the server's note, the answer summary, and FOOTER_TEXT holds the
            // questionnaire's title.
            assertEquals("Little interest: Several days; Feeling down: More than half the days", card.findViewById<TextView>(R.id.DATE_TEXT).text)
            assertEquals("PHQ-2", card.findViewById<TextView>(R.id.FOOTER_TEXT).text)
            // Its note edited comes back to the row, and the row's copy takes it
            card.findViewById<TextView>(R.id.TITLE_TEXT).performClick()
            waitFor { activity.findViewById<EditText>(R.id.inputField) != null }
            activity.findViewById<EditText>(R.id.inputField).setText("PHQ-2: score 3")
            activity.onBackPressedDispatcher.onBackPressed()
            val note = { notes()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.DATE_TEXT)?.text?.toString() }
            waitFor { note() == "PHQ-2: score 3" }
            // Tapping STATUS_TEXT copies the card's current note, which is the edited one.
            notes().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.STATUS_TEXT).performClick()
            assertEquals("PHQ-2: score 3", clipboard)

            // Back to the buckets, then the other questionnaires: choosing the intake shows and copies its note
            activity.onBackPressedDispatcher.onBackPressed()
            // After back, the buckets are listed again, and the test waits until the second one is
            // bound.
            waitFor { rows()?.findViewHolderForAdapterPosition(1) != null }
            rows().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // The intake appears in the other-questionnaires list under its chart note's
            // display_title.
            waitFor { rows()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.FOOTER_TEXT)?.text == "New patient intake" }
            rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.TITLE_TEXT).performClick()
            waitFor { activity.findViewById<TextView>(R.id.chartingText)?.text?.isNotEmpty() == true }
            // The HTML bold tag from the seeded result is not in the shown text.
            assertEquals("Allergies: none", activity.findViewById<TextView>(R.id.chartingText).text.toString())
            activity.findViewById<TextView>(R.id.copyButton).performClick()
            assertEquals("Allergies: none", clipboard)
        }
    }

    @Test
    fun aPatientWithoutChartNotesShowsTheEmptyStates() {
        // This patient's survey has no chart note, so the empty container shows and the list stays
        // hidden.
        ActivityScenario.launch<CtcActivity>(chartNoteIntent("Dara Novak")).onActivity { activity ->
            waitFor { activity.findViewById<View>(R.id.CONTAINER)?.visibility == View.VISIBLE }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.LIST).visibility)
            // The empty state's action button finishes the activity.
            activity.findViewById<View>(R.id.ACTION_BUTTON).performClick()
            assertTrue(activity.isFinishing)
        }
        // No symptoms or vitals are seeded for this patient, so the HPI screen shows its empty
        // layout instead of content.
        ActivityScenario.launch<CtcActivity>(chartNoteIntent("Dara Novak", R.string.HPI_TITLE)).onActivity { activity ->
            waitFor { activity.findViewById<View>(R.id.emptyLayout)?.visibility == View.VISIBLE }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.contentLayout).visibility)
        }
    }
}
