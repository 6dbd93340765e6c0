/*
 * Opens a patient's screen straight from Navigator's intent, waits for its summary list, then
 * triggers the face-sheet menu action. It checks that the resulting intent resolves to
 * FaceSheetHomeActivity, launches it, and searches the Compose tree for the patient, the provider
 * line and the scheduled event's time. The empty compose rule has no activity of its own and works
 * with the one ActivityScenario launches. setUp signs in after starting the server, and tearDown
 * stops Koin before stopping the server.
 */
package com.calnovex.provider.facesheet

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.datetime.DateUtils
import app.ui.results.AgendaAdapter
import com.calnovex.core.models.Doctor
import com.calnovex.facesheet_revamp.FaceSheetHomeActivity
import com.calnovex.provider.R
import com.calnovex.provider.patient.detail.PatientDetailActivity
import com.calnovex.provider.signIn
import com.calnovex.provider.startStandInServer
import com.calnovex.provider.waitFor
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.ProviderStubServer

/** The face sheet (Compose) opened by the face-sheet action of the patient's screen, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class FaceSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()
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

    @Test
    fun faceSheetActionOpensTheSheetWithThePatientAndTheScheduledEvents() {
        val doctor = Doctor("Dr. Dana Reyes", null, null, "Cardiology", "prof-cardio", "prov-1")
        val patient = ActivityScenario.launch<PatientDetailActivity>(
            Navigator.patientDetailIntent(app, doctor, "pt-1", "Alex Moreno")
        )
        // Waits until the summary list has rows, meaning the patient's data has arrived, before
        // the menu action is used.
        waitFor {
            var rows = 0
            patient.onActivity { rows = (it.findViewById<RecyclerView>(R.id.patientDetailList)?.adapter as AgendaAdapter?)?.items.orEmpty().size }
            rows > 0
        }
        // Cleared so that the intent read next is the one the menu action started.
        shadowOf(app).clearNextStartedActivities()
        patient.onActivity { shadowOf(it).clickMenuItem(R.id.actionFaceSheet) }
        val intent = shadowOf(app).nextStartedActivity
        // The intent is resolved through the package manager, so the check holds whether it names
        // its target by component or by action.
        assertEquals(FaceSheetHomeActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)

        ActivityScenario.launch<FaceSheetHomeActivity>(intent)
        // Alex Moreno's schedule sc-1: the intake questionnaire, as the server holds it
        @Suppress("UNCHECKED_CAST")
        val time = ((server.state()["schedules"] as List<Map<String, Any?>>).first { it["id"] == "sc-1" }["time"] as Number).toLong()
        // The sheet loads asynchronously. The test waits up to 10 s for the intake's title before
        // checking the other texts.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("New patient intake").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Alex Moreno").assertExists()
        compose.onNodeWithText(app.getString(R.string.face_sheet_provider, "Dr. Dana Reyes")).assertExists()
        // The pattern gives the abbreviated month, day, year and a 12-hour time with AM/PM.
        compose.onNodeWithText(DateUtils().formatDate(time, "MMM d, yyyy h:mm a")).assertExists()
    }
}
