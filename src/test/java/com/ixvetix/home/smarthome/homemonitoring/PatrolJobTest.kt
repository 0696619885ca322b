package com.ixvetix.home.smarthome.homemonitoring

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M2 from the launcher: the core's patrol screen lists the viewpoints to check, and the robot can be sent once it is ready. */
@RunWith(RobolectricTestRunner::class)
class PatrolJobTest {
    @Test
    fun thePatrolScreenListsViewpointsAndSendsTheRobot() = LauncherRun("coredata/m2-patrol.json").use { run ->
        CoreJni.navigate("monitoring-mission-init", "")
        run.settle()
        assertNotNull(run.find("Front door"))
        assertTrue(run.find("Send Rosie")!!.isEnabled)
    }
}
