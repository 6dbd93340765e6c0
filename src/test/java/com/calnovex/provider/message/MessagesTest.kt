package com.calnovex.provider.message

import com.calnovex.provider.table
import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calnovex.core.models.Doctor
import com.calnovex.core.view.LoaderButton
import com.calnovex.provider.R
import com.calnovex.provider.firebase.PushNotificationService
import com.calnovex.provider.home.ProviderHomeActivity
import com.calnovex.provider.signIn
import com.calnovex.provider.startStandInServer
import com.calnovex.provider.waitFor
import app.peltevia.MessageAdapter
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.ProviderStubServer

/** Messages and push messages (issue 15 jobs 1-4) against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class MessagesTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    private lateinit var server: ProviderStubServer

    @Before
    fun setUp() {
        server = startStandInServer()
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun push(vararg data: Pair<String, String>) =
        Robolectric.buildService(PushNotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("provider@fcm").setData(mapOf(*data)).build())

    /** The views of the screen's hierarchy that show [text]. */
    private fun View.withText(text: String): List<View> = when {
        this is TextView && this.text.toString().contains(text) -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).withText(text) }
        else -> emptyList()
    }

    private fun openMessages(): ActivityScenario<MessageActivity> = ActivityScenario.launch<MessageActivity>(
        Intent(app, MessageActivity::class.java).putExtra("patient_id", "pt-1")
            .putExtra("provider", Doctor("Dr. Dana Reyes", null, "Cardiology", null, null, "prov-1"))
    ).also { scenario -> waitFor { scenario.items().size == 3 } }

    /** The ids of the items the list shows (tickets and messages, newest first). */
    private fun ActivityScenario<MessageActivity>.items(): List<String> {
        var items = emptyList<String>()
        onActivity { items = (it.findViewById<RecyclerView>(R.id.messageList)?.adapter as MessageAdapter?)?.currentList.orEmpty().map { m -> m.itemId } }
        return items
    }

    private fun ActivityScenario<MessageActivity>.root(): View {
        var root: View? = null
        onActivity { root = it.window.decorView }
        return root!!
    }

    /** Job 1: a patient_message push posts a notification (default title without meta); its tap opens MessageActivity with the patient's ticket and messages. */
    @Test
    fun patientMessagePushOpensMessages() {
        // Without its meta entry the notification keeps the default title.
        push("type" to "patient_message")
        assertEquals(app.getString(R.string.defaultMessageTitle), notifications.single().extras.getCharSequence("android.title").toString())
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

        push("type" to "patient_message", "meta" to """{"title":"Alex Moreno","subtitle":"New ticket","patient_id":"pt-1",
            "patient_name":"Alex Moreno","provider_id":"prov-1","provider_name":"Dr. Dana Reyes"}""")
        val notification = notifications.single()
        assertEquals("New ticket", notification.extras.getCharSequence("android.text").toString())
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MessageActivity::class.java.name, intent.component?.className)

        val scenario = ActivityScenario.launch<MessageActivity>(intent)
        waitFor { scenario.items().size == 3 }
        assertEquals(listOf("tk-1", "m-2", "m-1"), scenario.items())
        assertEquals(1, scenario.root().withText("Prescription refill").size)
    }

    /** Job 2: mark the ticket closed, then add a comment: the server's ticket holds both, the list shows the comment, which opens the detail; a blank comment sends nothing. */
    @Test
    fun commentClosesTicket() {
        val scenario = openMessages()
        scenario.root().withText("Mark closed").single().performClick()
        val ticket = server.table("tickets").first { it["id"] == "tk-1" }
        waitFor { ticket["status"] == "closed" && scenario.root().withText("Add comment").any { it.isShown } }
        scenario.root().withText("Add comment").first { it.isShown }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onActivity {
            // A blank comment shows the error and sends nothing.
            it.findViewById<EditText>(R.id.etInput).setText("  ")
            it.findViewById<LoaderButton>(R.id.btnPrimary).button.performClick()
            assertEquals(it.getString(R.string.errorEmptyMessage), it.findViewById<TextInputLayout>(R.id.tilInput).error)
            assertEquals(null, ticket["comment"])
            it.findViewById<EditText>(R.id.etInput).setText("Refill sent to the pharmacy.")
            it.findViewById<LoaderButton>(R.id.btnPrimary).button.performClick()
        }
        waitFor { scenario.root().withText("Comment: Refill sent to the pharmacy.").isNotEmpty() }
        assertEquals("Refill sent to the pharmacy.", ticket["comment"])
        assertEquals("closed", ticket["status"])

        // The comment opens the ticket's detail.
        scenario.root().withText("Comment: Refill sent to the pharmacy.").single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onActivity {
            assertEquals("Ticket", it.title)
            assertEquals("Refill sent to the pharmacy.", it.findViewById<TextView>(R.id.detailComment).text.toString())
        }
    }

    /** Job 3: a blank message shows the validation error and sends nothing; a message is sent to the patient, and the screen closes. */
    @Test
    fun sendMessageToPatient() {
        val scenario = openMessages()
        scenario.onActivity { it.findViewById<View>(R.id.writeMessage).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        val before = server.table("messages").size
        scenario.onActivity {
            it.findViewById<EditText>(R.id.etInput).setText("   ")
            it.findViewById<LoaderButton>(R.id.btnPrimary).button.performClick()
            assertEquals(it.getString(R.string.errorEmptyMessage), it.findViewById<TextInputLayout>(R.id.tilInput).error)
            it.findViewById<EditText>(R.id.etInput).setText("See you on Monday.")
            it.findViewById<LoaderButton>(R.id.btnPrimary).button.performClick()
        }
        waitFor { server.table("messages").size == before + 1 }
        val sent = server.table("messages").last()
        assertEquals("See you on Monday." to "pt-1", sent["text"] to sent["recipient"])
        var activity: MessageActivity? = null
        scenario.onActivity { activity = it }
        waitFor { activity!!.isFinishing }
    }

    /** Job 4: a message push with attachment types opens home; one without posts nothing; a new token reaches the server. */
    @Test
    fun messagePushAndNewToken() {
        push("type" to "message", "title" to "Survey done", "body" to "Alex answered")
        assertTrue(notifications.isEmpty())
        push("type" to "message", "title" to "Survey done", "body" to "Alex answered", "attachment_types" to """["survey"]""")
        val intent = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals(ProviderHomeActivity::class.java.name, intent.component?.className)
        assertEquals(listOf("survey"), intent.getStringArrayExtra("message_type")?.toList())

        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("fcm-token-2")
        val user = server.table("users").first { it["id"] == "u-1" }
        waitFor { user["_fcm"] == "fcm-token-2" }
    }
}
