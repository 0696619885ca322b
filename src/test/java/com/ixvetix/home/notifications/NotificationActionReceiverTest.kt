/*
 * Checks the receivers behind notification action buttons. Before each test, notification 7 is
 * posted on channel "c" and a subscriber is registered with the registry's application UI service.
 * The subscriber counts data changes, which the tests treat as requests sent to the core.
 * PushNotificationActionReceiverFactory builds one PendingIntent per action and notification id.
 * ResumeJobNotificationActionReceiver is also called directly with only some of its extras.
 */
package com.ixvetix.home.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.ixvetix.core.ApplicationUIServiceData
import com.ixvetix.core.ApplicationUIServiceDataCallback
import com.ixvetix.core.PushNotificationActionItem
import com.ixvetix.core.RegistryService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationActionReceiverTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)
    /**
     * JUnit makes a new instance for each test, so this count starts at 0 every time.
     */
    private var requests = 0
    private val subscriber = object : ApplicationUIServiceDataCallback() {
        override fun onApplicationUIServiceDataChanged(data: ApplicationUIServiceData?) {
            requests++
        }
    }

    @Before
    fun postNotification() {
        manager.createNotificationChannel(NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT))
        manager.notify(7, Notification.Builder(context, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        RegistryService.getInstance().applicationUIService.registerUISubscriber(subscriber)
    }

    @After
    fun unsubscribe() = RegistryService.getInstance().applicationUIService.unregisterSubscriber(subscriber)

    @Test
    fun endJobButtonDismissesTheNotificationAndSendsItsRequest() {
        val action = PushNotificationActionItem("END_JOB", null, "End", "https://127.0.0.1/end")
        PushNotificationActionReceiverFactory.getPendingIntentForAction(context, action, 7)!!.send()
        // send() fires the broadcast, and idling the main looper delivers it before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, shadowOf(manager).size())
        assertEquals(1, requests)
        // An action id it does not handle, such as OTHER, gives no PendingIntent.
        assertNull(PushNotificationActionReceiverFactory.getPendingIntentForAction(context, PushNotificationActionItem("OTHER", null, "", ""), 7))
    }

    @Test
    fun eachNotificationsButtonDismissesItsOwnNotification() {
        manager.notify(8, Notification.Builder(context, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        val action = PushNotificationActionItem("END_JOB", null, "End", "https://127.0.0.1/end")
        val first = PushNotificationActionReceiverFactory.getPendingIntentForAction(context, action, 7)!!
        // A second PendingIntent is made for notification 8 with the same action. Notification 8
        // staying shows that the first intent still carries id 7.
        PushNotificationActionReceiverFactory.getPendingIntentForAction(context, action, 8)
        first.send()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(8), manager.activeNotifications.map { it.id })
    }

    @Test
    fun withoutUrlOrIdOnlyWhatIsGivenHappens() {
        // With only NOTIFICATION_ID, the notification is dismissed and no request is made.
        ResumeJobNotificationActionReceiver().onReceive(context, Intent().putExtra("NOTIFICATION_ID", 7))
        assertEquals(0, shadowOf(manager).size())
        assertEquals(0, requests)

        manager.notify(8, Notification.Builder(context, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        // With only ACTION_URL, a request is sent and the notification stays.
        ResumeJobNotificationActionReceiver().onReceive(context, Intent().putExtra("ACTION_URL", "https://127.0.0.1/go"))
        assertEquals(1, shadowOf(manager).size())
        assertEquals(1, requests)
    }
}
