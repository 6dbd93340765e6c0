package com.calnovex.provider.patient

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dashboard.items.DetailItem
import app.messaging.ViewIds as HomeIds
import app.navstate.ViewIds
import app.dashboard.items.QuestionnaireItem
import app.dashboard.items.ScheduleItem
import app.dashboard.items.SurveyItem
import app.patientlist.PatientItem
import app.patientlist.PatientListAdapter
import app.ui.results.AgendaAdapter
import com.calnovex.provider.home.ProviderHomeActivity
import com.calnovex.provider.models.PersonalDetailItem
import com.calnovex.provider.patient.detail.PatientDetailActivity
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
import stubs.ProviderStubServer

/** The patient's screen (issue 11) opened from home's patient list, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class PatientDetailTest {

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

    /** Taps [name] in home's patient list and opens the screen its intent names. */
    private fun openPatient(name: String): ActivityScenario<PatientDetailActivity> {
        val home = ActivityScenario.launch(ProviderHomeActivity::class.java)
        var dashboard: RecyclerView? = null
        waitFor { home.onActivity { dashboard = it.findViewById(HomeIds.f0) }; dashboard?.findViewHolderForAdapterPosition(0) != null }
        dashboard!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var list: RecyclerView? = null
        val rows = { (list?.adapter as PatientListAdapter?)?.items.orEmpty() }
        waitFor { home.onActivity { list = it.findViewById(HomeIds.V) }; rows().isNotEmpty() }
        val position = rows().indexOfFirst { (it as? PatientItem)?.patientWithProvider?.patient?.fullName == name }
        shadowOf(app).clearNextStartedActivities()
        list!!.scrollToPosition(position)
        list!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        home.close()
        return ActivityScenario.launch(Intent(intent).setClassName(app, PatientDetailActivity::class.java.name))
    }

    private fun ActivityScenario<PatientDetailActivity>.rows(): List<DetailItem> {
        var items: List<DetailItem> = emptyList()
        onActivity { items = (it.findViewById<RecyclerView>(ViewIds.patientDetailList)?.adapter as AgendaAdapter?)?.items.orEmpty() }
        return items
    }

    /** Job 1: the summary shows the patient, the upcoming schedule, the questionnaires and surveys with their chart notes. */
    @Test
    fun summaryFromServer() {
        // PHQ-2, answered, is due again tomorrow: it is listed with its chart note
        @Suppress("UNCHECKED_CAST")
        val events = server.state()["events"] as List<MutableMap<String, Any?>>
        events.first { it["id"] == "ev-1" }["schedule_time"] = System.currentTimeMillis() + 86_400_000L
        val scenario = openPatient("Alex Moreno")
        waitFor { scenario.rows().isNotEmpty() }
        val rows = scenario.rows().map { it.patientDetail }
        val person = rows.first() as PersonalDetailItem
        assertEquals("Alex Moreno", person.name)
        assertEquals("alex@example.com", person.email)
        assertEquals(listOf("sc-1"), rows.filterIsInstance<ScheduleItem>().map { it.scheduleId })
        val answered = rows.filterIsInstance<QuestionnaireItem>().single { it.eventId == "ev-1" }
        assertTrue(answered.isAnswered)
        assertEquals(listOf(3f), answered.chartNotesData.map { it.score })
        assertTrue(rows.filterIsInstance<SurveyItem>().any { it.contentId == "q-intake" })
    }
}
