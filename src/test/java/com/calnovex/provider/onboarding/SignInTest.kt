package com.calnovex.provider.onboarding

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.provider.AppPreferences
import com.airbnb.lottie.LottieAnimationView
import com.calnovex.core.view.LoaderButton
import app.provider.ProviderSession
import com.calnovex.provider.ProviderSplashActivity
import com.calnovex.provider.R
import com.calnovex.provider.WarningTextActivity
import com.calnovex.provider.home.ProviderHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import stubs.ProviderStubServer
import java.time.Duration

/** The start screens and sign-in (issue 5) against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class SignInTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ProviderStubServer

    @Before
    fun setUp() {
        server = ProviderStubServer.start(0)
        // The base URL setting, pointed at this test's server
        loadKoinModules(module { single(named("baseUrl")) { server.baseUrl() } })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Idles the main looper until [done] holds (up to 5 s), while the IO calls run. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        var ok = done()
        while (!ok && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            ok = done()
        }
        assertTrue(ok)
    }

    private fun nextStarted(): String? = shadowOf(app).nextStartedActivity?.let {
        it.component?.className ?: app.packageManager.resolveActivity(it, 0)?.activityInfo?.name
    }

    private fun splashLeadsTo(): String? {
        ActivityScenario.launch(ProviderSplashActivity::class.java).onActivity {
            // Robolectric leaves the activity window GONE, so the Lottie drawable waits to be shown before it plays
            it.findViewById<LottieAnimationView>(R.id.animationView).drawable.setVisible(true, false)
        }
        idle(3)
        return nextStarted()
    }

    private fun text(activity: Activity, id: Int, value: String) =
        activity.findViewById<EditText>(id).setText(value)

    /** Opens onboarding and signs in on the login form. */
    private fun signIn(email: String, password: String): ActivityScenario<OnBoardingActivity> {
        val scenario = ActivityScenario.launch(OnBoardingActivity::class.java)
        idle()
        scenario.onActivity {
            text(it, R.id.emailInput, email)
            text(it, R.id.passwordInput, password)
            it.findViewById<LoaderButton>(R.id.loginButton).button.performClick()
        }
        return scenario
    }

    /** Job 1: splash -> warning -> Continue -> onboarding; the next start skips the warning. */
    @Test
    fun firstStartShowsWarningOnce() {
        assertEquals(WarningTextActivity::class.java.name, splashLeadsTo())
        ActivityScenario.launch(WarningTextActivity::class.java).onActivity {
            it.findViewById<View>(R.id.button).performClick()
        }
        assertEquals(OnBoardingActivity::class.java.name, nextStarted())
        assertEquals(OnBoardingActivity::class.java.name, splashLeadsTo())
    }

    /** Job 7: with a stored token the splash opens home directly. */
    @Test
    fun storedTokenOpensHome() {
        GlobalContext.get().get<AppPreferences>().setMistakeInstall(false)
        GlobalContext.get().get<ProviderSession>().setToken("stored")
        assertEquals(ProviderHomeActivity::class.java.name, splashLeadsTo())
    }

    /** Job 6: the auto-logout screen's Log in opens onboarding. */
    @Test
    fun autoLogOutLogInOpensOnboarding() {
        ActivityScenario.launch(AutoLogOutActivity::class.java).onActivity {
            it.findViewById<View>(R.id.logInButton).performClick()
        }
        assertEquals(OnBoardingActivity::class.java.name, nextStarted())
    }

    /** Job 2: a wrong password shows the error and stays; the right one reaches home. */
    @Test
    fun signInWithEmailAndPassword() {
        val scenario = signIn("doctor@example.com", "wrong-password")
        var error = ""
        waitFor { scenario.onActivity { error = it.findViewById<TextView>(R.id.errorText).text.toString() }; error.isNotEmpty() }
        assertNull(nextStarted())
        scenario.onActivity {
            text(it, R.id.passwordInput, "password1")
            it.findViewById<LoaderButton>(R.id.loginButton).button.performClick()
        }
        var next: String? = null
        waitFor { next = nextStarted(); next != null }
        assertEquals(ProviderHomeActivity::class.java.name, next)
    }
}
