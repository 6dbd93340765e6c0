package com.calnovex.provider.onboarding

import com.calnovex.provider.waitFor
import com.calnovex.provider.startStandInServer
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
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
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.ProviderStubServer
import java.time.Duration

/** The start screens and sign-in against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class SignInTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ProviderStubServer

    @Before
    fun setUp() {
        server = startStandInServer()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))


    private fun nextStarted(): String? = shadowOf(app).nextStartedActivity?.let {
        it.component?.className ?: app.packageManager.resolveActivity(it, 0)?.activityInfo?.name
    }

    private fun splashLeadsTo(): String? {
        lateinit var animation: LottieAnimationView
        ActivityScenario.launch(ProviderSplashActivity::class.java).onActivity { animation = it.findViewById(R.id.animationView) }
        // Lottie parses the animation off the main thread; Robolectric leaves the activity window GONE, so the
        // drawable waits to be shown before it plays
        waitFor { animation.drawable != null }
        animation.drawable.setVisible(true, false)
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

    /** Splash -> warning -> Continue -> onboarding; the next start skips the warning. */
    @Test
    fun firstStartShowsWarningOnce() {
        assertEquals(WarningTextActivity::class.java.name, splashLeadsTo())
        ActivityScenario.launch(WarningTextActivity::class.java).onActivity {
            it.findViewById<View>(R.id.button).performClick()
        }
        assertEquals(OnBoardingActivity::class.java.name, nextStarted())
        assertEquals(OnBoardingActivity::class.java.name, splashLeadsTo())
    }

    /** With a stored token the splash opens home directly. */
    @Test
    fun storedTokenOpensHome() {
        GlobalContext.get().get<AppPreferences>().setMistakeInstall(false)
        GlobalContext.get().get<ProviderSession>().setToken("stored")
        assertEquals(ProviderHomeActivity::class.java.name, splashLeadsTo())
    }

    /** The auto-logout screen's Log in opens onboarding. */
    @Test
    fun autoLogOutLogInOpensOnboarding() {
        ActivityScenario.launch(AutoLogOutActivity::class.java).onActivity {
            it.findViewById<View>(R.id.logInButton).performClick()
        }
        assertEquals(OnBoardingActivity::class.java.name, nextStarted())
    }

    /** A wrong password shows the error and stays; the right one reaches home. */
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
        reachesHome()
    }

    /** Signs in to the two-factor account and opens the code sheet by its resend link. */
    private fun openCodeSheet(): Pair<ActivityScenario<OnBoardingActivity>, Dialog> {
        val scenario = signIn("mfa@example.com", "password1")
        var code: EditText? = null
        waitFor { scenario.onActivity { code = it.findViewById(R.id.codeText) }; code != null }
        scenario.onActivity { it.findViewById<View>(R.id.resendTv).performClick() }
        idle()
        lateinit var sheet: Dialog
        scenario.onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.NAV_HOST)!!
            sheet = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog()
        }
        return scenario to sheet
    }

    /** Opens onboarding's forgot-password form. */
    private fun openForgotPassword(): ActivityScenario<OnBoardingActivity> {
        val scenario = ActivityScenario.launch(OnBoardingActivity::class.java)
        idle()
        scenario.onActivity { it.findViewById<View>(R.id.forgotPasswordText).performClick() }
        idle()
        return scenario
    }

    private fun ActivityScenario<OnBoardingActivity>.sendReset(email: String) = onActivity {
        text(it, R.id.emailInput, email)
        it.findViewById<LoaderButton>(R.id.sendButton).button.performClick()
    }

    private fun reachesHome() {
        var next: String? = null
        waitFor { next = nextStarted(); next != null }
        assertEquals(ProviderHomeActivity::class.java.name, next)
    }

    /** First login asks for a new password; shorter than 8 characters is refused, then home. */
    @Test
    fun firstLoginSetsNewPassword() {
        val scenario = signIn("assistant@example.com", "welcome123")
        var field: TextInputLayout? = null
        waitFor { scenario.onActivity { field = it.findViewById(R.id.passwordTil) }; field != null }
        scenario.onActivity {
            text(it, R.id.passwordText, "short")
            it.findViewById<LoaderButton>(R.id.submitButton).button.performClick()
        }
        idle()
        assertTrue(field!!.error?.isNotEmpty() == true)
        assertNull(nextStarted())
        scenario.onActivity {
            text(it, R.id.passwordText, "newpassword1")
            it.findViewById<LoaderButton>(R.id.submitButton).button.performClick()
        }
        reachesHome()
    }

    /** Two-factor: the code sheet asks for the code by the other channel; a wrong code shows the error, the right one reaches home. */
    @Test
    fun twoFactorCode() {
        val (scenario, sheet) = openCodeSheet()
        sheet.findViewById<LoaderButton>(R.id.submitButton).button.performClick()
        // The code was asked for: the sheet's Cancel goes and its button closes the sheet
        waitFor { sheet.findViewById<View>(R.id.cancelBtn).visibility != View.VISIBLE }
        sheet.findViewById<LoaderButton>(R.id.submitButton).button.performClick()
        idle()
        scenario.onActivity { text(it, R.id.codeText, "000000") }
        var error: CharSequence? = null
        waitFor { scenario.onActivity { error = it.findViewById<TextInputLayout>(R.id.codeLayout).error }; error != null }
        assertNull(nextStarted())
        scenario.onActivity { text(it, R.id.codeText, "246810") }
        reachesHome()
    }

    /** With the server gone, the code sheet's request ends its loading and the sheet can ask again. */
    @Test
    fun twoFactorCodeSheetWithTheServerGoneCanAskAgain() {
        val sheet = openCodeSheet().second
        server.stop()
        val submit = sheet.findViewById<LoaderButton>(R.id.submitButton).button
        submit.performClick()
        assertFalse(submit.isEnabled)
        waitFor { submit.isEnabled }
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.cancelBtn).visibility)
        assertNull(nextStarted())
    }

    /** Forgot password with the server gone shows the error on the form. */
    @Test
    fun forgotPasswordWithTheServerGoneShowsTheError() {
        val scenario = openForgotPassword()
        server.stop()
        scenario.sendReset("doctor@example.com")
        var error = ""
        waitFor { scenario.onActivity { error = it.findViewById<TextView>(R.id.errorText).text.toString() }; error.isNotEmpty() }
        scenario.onActivity { assertTrue(it.findViewById<LoaderButton>(R.id.sendButton).button.isEnabled) }
    }

    /** Forgot password sends the reset for the email; an invalid email shows the error and sends nothing. */
    @Test
    fun forgotPasswordSendsReset() {
        val scenario = openForgotPassword()
        @Suppress("UNCHECKED_CAST")
        fun resets() = (server.state()["users"] as List<Map<String, Any?>>).filter { it["_reset_token"] != null }
            .map { it["email"] }
        scenario.sendReset("not-an-email")
        idle()
        scenario.onActivity { assertTrue(it.findViewById<TextView>(R.id.errorText).text.isNotEmpty()) }
        scenario.sendReset("doctor@example.com")
        // Sent, and the flow is back on the sign-in form
        var back = false
        waitFor { scenario.onActivity { back = it.findViewById<View>(R.id.loginButton) != null }; back }
        assertEquals(listOf("doctor@example.com"), resets())
    }
}
