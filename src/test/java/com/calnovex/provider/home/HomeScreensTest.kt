package com.calnovex.provider.home

import com.calnovex.provider.signIn
import com.calnovex.provider.waitFor
import com.calnovex.provider.startStandInServer
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.patientlist.PatientItem
import app.patientlist.PatientListAdapter
import com.calnovex.core.view.LoaderButton
import com.calnovex.provider.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.ProviderStubServer

/** The screens ProviderHomeActivity hosts (patient list, account settings, forced update) against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class HomeScreensTest {

    /**
     * Started activities are recorded on this application's shadow, which the tests clear and
     * read.
     */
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


    /** A minimum version above the running one shows the forced-update screen; its button opens the store. */
    @Test
    fun forcedUpdateOpensStore() {
        // The config map is changed in place before launch, so home reads the raised versions when
        // it loads.
        @Suppress("UNCHECKED_CAST")
        val update = (server.state()["config"] as MutableMap<String, Any?>)["update"] as MutableMap<String, Any?>
        update["min"] = mapOf("major" to 9, "minor" to 0, "build" to 0, "title" to "Update now")
        update["current"] = mapOf("major" to 9, "minor" to 0, "build" to 0, "title" to "Update available")
        val scenario = ActivityScenario.launch(ProviderHomeActivity::class.java)
        var title = ""
        // Polls until the title reads non-empty; the null-safe reads keep it empty while the view
        // is missing.
        waitFor { scenario.onActivity { title = it.findViewById<TextView>(R.id.M)?.text?.toString().orEmpty() }; title.isNotEmpty() }
        assertEquals("Update now", title)
        // Clears earlier starts so the assertion below sees only the one from this click.
        shadowOf(app).clearNextStartedActivities()
        scenario.onActivity { it.findViewById<LoaderButton>(R.id.b0).button.performClick() }
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity?.action)
    }

    /** Search narrows the patient list by name, the sort sheet orders it, and a tap opens the patient's screen. */
    @Test
    fun patientListSearchSortAndOpen() {
        val scenario = ActivityScenario.launch(ProviderHomeActivity::class.java)
        var dashboard: RecyclerView? = null
        // Waits until the first dashboard row is bound before tapping it.
        waitFor { scenario.onActivity { dashboard = it.findViewById(R.id.f0) }; dashboard?.findViewHolderForAdapterPosition(0) != null }
        dashboard!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var list: RecyclerView? = null
        val names = { (list?.adapter as PatientListAdapter?)?.items.orEmpty().filterIsInstance<PatientItem>().map { it.patientWithProvider.patient.fullName } }
        // Exactly three patients shown marks the list as loaded.
        waitFor { scenario.onActivity { list = it.findViewById(R.id.V) }; names().size == 3 }
        // Opens sorted by appointment time: Bea's comes first
        assertEquals(listOf("Bea Lindqvist", "Alex Moreno", "Dara Novak"), names())

        scenario.onActivity { it.findViewById<View>(R.id.l0).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is the latest dialog; after this option the same three names come back in
        // alphabetical order.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.N).performClick()
        assertEquals(listOf("Alex Moreno", "Bea Lindqvist", "Dara Novak"), names())

        // The text "no" keeps the two names containing it in either case and drops the third, so
        // matching ignores case.
        scenario.onActivity { it.findViewById<View>(R.id.k0).findViewById<EditText>(R.id.input).setText("no") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Alex Moreno", "Dara Novak"), names())

        shadowOf(app).clearNextStartedActivities()
        // After the filter, adapter position 2 holds the row that must open patient pt-4.
        list!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("provider.navigation.patient.message.open", intent?.action)
        assertEquals("pt-4", intent?.getStringExtra("patient_id"))
    }
}
