package com.calnovex.provider.ctc

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dashboard.items.BucketItem
import app.dashboard.items.DetailItem
import app.dashboard.items.ItemType
import app.dashboard.items.QuestionnaireItem
import com.calnovex.core.models.Doctor
import com.calnovex.provider.R
import com.calnovex.provider.signIn
import com.calnovex.provider.startStandInServer
import com.calnovex.provider.waitFor
import navigation.CtcType
import navigation.Navigator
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
    private val server = startStandInServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val day = 86_400_000L
    private val now = System.currentTimeMillis()
    private val doctor = Doctor("Dr. Dana Reyes", null, null, "Cardiology", "prof-cardio", "prov-1")

    @Before
    fun setUp() {
        signIn()
        val events = list("events")
        events += obj("user" to "pt-1", "id" to "s-1", "type" to "symptom:headache", "time" to now - 2 * day)
        events += obj("user" to "pt-1", "id" to "v-1", "type" to "vital:heart_rate", "time" to now - day, "value" to 72)
        events += obj("user" to "pt-1", "id" to "m-1", "type" to "medication:aspirin", "name" to "Aspirin", "dose" to "100 mg", "as_needed" to true)
        events += obj("user" to "pt-1", "id" to "m-2", "type" to "medication:statin", "name" to "Atorvastatin", "dose" to "20 mg",
            "record" to mapOf("mon" to 1, "tue" to 1), "day" to 127)
        events += obj("user" to "pt-1", "id" to "a-1", "type" to "appointment", "time" to now + 2 * day, "last_updated" to now,
            "symptom_question" to listOf("Headache since Monday"), "other_question" to listOf("Asks for a refill"))
        // An answered intake outside the buckets, with its chart note
        events += obj("user" to "pt-1", "id" to "o-1", "type" to "questionnaire:q-intake", "time" to now - 2 * day, "completed" to now - day)
        list("chart_notes") += obj("id" to "o-1", "_patient" to "pt-1", "_kind" to "questionnaire", "display_title" to "New patient intake",
            "result" to "Allergies: <b>none</b>", "completed" to now - day)
        list("profiles").first { it["id"] == "prof-cardio" }["feature"] = listOf(mapOf("id" to "appointment", "item" to listOf(mapOf("id" to "symptom"))))
        @Suppress("UNCHECKED_CAST")
        (server.state()["symptoms"] as MutableMap<String, Any?>)["headache"] =
            mapOf("id" to "headache", "title" to "Headache", "type" to "symptom", "latest" to 1, "question" to emptyList<Any>())
    }

    @Suppress("UNCHECKED_CAST")
    private fun list(name: String) = server.state()[name] as MutableList<MutableMap<String, Any?>>

    /** A map of the server's own type (a copy of a seeded one, refilled), as its lists hold. */
    @Suppress("UNCHECKED_CAST")
    private fun obj(vararg kv: Pair<String, Any?>) =
        ((list("events")[0] as java.util.HashMap<*, *>).clone() as MutableMap<String, Any?>).apply { clear(); putAll(kv) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** The intent Navigator.openCtc starts for the patient pt-1 and the chart note of [type]. */
    private fun ctcIntent(type: CtcType): Intent {
        var started: Intent? = null
        Navigator.openCtc(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { started = intent } }, "pt-1", doctor, type)
        return started!!
    }

    private val clipboard get() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun hpiShowsTheSymptomsAndVitalsAndCopiesTheEditedText() {
        ActivityScenario.launch<CtcActivity>(ctcIntent(CtcType.CTC_HPI)).onActivity { activity ->
            val text = { activity.findViewById<TextView>(R.id.contentText)?.text?.toString().orEmpty() }
            waitFor { text().isNotEmpty() }
            assertTrue(text(), text().contains("Headache") && text().contains("Heart rate") && text().contains("72 bpm"))

            activity.findViewById<TextView>(R.id.sendButton).performClick()
            waitFor { activity.findViewById<EditText>(R.id.inputField) != null }
            activity.findViewById<EditText>(R.id.inputField).setText("Headache for two days; heart rate 72 bpm.")
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { text() == "Headache for two days; heart rate 72 bpm." }

            activity.findViewById<TextView>(R.id.actionButton).performClick()
            assertEquals("Headache for two days; heart rate 72 bpm.", clipboard)
        }
    }

    @Test
    fun chiefComplaintsAndMedicationShowTheirListsAndCopyThem() {
        ActivityScenario.launch<CtcActivity>(ctcIntent(CtcType.CTC_COMPLAINTS)).onActivity { activity ->
            val text = { activity.findViewById<TextView>(R.id.complaintText)?.text?.toString().orEmpty() }
            waitFor { text().isNotEmpty() }
            assertEquals("1. Headache since Monday\n\n2. Asks for a refill", text().trim())
            activity.findViewById<TextView>(R.id.actionButton).performClick()
            assertEquals(text(), clipboard)
        }
        ActivityScenario.launch<CtcActivity>(ctcIntent(CtcType.CTC_MEDICATION)).onActivity { activity ->
            val text = { activity.findViewById<TextView>(R.id.contentText)?.text?.toString().orEmpty() }
            waitFor { text().isNotEmpty() }
            assertEquals("Alex Moreno takes 2 medications:\nAspirin, 100 mg, as needed\nAtorvastatin, 20 mg, 2x, every day", text())
            activity.findViewById<TextView>(R.id.actionButton).performClick()
            assertEquals(text(), clipboard)
        }
    }

    /** The patient's questionnaire rows as the patient's screen hands them on: bucket "b-1" with ev-1, the other bucket with o-1. */
    private fun questionnaireRows(): ArrayList<Parcelable> {
        fun questionnaire(event: String, bucket: String, name: String, completed: Long) = DetailItem(ItemType.QUESTIONNAIRE,
            QuestionnaireItem(name, true, 1, "Dr. Dana Reyes", "Cardiology", null, null, bucket, event, completed, "Dec 1, 2026",
                completed, completed, emptyList(), doctor, "pt-1"))
        return arrayListOf(
            DetailItem(ItemType.BUCKET, BucketItem("Depression screening", "Dec 1, 2026", "Dr. Dana Reyes", "Cardiology", "b-1", now)),
            questionnaire("ev-1", "b-1", "PHQ-2 depression screen", now - 7 * day),
            DetailItem(ItemType.BUCKET, BucketItem("-1", null, "Dr. Dana Reyes", "Cardiology", "other", 0L)),
            questionnaire("o-1", "other", "New patient intake", now - day))
    }

    @Test
    fun questionnaireChartNotesShowTheServersNoteAndTheOtherSelectionCopiesIt() {
        var started: Intent? = null
        Navigator.openCtcWithQuestionnaires(object : ContextWrapper(app) { override fun startActivity(intent: Intent) { started = intent } },
            "pt-1", doctor, CtcType.CTC_QUESTIONNAIRE, questionnaireRows())
        ActivityScenario.launch<CtcActivity>(started!!).onActivity { activity ->
            val rows = { activity.findViewById<RecyclerView>(R.id.LIST) }
            waitFor { (rows()?.adapter?.itemCount ?: 0) == 2 }
            shadowOf(Looper.getMainLooper()).idle()
            rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val notes = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
            waitFor { (notes()?.adapter?.itemCount ?: 0) == 1 }
            shadowOf(Looper.getMainLooper()).idle()
            val card = notes().findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Little interest: Several days; Feeling down: More than half the days", card.findViewById<TextView>(R.id.DATE_TEXT).text)
            assertEquals("PHQ-2", card.findViewById<TextView>(R.id.FOOTER_TEXT).text)
            // Its note edited comes back to the row, and the row's copy takes it
            card.findViewById<TextView>(R.id.TITLE_TEXT).performClick()
            waitFor { activity.findViewById<EditText>(R.id.inputField) != null }
            activity.findViewById<EditText>(R.id.inputField).setText("PHQ-2: score 3")
            activity.onBackPressedDispatcher.onBackPressed()
            val note = { notes()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.DATE_TEXT)?.text?.toString() }
            waitFor { note() == "PHQ-2: score 3" }
            notes().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.STATUS_TEXT).performClick()
            assertEquals("PHQ-2: score 3", clipboard)

            // Back to the buckets, then the other questionnaires: choosing the intake shows and copies its note
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { rows()?.findViewHolderForAdapterPosition(1) != null }
            rows().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            waitFor { rows()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.FOOTER_TEXT)?.text == "New patient intake" }
            rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.TITLE_TEXT).performClick()
            waitFor { activity.findViewById<TextView>(R.id.chartingText)?.text?.isNotEmpty() == true }
            assertEquals("Allergies: none", activity.findViewById<TextView>(R.id.chartingText).text.toString())
            activity.findViewById<TextView>(R.id.copyButton).performClick()
            assertEquals("Allergies: none", clipboard)
        }
    }

    @Test
    fun aPatientWithoutChartNotesShowsTheEmptyStates() {
        var started: Intent? = null
        val context = object : ContextWrapper(app) { override fun startActivity(intent: Intent) { started = intent } }
        Navigator.openCtcWithQuestionnaires(context, "pt-4", doctor, CtcType.CTC_QUESTIONNAIRE, arrayListOf())
        ActivityScenario.launch<CtcActivity>(started!!).onActivity { activity ->
            waitFor { activity.findViewById<View>(R.id.CONTAINER)?.visibility == View.VISIBLE }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.LIST).visibility)
            activity.findViewById<View>(R.id.ACTION_BUTTON).performClick()
            assertTrue(activity.isFinishing)
        }
        Navigator.openCtc(context, "pt-4", doctor, CtcType.CTC_HPI)
        ActivityScenario.launch<CtcActivity>(started!!).onActivity { activity ->
            waitFor { activity.findViewById<View>(R.id.emptyLayout)?.visibility == View.VISIBLE }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.contentLayout).visibility)
        }
    }
}
