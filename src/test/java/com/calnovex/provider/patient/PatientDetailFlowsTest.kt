package com.calnovex.provider.patient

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
import app.dashboard.items.DetailItem
import app.dashboard.items.ListItem
import app.navstate.ViewIds
import app.ui.results.AgendaAdapter
import com.calnovex.core.models.Doctor
import com.calnovex.provider.R
import com.calnovex.provider.models.Schedule
import com.calnovex.provider.patient.detail.PatientDetailActivity
import com.calnovex.provider.signIn
import com.calnovex.provider.startStandInServer
import com.calnovex.provider.waitFor
import navigation.Navigator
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

/** The patient's screen, part 2 (issue 12): schedule an event with past messages, against the stand-in server. */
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
    private fun table(name: String) = server.state()[name] as MutableList<MutableMap<String, Any?>>

    /** Alex Moreno's screen as Navigator.patientDetailIntent opens it, once its summary is shown. */
    private fun openPatient(): ActivityScenario<PatientDetailActivity> {
        val doctor = Doctor("Dr. Dana Reyes", null, "Cardiology", "Cardiology", "prof-cardio", "prov-1")
        val intent = Navigator.patientDetailIntent(app, doctor, "pt-1", "Alex Moreno")
        val scenario = ActivityScenario.launch<PatientDetailActivity>(intent.setClassName(app, PatientDetailActivity::class.java.name))
        waitFor { scenario.list()?.adapter?.itemCount ?: 0 > 0 }
        return scenario
    }

    private fun ActivityScenario<PatientDetailActivity>.list(): RecyclerView? {
        var list: RecyclerView? = null
        onActivity { list = it.findViewById(ViewIds.patientDetailList) }
        return list
    }

    /** Taps the first summary row whose item matches [row] (at [viewId] inside it, when given). */
    private fun ActivityScenario<PatientDetailActivity>.tapRow(viewId: Int? = null, row: (ListItem) -> Boolean) {
        val list = list()!!
        val position = (list.adapter as AgendaAdapter).items.indexOfFirst { row((it as DetailItem).patientDetail) }
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        val itemView = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == null) itemView else itemView.findViewById(viewId)).performClick()
    }

    /** Job 4: schedule an event with a chosen date and event; the past-messages sheet lists its due messages. */
    @Test
    fun scheduleEventWithPastMessages() {
        table("profiles").first { it["id"] == "prof-cardio" }["events"] = listOf(
            mapOf("id" to "q-followup", "type" to "questionnaire", "name" to "Follow-up",
                "message" to listOf(mapOf("id" to "pm-1", "title" to "Check-in", "text" to "How are you feeling?", "delay" to 0L))))
        val patient = openPatient()
        shadowOf(app).clearNextStartedActivities()
        patient.tapRow { it is app.dashboard.items.ScheduleEventClickItem }
        val started = shadowOf(app).nextStartedActivityForResult.intent
        val scenario = ActivityScenario.launchActivityForResult<Activity>(
            Intent(started).setClassName(app, "com.calnovex.provider.patient.detail.remind.TempRemindNowActivity"))
        var activity: AppCompatActivity? = null
        scenario.onActivity { activity = it as AppCompatActivity }
        val submit = activity!!.findViewById<View>(R.id.submitBtn)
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
        assertTrue(submit.isClickable)
        submit.performClick()

        // The message due by that date is listed, checked, before the event is scheduled
        var past: PastMessagesFragment? = null
        waitFor {
            past = activity!!.supportFragmentManager.findFragmentByTag("Past Message") as PastMessagesFragment?
            past?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1
        }
        val row = past!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("How are you feeling?", row.findViewById<TextView>(R.id.messageTv).text.toString())
        past!!.requireView().findViewById<View>(R.id.submitButton).performClick()

        waitFor { table("schedules").any { it["auth"] == "pt-1" && it["event"] == "q-followup" } }
        val created = table("schedules").single { it["auth"] == "pt-1" && it["event"] == "q-followup" }
        assertTrue((created["time"] as Number).toString().endsWith("123"))
        waitFor { scenario.state == androidx.lifecycle.Lifecycle.State.DESTROYED }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        val returned = scenario.result.resultData.getParcelableArrayListExtra<Schedule>("schedule")!!
        assertTrue(returned.any { it.id == created["id"] })
    }
}
