package com.ixvetix.home.notifications.settings

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the core's notification settings open the settings screen with its kinds of notification. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsJobTest {
    @Test
    fun theSettingsScreenListsTheKindsOfNotification() = LauncherRun("coredata/notification-settings.json").use { run ->
        CoreJni.navigate("notifications-settings", "")
        run.settle()
        assertEquals(NotificationSettingsActivity::class.java, run.top.javaClass)
        assertNotNull(run.find("Home care tips"))
        // The push settings that the core reports when the screen starts its flow: cleaning report and software update.
        assertTrue(run.top.findViewById<android.view.View>(R.id.cleaningReportToggleContainer).isShown)
        assertTrue(run.top.findViewById<android.view.View>(R.id.otaToggleContainer).isShown)
        assertFalse(run.top.findViewById<android.view.View>(R.id.jobErrorsToggleContainer).isShown)
    }

    /** A tap on a row's switch sends the row's command to the core, whose answer sets the switch. */
    @Test
    fun aSwitchReachesTheCore() {
        LauncherRun("coredata/notification-settings.json").use { run ->
            CoreJni.navigate("notifications-settings", "")
            run.settle()
            run.toggle("Home care tips")
            // The core's answer: the screen hands it on as its result.
            val result = org.robolectric.Shadows.shadowOf(run.top).resultIntent
            assertTrue(result?.getBooleanExtra(NotificationSettingsActivity.INTENT_EXTRA_NOTIFICATION_CENTER_ENABLED, false) == true)
            assertTrue(run.top.findViewById<android.view.View>(R.id.messageCenterToggleContainer)
                .findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.endSwitch).isChecked)
            // A push row: the setting goes to the core's push service, whose answer the account service reports.
            run.toggle("Software updates")
            assertTrue(run.top.findViewById<android.view.View>(R.id.otaToggleContainer)
                .findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.endSwitch).isChecked)
        }
    }
}
