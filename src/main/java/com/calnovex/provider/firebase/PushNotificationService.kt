/*
 * Shows system notifications for incoming push messages and reports refreshed push tokens to the
 * backend. onMessageReceived routes on the data payload's "type" key. A "patient_message" push
 * goes through patientNotifier, and only when a session token is stored. A "message" push goes
 * through messageNotifier, and only when "attachment_types" is present. Any other type is dropped.
 * Both paths register their channel first, then post only if notification permission is granted or
 * the device is below API 33. onNewToken saves the token locally, then uploads it on a background
 * scope.
 */
package com.calnovex.provider.firebase

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import api.ProviderApi
import com.calnovex.provider.R
import com.calnovex.provider.models.UpdateFcmTokenRequest
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.messaging.NotificationHelper
import app.notifications.PatientNotifier
import org.koin.android.ext.android.inject
import app.provider.AppPreferences
import app.media.StoredInfoProvider
import timber.log.Timber
import kotlin.random.Random

class PushNotificationService : FirebaseMessagingService() {
    private val patientNotifier: PatientNotifier by inject()
    private val messageNotifier: NotificationHelper by inject()
    private val sessionStore: StoredInfoProvider by inject()
    private val tokenStore: AppPreferences by inject()
    private val fcmApi: ProviderApi by inject()
    /**
     * SupervisorJob keeps one failed upload from cancelling the scope, so later token refreshes
     * can still launch; the IO dispatcher keeps the network call off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Creating a channel whose id already exists does not add a second one, so calling this before
     * every post is harmless.
     */
    private fun createChannel(channel: NotificationChannel) {
        val notificationManager = getSystemService(
            NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Timber.d("New Push Message $message")
        message.data.let {
            when (it["type"]) {
                "patient_message" -> {
                    // Without a stored session token the push is ignored entirely, and no channel
                    // is created either.
                    sessionStore.getToken() ?: return
                    val sdkVersion = Build.VERSION.SDK_INT

                    createChannel(patientNotifier.createNotificationChannel(this@PushNotificationService))
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so
                    // older devices pass this check without it.
                    if (ContextCompat.checkSelfPermission(
                            this@PushNotificationService,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED || sdkVersion < Build.VERSION_CODES.TIRAMISU
                    ) {
                        // Ids fall in 0..999, so two posts that happen to draw the same id replace
                        // each other instead of stacking.
                        val notificationId = Random.nextInt(1000)
                        val notification = patientNotifier.buildNotification(
                            this@PushNotificationService,
                            message.data,
                            R.drawable.ic_messages_surveys_24,
                            R.drawable.avatar_placeholder
                        )
                        NotificationManagerCompat.from(this@PushNotificationService)
                            .notify(notificationId, notification)
                    }

                }


                "message" -> {
                    // A "message" push without "attachment_types" posts nothing; the raw string is
                    // turned into types by messageNotifier before building.
                    it["attachment_types"]?.let { types ->
                        val sdkVersion = Build.VERSION.SDK_INT
                        createChannel(messageNotifier.createChannel(this@PushNotificationService))
                        if (ContextCompat.checkSelfPermission(
                                this@PushNotificationService,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED || sdkVersion < Build.VERSION_CODES.TIRAMISU
                        ) {
                            val notificationId = Random.nextInt(1000)
                            // Unlike the patient path, this passes the whole RemoteMessage rather
                            // than only its data map.
                            val notification = messageNotifier.buildNotification(
                                this@PushNotificationService,
                                message,
                                messageNotifier.parseAttachmentTypes(types),
                                R.drawable.ic_messages_surveys_24,
                                R.drawable.avatar_placeholder
                            )
                            NotificationManagerCompat.from(this@PushNotificationService)
                                .notify(notificationId, notification)
                        }
                    }
                }

            }

        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Stored before the upload so the new token is kept locally even if the request below
        // fails.
        tokenStore.setFirebaseToken(token)

        scope.launch {
            try {
                // Failures are only logged; no retry is made in this method.
                fcmApi.updateFcmToken(UpdateFcmTokenRequest(token))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
