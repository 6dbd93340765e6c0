package utils

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

/** The video call's channel [channelId], shown with high importance. */
fun createNotificationChannel(context: Context, channelId: String) {
    NotificationManagerCompat.from(context).createNotificationChannel(
        NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_HIGH)
            .setName(channelId)
            .build()
    )
}

/** The app's default notification channel. */
fun Context.createNotificationChannels() {
    createNotificationChannel(this, "default")
}
