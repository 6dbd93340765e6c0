package util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

fun Context.areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()

/** False when the channel does not exist or is blocked. */
fun Context.isChannelEnabled(channelId: String): Boolean =
    NotificationManagerCompat.from(this).getNotificationChannelCompat(channelId)
        ?.let { it.importance != NotificationManagerCompat.IMPORTANCE_NONE } ?: false
