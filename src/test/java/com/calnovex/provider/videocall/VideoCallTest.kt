package com.calnovex.provider.videocall

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.calnovex.patient.videocall.VideoCallActivity
import com.calnovex.provider.R
import com.calnovex.provider.signIn
import com.calnovex.provider.startStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.ProviderStubServer

/** The video-call flow in its host (VideoCallActivity), as its router routes it; permissions as Robolectric's shadow answers. */
@RunWith(AndroidJUnit4::class)
class VideoCallTest {
    /**
     * Assigned in setUp, so every test gets its own server and state.
     */
    private lateinit var server: ProviderStubServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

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

    /**
     * Launches by action, limited to the app's package, so the manifest resolves the host and its
     * router picks the first screen.
     */
    private fun launch(): ActivityScenario<VideoCallActivity> =
        ActivityScenario.launch(Intent("provider.navigation.videocall.open").setPackage(app.packageName))

    private fun ActivityScenario<VideoCallActivity>.screen(): Fragment {
        // Idling first lets posted fragment transactions and navigations finish, so the fragment
        // read below is the one currently shown.
        shadowOf(Looper.getMainLooper()).idle()
        var screen: Fragment? = null
        onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.video_call_nav_host) as NavHostFragment
            // The last child fragment is taken as the current screen; an empty list would throw
            // here.
            screen = host.childFragmentManager.fragments.last()
        }
        return screen!!
    }

    private fun ActivityScenario<VideoCallActivity>.click(id: Int) {
        // A LoaderButton wraps an inner button that carries the listener, so the click goes to
        // that inner button; any other view is clicked directly.
        onActivity { it.findViewById<android.view.View>(id).let { v -> (v as? com.calnovex.core.view.LoaderButton)?.button?.performClick() ?: v.performClick() } }
    }

    private fun ActivityScenario<VideoCallActivity>.visited(destination: Int): Boolean {
        var visited = false
        onActivity {
            val nav = (it.supportFragmentManager.findFragmentById(R.id.video_call_nav_host) as NavHostFragment).navController
            // Searches the whole back stack, not just the top, so a screen passed through counts
            // as visited while its entry is still on the stack.
            visited = nav.currentBackStack.value.any { entry -> entry.destination.id == destination }
        }
        return visited
    }

    /** Router -> welcome -> the four intro slides, whose last button gives consent and asks for camera and microphone. */
    private fun ActivityScenario<VideoCallActivity>.throughWelcomeAndIntro() {
        assertEquals("IntroHostFragment", screen().javaClass.simpleName)
        assertTrue(visited(R.id.welcomeFragment))
        // Each click advances the intro pager one slide, so three clicks take it from slide 0 to
        // slide 3, the last of four.
        repeat(3) { click(R.id.intro_loader_button) }
        onActivity {
            assertEquals(3, it.findViewById<ViewPager2>(R.id.intro_pager).currentItem)
            assertEquals(it.getString(R.string.intro_done), it.findViewById<com.calnovex.core.view.LoaderButton>(R.id.intro_loader_button).button.text)
        }
        // On the last slide the button reads intro_done, and this fourth click ends the intro.
        click(R.id.intro_loader_button)
    }

    /** Camera and microphone granted, notifications on: through their screens to the answer, whose button starts the call (the flow's host again). */
    private fun toTheCall(): ActivityScenario<VideoCallActivity> {
        // Granted before launch, so the camera and microphone request is already satisfied when
        // the flow reaches it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val flow = launch()
        flow.throughWelcomeAndIntro()
        assertEquals("PermissionResponseFragment", flow.screen().javaClass.simpleName)
        assertTrue(flow.visited(R.id.cameraMicrophonePermissionFragment) && flow.visited(R.id.notificationPermissionFragment))
        flow.click(R.id.action_button)
        // Takes the next started intent off the shadow's queue; it is null when nothing was
        // started.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, next.component?.className)
        // The flow's host finishes once it starts the call host, so the call runs in a new
        // VideoCallActivity.
        flow.onActivity { assertTrue(it.isFinishing) }
        val call = ActivityScenario.launch<VideoCallActivity>(next)
        assertEquals("VideoCallRingingFragment", call.screen().javaClass.simpleName)
        return call
    }

    @Test
    fun grantedPermissionsLeadToTheCallWhichEndsWithTheHangUp() {
        val call = toTheCall()
        call.click(R.id.answer_button)
        val inCall = call.screen()
        assertEquals("InCallFragment", inCall.javaClass.simpleName)
        // The system's call request refused once the call is answered: the session ends and the flow closes
        call.onActivity { inCall.onActivityResult(3, Activity.RESULT_CANCELED, null) }
        call.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun backTwiceInTheCallClosesTheFlow() {
        val call = toTheCall()
        call.click(R.id.answer_button)
        assertEquals("InCallFragment", call.screen().javaClass.simpleName)
        // The ringing screen's back handler went with its view: neither press reaches it
        repeat(2) { call.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
        call.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun refusedPermissionsLeaveTheAnswerScreensButtonWithoutACall() {
        val flow = launch()
        flow.throughWelcomeAndIntro()
        // Camera refused: the notification question is skipped
        assertEquals("PermissionResponseFragment", flow.screen().javaClass.simpleName)
        // Asserts that the notification screen never entered the back stack, not just that it
        // isn't showing.
        assertTrue(!flow.visited(R.id.notificationPermissionFragment))
        flow.click(R.id.action_button)
        // A null intent here means the answer button started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aCallHungUpBeforeItIsAnsweredShowsTheErrorWhoseButtonOpensHome() {
        val call = toTheCall()
        val ringing = call.screen()
        // The same cancelled result as in the hang-up test, but delivered before answering, leads
        // to the error screen instead of closing the flow.
        call.onActivity { ringing.onActivityResult(3, Activity.RESULT_CANCELED, null) }
        assertEquals("CallErrorFragment", call.screen().javaClass.simpleName)
        call.onActivity {
            assertEquals(it.getString(R.string.call_error_default_message), it.findViewById<TextView>(R.id.message_text).text.toString())
        }
        call.click(R.id.go_home_button)
        // The go-home button opens home by its action string, and the call host finishes.
        assertEquals("provider.navigation.home.open", shadowOf(app).nextStartedActivity.action)
        call.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun withNotificationsOffTheNotificationQuestionAsksAndARefusalGoesOnToTheAnswer() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // With notifications off on the shadow manager, the flow stops at the notification
        // question instead of passing it.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val flow = launch()
        flow.throughWelcomeAndIntro()
        assertEquals("NotificationPermissionFragment", flow.screen().javaClass.simpleName)
        flow.onActivity {
            assertEquals(it.getString(R.string.notification_permission_button), it.findViewById<com.calnovex.core.view.LoaderButton>(R.id.loader_button).button.text)
        }
        flow.click(R.id.loader_button)
        flow.onActivity {
            // Robolectric records the request but does not answer it, so the test reads the
            // request and feeds back a denial itself.
            val request = shadowOf(it).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
            // The denial uses the recorded request code and permissions, and the flow still moves
            // on to the response screen.
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        assertEquals("PermissionResponseFragment", flow.screen().javaClass.simpleName)
    }
}
