/*
 * Builds high-importance message notifications from Firebase data messages that open
 * ProviderHomeActivity when tapped. createChannel creates the channel whose id buildNotification
 * posts to, and that channel must be registered with the system before such notifications show on
 * Android 8 and later. parseAttachmentTypes turns a JSON array string into the string array that
 * buildNotification passes to createPendingIntent, which stores it as the "message_type" extra.
 */
package app.messaging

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
import com.calnovex.provider.home.ProviderHomeActivity
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONArray
import kotlin.random.Random

object NotificationHelper {
    /**
     * Returns an activity PendingIntent. Android 12 (S) and later require an explicit mutability
     * flag, so FLAG_IMMUTABLE is added only there.
     */
    private fun createPendingIntent(context: Context, messageType: Array<String>): PendingIntent? {
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val notificationIntent = Intent(context, ProviderHomeActivity::class.java).apply {
            // The action changes with each call, so this Intent does not match an earlier
            // notification's Intent and FLAG_UPDATE_CURRENT cannot overwrite that notification's
            // extras.
            action = System.currentTimeMillis().toString()
            putExtra("message_type", messageType)
        }
        // The request code is a random value from 0 to 999.
        return PendingIntent.getActivity(
            context,
            Random.nextInt(1000),
            notificationIntent,
            flags
        )
    }

    /**
     * Throws JSONException if the input is not a JSON array; for example, ["image","pdf"] gives a
     * two-element array in the same order.
     */
    fun parseAttachmentTypes(types: String): Array<String> {
        return JSONArray(types).let { array ->
            Array(array.length()) { i -> array.getString(i) }
        }
    }

    /**
     * Uses the same channel id as buildNotification, so notifications built there land in this
     * channel.
     */
    fun createChannel(context: Context): NotificationChannel {
        return NotificationChannel(
            "doctor_home_notification",
            context.getString(R.string.channelName),
            NotificationManager.IMPORTANCE_HIGH,
        ).apply { enableVibration(true) }
    }

    fun buildNotification(
        context: Context,
        message: RemoteMessage,
        attachmentTypes: Array<String>,
        smallIcon:Int,
        largeIcon:Int,
    ): Notification {
        val builder = NotificationCompat.Builder(context, "doctor_home_notification")
        // A missing "title" falls back to the defaultTitle resource, and a missing "body" leaves
        // the content text null.
        return builder.setContentText(message.data["body"] as CharSequence?)
            .setContentTitle(message.data["title"] as String? ?: context.getString(R.string.defaultTitle))
            .setSmallIcon(smallIcon)
            .setLargeIcon(ContextCompat.getDrawable(context,largeIcon)
                ?.toBitmap())
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setContentIntent(createPendingIntent(context, attachmentTypes))
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            .build()
    }
}
