package com.calnovex.provider

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dashboard.items.DetailItem
import app.dashboard.items.ListItem
import app.network.AuthApi
import app.patientlist.PatientItem
import app.patientlist.PatientListAdapter
import app.provider.ProviderSession
import app.ui.results.AgendaAdapter
import com.calnovex.auth.request.LoginRequest
import com.calnovex.auth.response.JwtResponse
import com.calnovex.provider.home.ProviderHomeActivity
import com.calnovex.provider.patient.detail.PatientDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import stubs.ProviderStubServer
import java.time.Duration

/** The stand-in server of stubs/ on a free port, with the app's one base-URL setting pointed at it. */
fun startStandInServer(): ProviderStubServer = ProviderStubServer.start(0).also { server ->
    loadKoinModules(module { single(named("baseUrl")) { server.baseUrl() } })
}

/** The server's rows under [name], live: what the app's calls wrote, and what a test seeds before it starts a screen. */
@Suppress("UNCHECKED_CAST")
fun ProviderStubServer.table(name: String) = state()[name] as MutableList<MutableMap<String, Any?>>

/** Signs in through the app's AuthApi as the app does after login: the signed-in modules loaded, the session stored. */
fun signIn(email: String = "doctor@example.com", password: String = "password1"): JwtResponse {
    ApplicationProvider.getApplicationContext<ProviderApplication>().createNetworkModule()
    val koin = GlobalContext.get()
    return runBlocking { koin.get<AuthApi>().login(LoginRequest(email, password, "device-1")) }.also {
        koin.get<ProviderSession>().setToken(it.jwt)
        koin.get<ProviderSession>().setUserId(it.payload.id)
    }
}

/** Idles the main looper until [done] holds (up to 5 s), while the IO calls run. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    var ok = done()
    while (!ok && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        ok = done()
    }
    assertTrue(ok)
}

/** Taps [name] in home's patient list (the dashboard's first count opens it) and opens the screen its intent names. */
fun openPatient(name: String): ActivityScenario<PatientDetailActivity> {
    val app = ApplicationProvider.getApplicationContext<ProviderApplication>()
    val home = ActivityScenario.launch(ProviderHomeActivity::class.java)
    var dashboard: RecyclerView? = null
    waitFor { home.onActivity { dashboard = it.findViewById(R.id.f0) }; dashboard?.findViewHolderForAdapterPosition(0) != null }
    dashboard!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    var list: RecyclerView? = null
    val rows = { (list?.adapter as PatientListAdapter?)?.items.orEmpty() }
    waitFor { home.onActivity { list = it.findViewById(R.id.V) }; rows().isNotEmpty() }
    val position = rows().indexOfFirst { (it as? PatientItem)?.patientWithProvider?.patient?.fullName == name }
    shadowOf(app).clearNextStartedActivities()
    list!!.scrollToPosition(position)
    waitFor { list!!.findViewHolderForAdapterPosition(position) != null }
    list!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    val intent = shadowOf(app).nextStartedActivity
    home.close()
    return ActivityScenario.launch(Intent(intent).setClassName(app, PatientDetailActivity::class.java.name))
}

/** The view of the first row of the patient's summary whose item matches [row], once it is listed and scrolled into place. */
fun ActivityScenario<PatientDetailActivity>.summaryRow(row: (ListItem) -> Boolean): View {
    var list: RecyclerView? = null
    val position = { (list?.adapter as AgendaAdapter?)?.items.orEmpty().indexOfFirst { row((it as DetailItem).patientDetail) } }
    waitFor { onActivity { list = it.findViewById(R.id.patientDetailList) }; position() >= 0 }
    list!!.scrollToPosition(position())
    waitFor { list!!.findViewHolderForAdapterPosition(position()) != null }
    return list!!.findViewHolderForAdapterPosition(position())!!.itemView
}
