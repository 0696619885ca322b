package com.ixvetix.home.smarthome.homemonitoring

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the core's viewpoint list; choosing a viewpoint lets the robot be sent there. */
@RunWith(RobolectricTestRunner::class)
class ViewpointsJobTest {
    @Test
    fun choosingAViewpointEnablesSendingTheRobot() = LauncherRun("coredata/viewpoints.json").use { run ->
        CoreJni.navigate("waypoint-navigation", "")
        run.settle()
        assertNotNull(run.find("Front door"))
        assertFalse(run.find("Send robot")!!.isEnabled)

        run.click("Kitchen")
        assertTrue(run.find("Send robot")!!.isEnabled)
    }
}
