package com.ixvetix.home.notifications

import com.ixvetix.home.FloorPlanActivity
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J2: with the app in the background, a new-map push shows its notification; a tap on it opens the floor plans of its
 * robot (the core answers a push launch with 5).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationOpensScreenJobTest {
    private fun tapMapNotification(robot: String) = LauncherRun("coredata/j2-map-push.json", splash = 5).use { run ->
        run.home()
        run.push("""{"irbt": {"type": "PersistentMaps", "assetSpecific": true, "payload": "{\"assetId\": \"$robot\", \"persistentMapId\": \"pmap1\", \"persistentMapVersionId\": \"v2\"}"}, "alert": {"title": "New map", "body": "A map is ready"}}""")
        run.notification("New map")
        run.top.javaClass
    }

    @Test
    fun theMapNotificationOpensTheFloorPlansOfItsRobot() = assertEquals(FloorPlanActivity::class.java, tapMapNotification("robot2"))
}
