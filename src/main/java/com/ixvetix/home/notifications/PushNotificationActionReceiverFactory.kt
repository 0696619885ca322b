/*
 * Builds the PendingIntent for a notification action button. The action id picks the receiver
 * class, and the URL and notification id travel as extras that PushNotificationActionReceiver
 * reads back.
 */
package com.ixvetix.home.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.ixvetix.core.PushNotificationActionItem

object PushNotificationActionReceiverFactory {
    fun getPendingIntentForAction(
        context: Context,
        actionItem: PushNotificationActionItem,
        notificationId: Int
    ): PendingIntent? {
        // "END_JOB" targets the end-job receiver and "CONTINUE_CLEANING" targets the resume
        // receiver. Any other action id gives null, so no PendingIntent is returned.
        val intent = when (actionItem.actionId) {
            "END_JOB" -> Intent(context, EndJobNotificationActionReceiver::class.java)
            "CONTINUE_CLEANING" -> Intent(context, ResumeJobNotificationActionReceiver::class.java)
            else -> null
        }?.run {
            // These extra keys must match the ones read in
            // PushNotificationActionReceiver.onReceive.
            putExtra("ACTION_URL", actionItem.actionUrl)
            putExtra("NOTIFICATION_ID", notificationId)
            this
        }

        return intent?.let {
            // Request code is the notification id: each notification gets its own PendingIntent,
            // whose extras FLAG_UPDATE_CURRENT replaces.
            PendingIntent.getBroadcast(
                context,
                notificationId,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
