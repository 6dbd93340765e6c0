package com.calnovex.provider.home

import com.calnovex.provider.signIn
import com.calnovex.provider.waitFor
import com.calnovex.provider.startStandInServer
import com.calnovex.provider.table
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.DoctorSelectEvent
import app.home.items.DocHomeAdapter
import app.home.items.IconCountItem
import com.calnovex.provider.home.doctorlist.DoctorListAdapter
import com.google.android.material.navigation.NavigationView
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.provider.ProviderSession
import com.calnovex.provider.R
import com.calnovex.core.view.LoaderButton
import com.calnovex.provider.support.ContactSupportActivity
import dialog.MessageDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.ProviderStubServer

/** Account settings, opened by the drawer's item. */
@RunWith(AndroidJUnit4::class)
class AccountSettingsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val session get() = GlobalContext.get().get<ProviderSession>()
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


    private fun navHost(activity: ProviderHomeActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.R) as NavHostFragment

    private fun destination(scenario: ActivityScenario<ProviderHomeActivity>): Int? {
        var destination: Int? = null
        scenario.onActivity { destination = navHost(it).navController.currentDestination?.id }
        return destination
    }

    /** Opens the home on [start] (the doctor's dashboard or the doctor list), then account settings by the drawer's item. */
    private fun openAccountSettings(start: Int = R.id.homeFragment, loaded: (ProviderHomeActivity) -> Boolean = { true }): ActivityScenario<ProviderHomeActivity> {
        val scenario = ActivityScenario.launch(ProviderHomeActivity::class.java)
        waitFor { destination(scenario) == start }
        scenario.onActivity { waitFor { loaded(it) } }
        scenario.onActivity { it.findViewById<NavigationView>(R.id.S).menu.performIdentifierAction(R.id.menuRefresh, 0) }
        waitFor { destination(scenario) == R.id.transientFragment }
        return scenario
    }

    /** The drawer's item shows the version, and no update block while the server's config offers none; back returns to the dashboard as it was. */
    @Test
    fun drawerItemOpensSettingsAndBackReturnsToTheDashboard() {
        val counts = { activity: ProviderHomeActivity -> (activity.findViewById<RecyclerView>(R.id.f0).adapter as DocHomeAdapter).items }
        // As with the doctor list, the dashboard's first load must end before settings replaces its view.
        val scenario = openAccountSettings { counts(it).isNotEmpty() }
        scenario.onActivity {
            assertEquals("Account settings", it.findViewById<NavigationView>(R.id.S).menu.findItem(R.id.menuRefresh).title)
            assertEquals("Version 1.0", it.findViewById<TextView>(R.id.versionText).text.toString())
            assertEquals(View.GONE, it.findViewById<View>(R.id.w0).visibility)
            it.onBackPressedDispatcher.onBackPressed()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.homeFragment, destination(scenario))
        scenario.onActivity { assertEquals("3 patients", (counts(it)[0].data as IconCountItem).title) }
    }

    /** From the assistant's doctor list, back returns to the list with its doctors. */
    @Test
    fun backFromSettingsReturnsToTheDoctorList() {
        signIn("assistant@example.com", "welcome123")
        val doctors = { activity: ProviderHomeActivity ->
            (activity.findViewById<RecyclerView>(R.id.z).adapter as DoctorListAdapter).items.filterIsInstance<DoctorSelectEvent>()
        }
        // The list's first load runs in the list's view scope: it must end before settings replaces that view.
        val scenario = openAccountSettings(R.id.overviewFragment) { doctors(it).size == 2 }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.overviewFragment, destination(scenario))
        scenario.onActivity { waitFor { doctors(it).size == 2 } }
    }

    /** The provider's name, email and phone from the server; logout asks first, then clears the session and opens onboarding. */
    @Test
    fun showsProviderAndLogsOutAfterConfirming() {
        val scenario = openAccountSettings()
        scenario.onActivity {
            assertEquals("Dana Reyes", it.findViewById<TextView>(R.id.r0).text.toString())
            assertEquals("doctor@example.com", it.findViewById<TextView>(R.id.C).text.toString())
            assertEquals("+15550100", it.findViewById<TextView>(R.id.Z).text.toString())
            it.findViewById<TextView>(R.id.P).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        var dialog: MessageDialogFragment? = null
        scenario.onActivity { dialog = navHost(it).childFragmentManager.findFragmentByTag("logout_dialog") as MessageDialogFragment? }
        assertNotNull(dialog)
        assertNotNull(session.getToken())

        shadowOf(app).clearNextStartedActivities()
        dialog!!.binding.firstButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(session.getToken())
        val home = shadowOf(app).nextStartedActivity
        assertEquals("provider.navigation.home.open", home?.action)

        // Without a session, home hands off to onboarding.
        ActivityScenario.launch<ProviderHomeActivity>(home)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("provider.navigation.onboarding.open", shadowOf(app).nextStartedActivity?.action)
    }

    /** The server refuses the session (the account is withdrawn): the drawer's item logs out without a crash, and the new home hands off to onboarding. */
    @Test
    fun refusedSessionLogsOutInsteadOfOpeningSettings() {
        val scenario = ActivityScenario.launch(ProviderHomeActivity::class.java)
        waitFor { destination(scenario) == R.id.homeFragment }
        // The dashboard's loads end first: one refused before the tap would log out without opening settings
        scenario.onActivity { waitFor { (it.findViewById<RecyclerView>(R.id.f0).adapter as DocHomeAdapter).items.isNotEmpty() } }
        server.table("users").removeIf { it["email"] == "doctor@example.com" }
        shadowOf(app).clearNextStartedActivities()
        scenario.onActivity { it.findViewById<NavigationView>(R.id.S).menu.performIdentifierAction(R.id.menuRefresh, 0) }
        waitFor { session.getToken() == null && destination(scenario) == R.id.transientFragment }
        val home = shadowOf(app).nextStartedActivity
        assertEquals("provider.navigation.home.open", home?.action)
        ActivityScenario.launch<ProviderHomeActivity>(home)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("provider.navigation.onboarding.open", shadowOf(app).nextStartedActivity?.action)
    }

    /** The contact-support row opens the support form; a sent text reaches the server, then thank-you shows. */
    @Test
    fun contactSupportSendsAndThanks() {
        val scenario = openAccountSettings()
        shadowOf(app).clearNextStartedActivities()
        scenario.onActivity { it.findViewById<TextView>(R.id.t0).let { row -> (row.parent as android.view.View).performClick() } }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ContactSupportActivity::class.java.name, intent?.component?.className)
        val support = ActivityScenario.launch<ContactSupportActivity>(intent)
        support.onActivity {
            assertEquals(R.id.home, it.findNavController(R.id.navHost).currentDestination?.id)
            it.findViewById<EditText>(R.id.supportText).setText("The app logs me out.")
            it.findViewById<LoaderButton>(R.id.sendButton).button.performClick()
        }
        var destination: Int? = null
        waitFor { support.onActivity { destination = it.findNavController(R.id.navHost).currentDestination?.id }; destination == R.id.thanks }
        @Suppress("UNCHECKED_CAST")
        val sent = (server.state()["support"] as List<Map<String, Any?>>).single()
        assertEquals("The app logs me out." to "u-1", sent["text"] to sent["from"])
    }

    /** With the server failing, the form stays and is ready to send again. */
    @Test
    fun contactSupportFailureKeepsForm() {
        val support = ActivityScenario.launch(ContactSupportActivity::class.java)
        server.stop()
        var button: LoaderButton? = null
        support.onActivity {
            it.findViewById<EditText>(R.id.supportText).setText("Hello")
            button = it.findViewById(R.id.sendButton)
            button!!.button.performClick()
            assertEquals(false, button!!.button.isEnabled)
        }
        waitFor { button!!.button.isEnabled }
        support.onActivity { assertEquals(R.id.home, it.findNavController(R.id.navHost).currentDestination?.id) }
    }
}
