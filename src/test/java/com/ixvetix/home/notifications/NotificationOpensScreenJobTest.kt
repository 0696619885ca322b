package com.ixvetix.home.notifications

import android.content.Intent
import android.os.Looper
import com.ixvetix.home.AppNavigationActivity
import com.ixvetix.home.FloorPlanActivity
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.appstartup.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A notification's tap (the splash with its screen key, as a pushed message's notification starts it) opens that screen for a robot of the account, the home screen otherwise. */
@RunWith(RobolectricTestRunner::class)
class NotificationOpensScreenJobTest {
    @After
    fun clear() {
        System.clearProperty("core.data")
        System.clearProperty("core.complete.SplashViewModel")
    }

    private fun tap(assetId: String): String? {
        System.setProperty("core.data", "coredata/home.json")
        // The core answers a push launch with 5 (open the push's screen).
        System.setProperty("core.complete.SplashViewModel", "5")
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SplashActivity::class.java).putExtra("push_notification_screen_id", "floor_plan_activity")
            .putExtra("ASSET_ID", assetId).putExtra("IS_LAUNCHED_FROM_PUSH", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    /** From the launcher, as the start command goes: Home, robot2's map push, its notification opens robot2's floor plans. */
    @Test
    fun theFloorPlanNotificationOpensTheFloorPlansOfItsRobot() = LauncherRun("coredata/map-push.json", 5).use { run ->
        run.home()
        run.push("""{"irbt": {"type": "PersistentMaps", "assetSpecific": true, "payload": "{\"assetId\": \"robot2\", \"persistentMapId\": \"pm1\", \"persistentMapVersionId\": \"v1\"}"}, "alert": {"title": "New map", "body": "Bolt mapped the home"}}""")
        run.notification("New map")
        assertEquals(FloorPlanActivity::class.java, run.top.javaClass)
        assertEquals("robot2", run.top.intent.getStringExtra("ASSET_ID"))
    }

    @Test
    fun aNotificationOfAnotherAccountsRobotOpensTheHomeScreen() {
        assertEquals(AppNavigationActivity::class.java.name, tap("robot9"))
    }
}
