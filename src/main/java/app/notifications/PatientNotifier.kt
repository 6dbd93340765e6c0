/*
 * Turns a push payload's string map into a high-importance notification that opens
 * MessageActivity. buildNotification has getNotificationData parse the JSON under the "meta" key
 * into a MessageData, then has createContentIntent pack the patient id, provider and patient name
 * into a PendingIntent. The channel id "patient_messages" is written out in both
 * createNotificationChannel and buildNotification, so the two must stay equal.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.calnovex.core.models.Doctor
import com.calnovex.provider.R
import com.calnovex.provider.message.MessageActivity
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import kotlin.random.Random

class PatientNotifier {

    companion object {
    }

    /**
     * Only builds the channel object; the caller must pass it to
     * NotificationManager.createNotificationChannel before it takes effect.
     */
    fun createNotificationChannel(context: Context): NotificationChannel =
        NotificationChannel(
            "patient_messages",
            context.getString(R.string.patientMessagesChannelName),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = context.getString(R.string.patientMessagesChannelDescription)
            enableVibration(true)
        }

    fun buildNotification(
        context: Context,
        data: Map<String, String>,
        smallIcon: Int,
        largeIcon: Int
    ): Notification {
        val messageData = getNotificationData(context, data)
        val contentIntent = createContentIntent(context, messageData)

        // When getDrawable returns null, the ?. passes null and no large icon is set; setDefaults
        // only matters below Android 8, where channels do not yet govern sound and vibration.
        return NotificationCompat.Builder(context, "patient_messages")
            .setContentText(messageData.subtitle)
            .setContentTitle(messageData.title)
            .setSmallIcon(smallIcon)
            .setLargeIcon(ContextCompat.getDrawable(context, largeIcon)?.toBitmap())
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
            .build()
    }

    /**
     * Represents the message data.
     */
    data class MessageData(
        val title: String,
        val subtitle: String,
        val provider: Doctor,
        val ticketId: String,
        val ticketCategoryId: String,
        val patientId: String,
        val patientName: String
    )

    /**
     * Parses the notification message.
     */
    private fun getNotificationData(context: Context, data: Map<String, String>): MessageData {
        var title = context.getString(R.string.defaultMessageTitle)
        var subtitle = context.getString(R.string.defaultMessageSubtitle)
        var patientName = ""
        var patientId = ""
        var providerName = ""
        var providerId = ""
        var providerImage: String? = null
        var profileName: String? = null
        var ticketId = ""
        var ticketCategoryId = ""
        var specialization: String? = null

        // A missing "meta" entry is not valid JSON either: the defaults stay.
        val meta = data["meta"].orEmpty()
        /**
         * Only the JSONObject constructor can throw here, so either every field below is read or
         * none is; optString yields an empty string for an absent key, so once the JSON parses, a
         * missing title or subtitle replaces the resource default with an empty string.
         */
        try {
            val json = JSONObject(meta)
            title = json.optString("title")
            subtitle = json.optString("subtitle")
            patientName = json.optString("patient_name")
            patientId = json.optString("patient_id")
            providerName = json.optString("provider_name")
            providerId = json.optString("provider_id")
            providerImage = json.optString("provider_image")
            profileName = json.optString("profile_name")
            ticketId = json.optString("ticket_id")
            ticketCategoryId = json.optString("category_id")
            specialization = json.optString("provider_specialization")
        } catch (e: JSONException) {
            Timber.e(e)
        }

        val provider = Doctor(
            providerName,
            providerImage,
            specialization,
            profileName,
            null,
            providerId
        )

        return MessageData(
            title,
            subtitle,
            provider,
            ticketId,
            ticketCategoryId,
            patientId,
            patientName
        )
    }

    /**
     * Creates the content intent.
     */
    private fun createContentIntent(context: Context, messageData: MessageData): PendingIntent {
        // The request code falls in 0..999, so two notifications can share one; the unique action
        // set below still keeps their intents apart.
        val requestCode = Random.nextInt(1000)
        // From Android 12 (S) a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE
        // there.
        val flag =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        val intent = Intent(context, MessageActivity::class.java)
        // An existing MessageActivity in the task is reused and receives this intent through
        // onNewIntent instead of a new instance being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // A millisecond timestamp as action makes each intent differ under filterEquals, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras.
        intent.action = System.currentTimeMillis().toString()
        intent.putExtra("patient_id", messageData.patientId)
        intent.putExtra("provider", messageData.provider)
        intent.putExtra("patient_name", messageData.patientName)

        return PendingIntent.getActivity(context, requestCode, intent, flag)
    }
}
