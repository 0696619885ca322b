package com.ixvetix.home.robotstatus

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the status card shows the robot's product row; in the timeline's mid-mission view "Return home" reaches the core and the view follows its state. */
@RunWith(RobolectricTestRunner::class)
class RobotStatusJobTest {
    @Test
    fun sendHomeFromTheMidMissionView() = LauncherRun("coredata/robot-status.json").use { run ->
        assertNotNull(run.find("Vacuum j7"))
        CoreJni.navigate("time-line", "")
        run.settle()
        run.click("Return home")
        assertNull(run.find("Return home"))
        assertNotNull(run.find("Cleaning complete"))
    }
}
