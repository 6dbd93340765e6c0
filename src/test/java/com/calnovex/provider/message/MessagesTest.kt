package com.calnovex.provider.message

import com.calnovex.provider.table
import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calnovex.core.view.LoaderButton
import com.calnovex.provider.R
import com.calnovex.provider.firebase.PushNotificationService
import com.calnovex.provider.home.ProviderHomeActivity
import com.calnovex.provider.signIn
import com.calnovex.provider.startStandInServer
import com.calnovex.provider.waitFor
import app.peltevia.MessageAdapter
import app.provider.LogoutHandler
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.ProviderStubServer
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** Messages and push messages against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class MessagesTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(manager).allNotifications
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

    /** A patient_message push for pt-1 of Dr. Dana Reyes, then MessageActivity from the intent its notification holds. */
    private fun openMessages(): ActivityScenario<MessageActivity> {
        manager.cancelAll()
        push("type" to "patient_message", "meta" to """{"title":"Alex Moreno","subtitle":"New ticket","patient_id":"pt-1",
            "patient_name":"Alex Moreno","provider_id":"prov-1","provider_name":"Dr. Dana Reyes"}""")
        val intent = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals(MessageActivity::class.java.name, intent.component?.className)
        return ActivityScenario.launch<MessageActivity>(intent).also { scenario -> waitFor { scenario.items().isNotEmpty() } }
    }

    /** Taps the toolbar's up button. */
    private fun ActivityScenario<MessageActivity>.up() = onActivity {
        val toolbar = it.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { v -> v is ImageButton }.performClick()
    }

    /** The ids of the items the list shows (tickets and messages, newest first). */
    private fun ActivityScenario<MessageActivity>.items(): List<String> {
        var items = emptyList<String>()
        onActivity { items = (it.findViewById<RecyclerView>(R.id.messageList)?.adapter as MessageAdapter?)?.currentList.orEmpty().map { m -> m.itemId } }
        return items
    }

    /** The row the list shows for the item [id], once it is listed and scrolled into place. */
    private fun ActivityScenario<MessageActivity>.row(id: String): View {
        var list: RecyclerView? = null
        val position = { (list?.adapter as MessageAdapter?)?.currentList.orEmpty().indexOfFirst { it.itemId == id } }
        waitFor { onActivity { list = it.findViewById(R.id.messageList) }; position() >= 0 }
        list!!.scrollToPosition(position())
        waitFor { list!!.findViewHolderForAdapterPosition(position()) != null }
        return list!!.findViewHolderForAdapterPosition(position())!!.itemView
    }

    private fun ActivityScenario<MessageActivity>.root(): View {
        var root: View? = null
        onActivity { root = it.window.decorView }
        return root!!
    }

    /** A patient_message push posts a notification (default title without meta); its tap opens MessageActivity with the patient's ticket and messages; a later tap lists what the server holds then. */
    @Test
    fun patientMessagePushOpensMessages() {
        // Without its meta entry the notification keeps the default title.
        push("type" to "patient_message")
        assertEquals(app.getString(R.string.defaultMessageTitle), notifications.single().extras.getCharSequence("android.title").toString())

        val scenario = openMessages()
        assertEquals("New ticket", notifications.single().extras.getCharSequence("android.text").toString())
        waitFor { scenario.items().size == 3 }
        assertEquals(listOf("tk-1", "m-2", "m-1"), scenario.items())
        assertEquals(1, scenario.root().withText("Prescription refill").size)

        // A ticket that is new to the patient on the server: the next notification's list shows it (the cached list, then the server's).
        scenario.close()
        server.table("tickets").first { it["id"] == "tk-2" }["auth"] = "pt-1"
        val reopened = openMessages()
        waitFor { reopened.items() == listOf("tk-1", "m-2", "tk-2", "m-1") }
    }

    /** Mark the ticket closed, then add a comment: the server's ticket holds both, the list shows the comment, which opens the detail; a blank comment sends nothing. */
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
            shadowOf(it).setIsTaskRoot(true)
        }

        // As the task root, up from the detail returns to the list; up from the list leaves for home.
        scenario.up()
        shadowOf(Looper.getMainLooper()).idle()
        var activity: MessageActivity? = null
        scenario.onActivity { activity = it }
        assertEquals("Messages" to false, activity!!.title.toString() to activity!!.isFinishing)
        shadowOf(app).clearNextStartedActivities()
        scenario.up()
        assertEquals("provider.navigation.home.open" to true, shadowOf(app).nextStartedActivity?.action to activity!!.isFinishing)
    }

    /** A blank message shows the validation error and sends nothing; a message is sent to the patient, and the screen closes. */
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

    /** A message push with attachment types opens home; one without posts nothing; a new token reaches the server. */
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

        // After logout the push still posts its notification.
        GlobalContext.get().get<LogoutHandler>().logout(app, true)
        manager.cancelAll()
        push("type" to "message", "title" to "Survey done", "body" to "Alex answered", "attachment_types" to """["survey"]""")
        assertEquals(1, notifications.size)
    }

    /** A ticket from an earlier year shows its time of day as the time and the date with its year beside it. */
    @Test
    fun ticketFromAnEarlierYearShowsItsTimeOfDay() {
        val time = System.currentTimeMillis() - Duration.ofDays(400).toMillis()
        server.table("tickets").first { it["id"] == "tk-1" }["time"] = time
        val card = openMessages().row("tk-1")
        assertEquals(SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(time)),
            card.findViewById<TextView>(R.id.subtitleTwo).text.toString())
        assertEquals(SimpleDateFormat("MMM d, yyyy,", Locale.getDefault()).format(Date(time)),
            card.findViewById<TextView>(R.id.subtitle).text.toString())
    }

    /** A patient_message push without the doctor's name opens the patient's messages; the ticket's card has an empty badge. */
    @Test
    fun pushWithoutTheDoctorsNameOpensTheTicket() {
        push("type" to "patient_message", "meta" to """{"title":"Alex Moreno","subtitle":"New ticket","patient_id":"pt-1",
            "patient_name":"Alex Moreno","provider_id":"prov-1"}""")
        val scenario = ActivityScenario.launch<MessageActivity>(shadowOf(notifications.single().contentIntent).savedIntent)
        val card = scenario.row("tk-1")
        assertEquals("Prescription refill", card.findViewById<TextView>(R.id.cardTitle).text.toString())
        assertEquals("", card.findViewById<TextView>(R.id.bxdText).text.toString())
    }
}
