/*
 * Builds and posts the app's single ongoing media-playback notification and removes it again.
 * notifyMediaStateUpdate first makes sure the notification channel exists. It then builds a
 * notification whose buttons are broadcast PendingIntents carrying the same action strings
 * MediaActionReceiver dispatches on. The notification is posted under MEDIA_NOTIFICATION_ID, so
 * each update replaces the previous one, and cancelMediaNotification removes that same ID.
 */
package com.zalnenor.android.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.belritix.smartmansions.R
import javax.inject.Inject

class NotificationsUtils @Inject constructor(
    private val context: Context,
    private val resources: Resources
) {

    private var notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
    private val notificationManagerCompat: NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    private fun createNotificationChannel() {
        // The channel ID comes from the channel-name string resource and must match the ID the
        // builder uses; below API O, or when the channel already exists, nothing is created.
        val channelId = resources.getString(R.string.media_notification_channel_name)
        if (VERSION.SDK_INT >= VERSION_CODES.O &&
            notificationManager.getNotificationChannel(channelId) == null
        ) {
            val name = resources.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelId, name, importance)
            notificationManager.createNotificationChannel(channel)
        } else {
            Log.d(LOG_TAG, "skip createNotificationChannel")
        }
    }

    private fun buildMediaPlayNotification(
        contentTitle: String,
        contentText: String, actionButtonResId: Int, showOnlyAction: Boolean
    ): Notification {
        Log.d(LOG_TAG, "buildMediaPlayNotification $contentTitle $contentText")
        // Only the play drawable selects resume_audio; any other resource ID, such as a pause
        // icon, makes the main button send stop_audio.
        val pendingIntentAction = if (actionButtonResId == R.drawable.exo_controls_play) {
            "resume_audio"
        } else {
            "stop_audio"
        }
        val pendingIntent = createPendingIntent(pendingIntentAction)

        val launcherIconBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_launcher)

        val builder = NotificationCompat
            .Builder(context, resources.getString(R.string.media_notification_channel_name))
            .setSmallIcon(R.drawable.music_notif_icon)
            .setLargeIcon(launcherIconBitmap)
            .setDefaults(Notification.DEFAULT_ALL)
            .setOngoing(true)
            .setContentText(contentText)
            .setContentTitle(contentTitle)
            .setColor(resources.getColor(R.color.text_black))

        // With showOnlyAction the notification holds just the main button. Otherwise the order is
        // previous, main, next, giving indices 0, 1 and 2 for the compact view below.
        if (showOnlyAction) {
            builder
                .addAction(
                    actionButtonResId,
                    "",
                    pendingIntent
                )
        } else {
            val nextIntent = createPendingIntent("next_audio")
            val prevIntent = createPendingIntent("prev_audio")
            builder
                .addAction(
                    R.drawable.exo_controls_previous,
                    "",
                    prevIntent
                )
                .addAction(
                    actionButtonResId,
                    "",
                    pendingIntent
                )
                .addAction(
                    R.drawable.exo_controls_next,
                    "",
                    nextIntent
                )
        }

        if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN_MR1) {
            Log.d(LOG_TAG, "buildNotification setShowWhen to false")
            builder.setShowWhen(false)
        }

        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            Log.d(LOG_TAG, "buildNotification setStyle")
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            if (showOnlyAction) {
                // Compact-view indices refer to addAction order: 0 is the only button here, while
                // 0, 1, 2 below show previous, main and next.
                builder.setStyle(
                    androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0)
                )
            } else {
                builder.setStyle(
                    androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0, 1, 2)
                )
            }
        }

        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            Log.d(LOG_TAG, "buildNotification setColorized")
            builder.setColorized(true)
        }

        return builder.build()
    }

    private fun createPendingIntent(action: String): PendingIntent {
        Log.d(LOG_TAG, "createPendingIntent for $action")
        val intent = Intent(action)
        // All buttons share request code 12345, but PendingIntents are told apart by Intent
        // action, so each action string gets its own PendingIntent. FLAG_UPDATE_CURRENT reuses and
        // updates an existing matching one rather than creating a second.
        return PendingIntent.getBroadcast(context, PENDING_REQ_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun notifyMediaStateUpdate(
        contentTitle: String,
        contentText: String, actionButtonResId: Int, showOnlyAction: Boolean
    ) {
        createNotificationChannel()
        // Reusing MEDIA_NOTIFICATION_ID replaces any notification already shown, so repeated calls
        // update one entry rather than stacking.
        notificationManagerCompat.notify(
            MEDIA_NOTIFICATION_ID,
            buildMediaPlayNotification(contentTitle, contentText, actionButtonResId, showOnlyAction)
        )
    }

    fun cancelMediaNotification() {
        Log.d(LOG_TAG, "cancelMediaNotification")
        // Cancels by the same ID that notifyMediaStateUpdate posts under; if nothing is shown,
        // nothing changes.
        notificationManagerCompat.cancel(MEDIA_NOTIFICATION_ID)
    }

    companion object {
        const val MEDIA_NOTIFICATION_ID = 1001

        private const val PENDING_REQ_CODE = 12345
        private const val LOG_TAG = "NotificationsUtils"
    }
}
