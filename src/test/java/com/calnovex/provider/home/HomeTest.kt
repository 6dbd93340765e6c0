package com.calnovex.provider.home

import com.calnovex.provider.signIn
import com.calnovex.provider.table
import com.calnovex.provider.startStandInServer
import com.calnovex.provider.waitFor
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.datetime.DateUtils
import app.home.DoctorSelectEvent
import com.calnovex.provider.home.doctorlist.DoctorListAdapter
import androidx.navigation.fragment.NavHostFragment
import app.home.items.DocHomeAdapter
import app.home.items.HomeItemType
import app.home.items.IconCountItem
import app.home.items.OpenTicketsItem
import app.patientlist.HeaderItem
import app.patientlist.PatientItem
import app.patientlist.PatientListAdapter
import app.provider.ProviderSession
import com.calnovex.provider.ProviderApplication
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.ProviderStubServer

/** ProviderHomeActivity against the stand-in server (stubs/), signed in as the app is after login. */
@RunWith(AndroidJUnit4::class)
class HomeTest {
    private lateinit var server: ProviderStubServer
    /**
     * Read from the global Koin context on each access, so it always sees the current context, not
     * one held from an earlier test.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Resolved through koin on each access.
     */
    private val session get() = koin.get<ProviderSession>()

    @Before
    fun setUp() {
        server = startStandInServer()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun homeLoadsTheSignedInProviderFromTheServer() {
        signIn("doctor@example.com", "password1")
        ActivityScenario.launch(ProviderHomeActivity::class.java).onActivity { activity ->
            waitFor { session.getProviderUser() != null }
            val user = session.getProviderUser()
            assertEquals("Dana Reyes", user?.name)
            // The doctor's profile ids come straight from the server's user record.
            assertEquals(listOf("prof-cardio"), user?.profile)
            assertEquals(View.VISIBLE, activity.findViewById<Toolbar>(R.id.toolbar).visibility)
            val header = activity.findViewById<NavigationView>(R.id.S).getHeaderView(0)
            assertEquals("Dana Reyes", header.findViewById<TextView>(R.id.headerName).text.toString())
        }
    }

    @Test
    fun dashboardShowsTheCountsAndOpenTicketsOfTheDoctorsPatients() {
        signIn("doctor@example.com", "password1")
        // Next appointment of each of Dr. Reyes's cardiology patients (pt-1, pt-2, pt-4), as the server holds them
        @Suppress("UNCHECKED_CAST")
        val schedules = server.state()["schedules"] as List<Map<String, Any?>>
        // Each patient's next appointment is the smallest time among their schedules; a patient
        // with none yields null and is dropped by mapNotNull.
        val next = listOf("pt-1", "pt-2", "pt-4").mapNotNull { pt ->
            schedules.filter { it["auth"] == pt }.mapNotNull { (it["time"] as Number?)?.toLong() }.minOrNull()
        }
        // DateUtils applies the app's own today, tomorrow and last-days rules, so the expected
        // counts stay right whatever day the test runs.
        val dates = DateUtils()
        ActivityScenario.launch(ProviderHomeActivity::class.java).onActivity { activity ->
            val list = { activity.findViewById<RecyclerView>(R.id.f0) }
            val items = { (list()?.adapter as DocHomeAdapter?)?.items.orEmpty() }
            // An item of type MESSAGE being present is used as the sign that the dashboard has
            // finished loading.
            waitFor { items().any { it.type == HomeItemType.MESSAGE } }
            // Each IconCountItem carries its count in sortOrder; the expected list is 3 patients,
            // then the patients due today, tomorrow and within the last days.
            val counts = items().mapNotNull { it.data as? IconCountItem }.map { it.sortOrder }
            assertEquals(
                listOf(3, next.count { dates.isToday(it) }, next.count { dates.isTomorrow(it) },
                    next.count { dates.isWithinLastDays(it) }),
                counts
            )
            // Open tickets per category: one refill request (pt-1); the question (pt-2) is closed
            val tickets = items().mapNotNull { it.data as? OpenTicketsItem }.map { it.title to it.sortOrder }
            // Per ticket category, sortOrder is the open count: one open refill request, and the
            // question counts 0 because it is closed.
            assertEquals(listOf("Prescription refill" to 1, "Question for the doctor" to 0), tickets)
            assertEquals("3 patients", (items()[0].data as IconCountItem).title)
        }
    }

    @Test
    fun doctorListShowsTheProvidersDoctorsAndChoosingOneOpensItsDashboard() {
        // The assistant works for both doctors, so the home starts on the doctor list
        signIn("assistant@example.com", "welcome123")
        ActivityScenario.launch(ProviderHomeActivity::class.java).onActivity { activity ->
            val list = { activity.findViewById<RecyclerView>(R.id.z) }
            val items = { (list()?.adapter as DoctorListAdapter?)?.items.orEmpty() }
            // Waits until at least one doctor row has loaded.
            waitFor { items().any { it is DoctorSelectEvent } }
            val doctors = items().filterIsInstance<DoctorSelectEvent>().map { it.doctor }
            assertEquals(listOf("Dr. Dana Reyes", "Dr. Sam Okafor"), doctors.map { it.name })
            // Doctors keep the server's order, with prov-1 before prov-2.
            assertEquals(listOf("prov-1", "prov-2"), doctors.map { it.provider })

            val okafor = items().indexOfFirst { it is DoctorSelectEvent && it.doctor.provider == "prov-2" }
            // Scrolled and laid out first, because findViewHolderForAdapterPosition returns null
            // for a position with no bound row.
            list().scrollToPosition(okafor)
            shadowOf(Looper.getMainLooper()).idle()
            list().findViewHolderForAdapterPosition(okafor)!!.itemView.performClick()
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.R) as NavHostFragment).navController
            // Choosing a doctor moves the navigation to homeFragment.
            assertEquals(R.id.homeFragment, nav.currentDestination?.id)
            // Dr. Okafor's dashboard: his one dermatology patient (pt-3)
            val dashboard = { (activity.findViewById<RecyclerView>(R.id.f0)?.adapter as DocHomeAdapter?)?.items.orEmpty() }
            // Waits for the count to read one patient, the chosen doctor's only patient.
            waitFor { dashboard().any { it.type == HomeItemType.PATIENT_COUNT && (it.data as IconCountItem).title == "1 patients" } }
            assertEquals("1 patients", (dashboard()[0].data as IconCountItem).title)
        }
    }

    @Test
    fun tappingThePatientCountOpensTheFilteredPatientList() {
        signIn("doctor@example.com", "password1")
        ActivityScenario.launch(ProviderHomeActivity::class.java).onActivity { activity ->
            val dashboard = { activity.findViewById<RecyclerView>(R.id.f0) }
            waitFor { dashboard()?.findViewHolderForAdapterPosition(0) != null }
            // Tapping the first dashboard row, the patient count, navigates to detailFragment.
            dashboard().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val host = activity.supportFragmentManager.findFragmentById(R.id.R) as NavHostFragment
            val list = { activity.findViewById<RecyclerView>(R.id.V) }
            val items = { (list()?.adapter as PatientListAdapter?)?.items.orEmpty() }
            waitFor { items().isNotEmpty() }
            assertEquals(R.id.detailFragment, host.navController.currentDestination?.id)
            // The list opens with a header naming the count.
            assertEquals("3 patients", (items()[0] as HeaderItem).title)
            // Ids are sorted so the check ignores the list's own order.
            assertEquals(
                listOf("pt-1", "pt-2", "pt-4"),
                items().filterIsInstance<PatientItem>().map { it.patientWithProvider.patient.id }.sorted()
            )
        }
    }

    @Test
    fun doctorListWithTheServerGoneShowsNoDoctorsInsteadOfFailing() {
        signIn("assistant@example.com", "welcome123")
        // The view model is taken from Koin and driven directly, without an activity.
        val list = koin.get<app.home.HomeViewModel>()
        // Stopped after sign-in, so only the doctor load meets a missing server.
        server.stop()
        var failure: Throwable? = null
        // Any exception that escapes a coroutine in this scope is stored in failure instead of
        // crashing the test.
        val scope = kotlinx.coroutines.CoroutineScope(
            kotlinx.coroutines.Dispatchers.Main + kotlinx.coroutines.CoroutineExceptionHandler { _, e -> failure = e })
        list.loadDoctors(refreshing = false, filter = null, hidePatientTabs = false, coroutineScope = scope)
        // Polls until either an exception was caught or the state has become loaded.
        waitFor { failure != null || list.uiState.value is app.home.HomeUIState.LoadedState }
        // No exception escaped, so the failed load was handled inside loadDoctors.
        assertEquals(null, failure)
        // The loaded state carries no doctor rows.
        assertEquals(0, (list.uiState.value as app.home.HomeUIState.LoadedState).items.count { it is DoctorSelectEvent })
    }

    @Test
    fun doctorWithoutAProviderOpensTheDashboardWithTheMissingProviderMessage() {
        // User u-1's provider list is emptied in the server table before sign-in, so the session
        // starts with no provider.
        server.table("users").first { it["id"] == "u-1" }["provider"] = mutableListOf<Any>()
        signIn("doctor@example.com", "password1")
        ActivityScenario.launch(ProviderHomeActivity::class.java).onActivity { activity ->
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.R) as NavHostFragment).navController
            // Even without a provider, navigation reaches homeFragment.
            waitFor { nav.currentDestination?.id == R.id.homeFragment }
            // The toast shown must be the app's missingProviderError string.
            assertEquals(activity.getString(com.calnovex.provider.R.string.missingProviderError), ShadowToast.getTextOfLatestToast())
        }
    }
}
