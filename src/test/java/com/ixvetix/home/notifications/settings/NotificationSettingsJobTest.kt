package com.ixvetix.home.notifications.settings

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6 from the launcher: the core's notification settings open the settings screen with its kinds of notification. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsJobTest {
    @Test
    fun theSettingsScreenListsTheKindsOfNotification() = LauncherRun("coredata/home.json").use { run ->
        CoreJni.navigate("notifications-settings", "")
        run.settle()
        assertEquals(NotificationSettingsActivity::class.java, run.top.javaClass)
        assertNotNull(run.find("Home care tips"))
    }
}
