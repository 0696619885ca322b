/*
 * Feeds a Firebase messaging intent to FcmMessagingService and checks the one notification it
 * posts and the intent its tap carries. The CorePushParser shadow stands in for the native push
 * parser. It builds a PushNotification from the raw "irbt" JSON. Before the service runs, the app
 * reference in IRUtils is set to this test's Application.
 */
package com.ixvetix.home.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.ixvetix.core.PushNotification
import com.ixvetix.core.PushNotificationType
import com.ixvetix.home.IRobotApplication
import com.ixvetix.home.appstartup.SplashActivity
import com.ixvetix.home.util.IRUtils
import java.lang.ref.WeakReference
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A pushed message reaches the app's messaging service and is shown as a notification whose tap opens its screen through the splash. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FcmMessagingServiceTest.CorePushParser::class])
class FcmMessagingServiceTest {

    /** The native core's push parser (absent here): the push's "type" names its PushNotificationType. */
    @Implements(className = "com.ixvetix.core.PushNotificationFactory", isInAndroidSdk = false)
    class CorePushParser {
        /**
         * A shadow of a static Java method must itself be static, hence the companion object with
         * JvmStatic.
         */
        companion object {
            @JvmStatic
            @Implementation
            fun createNotification(data: String): PushNotification = object : PushNotification() {
                override fun assetSpecific() = true
                override fun payload() = data
                // getString throws if "type" is missing, and valueOf throws
                // IllegalArgumentException unless the text names an enum constant exactly, as
                // "Ota" must here.
                override fun type() = PushNotificationType.valueOf(JSONObject(data).getString("type"))
            }
        }
    }

    @Test
    fun pushedMessageIsShownAndItsTapOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The app keeps the first Application it saw (one a process); Robolectric makes one a test.
        IRUtils::class.java.getDeclaredField("appReference").apply { isAccessible = true }
            .set(null, WeakReference(app as IRobotApplication))
        // "irbt" carries the typed payload that the shadow parses, and "alert" carries the title
        // and body expected on the notification.
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
            .putExtra("irbt", """{"type":"Ota"}""")
            .putExtra("alert", """{"title":"Update ready","body":"Your robot has new software."}""")
        // Confirms the manifest routes this action, within this package, to the service.
        assertEquals(FcmMessagingService::class.java.name, app.packageManager.resolveService(push, 0)!!.serviceInfo.name)

        // create() and then startCommand deliver the intent as the system would on starting the
        // service.
        Robolectric.buildService(FcmMessagingService::class.java, push).create().startCommand(0, 1)

        // single() fails if the service posted no notification or more than one.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Update ready", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your robot has new software.", shown.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the intent held inside the notification's PendingIntent.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("robot_software_update_activity", tap.getStringExtra("push_notification_screen_id"))
    }
}
