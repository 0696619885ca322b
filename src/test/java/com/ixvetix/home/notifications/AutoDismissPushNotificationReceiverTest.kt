/*
 * Posts two notifications, sends the expiry broadcast naming one of them to
 * AutoDismissPushNotificationReceiver, and checks that only the other stays active.
 */
package com.ixvetix.home.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The expiry broadcast (extra `notification_id`) removes that notification and leaves the others. */
@RunWith(RobolectricTestRunner::class)
class AutoDismissPushNotificationReceiverTest {
    @Test
    fun expiryBroadcastDismissesTheNamedNotification() {
        val context: Context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(NotificationManager::class.java)
        // Both notifications are built for channel "c", so the channel is created first.
        manager.createNotificationChannel(NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT))
        for (id in listOf(41, 42)) {
            manager.notify(id, Notification.Builder(context, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        }

        context.sendBroadcast(Intent(context, AutoDismissPushNotificationReceiver::class.java).putExtra("notification_id", 42))
        // The broadcast is delivered on the main looper. Idling it runs the receiver before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()

        // Only 42 is gone, so the receiver removes the id from its extra rather than clearing
        // every notification.
        assertEquals(listOf(41), manager.activeNotifications.map { it.id })
    }
}
