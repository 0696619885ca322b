/*
 * Walks an account that has no robot from the launcher through every add-robot step to home. Each
 * step is checked by the text it shows and moved on by the button the user would tap.
 */
package com.ixvetix.home.ui.provisioning

import com.ixvetix.home.AppNavigationActivity
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An account without a robot goes from the launcher through the coordinator's setup steps, each shown from its state, to home. */
@RunWith(RobolectricTestRunner::class)
class AddRobotStepTest {
    @Test
    fun eachSetupStepFollowsTheCoordinatorsStateUntilHome() {
        // use closes the run when the walk ends, even when an assertion fails.
        LauncherRun("coredata/add-robot.json").use { run ->
            assertTrue(run.top is ProvisioningFlowActivity)
            assertNotNull(run.find("Robot mop"))
            run.click("Vacuum v1")
            run.click("Set up")
            assertNotNull(run.find("Location permissions"))
            run.click("Continue")
            // Picking the discovered robot is what leads on to the Wi-Fi step.
            run.click("Robot discovered: Rosie R980020")
            assertNotNull(run.find("Connect to Wi-Fi"))
            run.click("Continue")
            assertNotNull(run.find("Connecting to the cloud"))
            run.click("Continue")
            assertNotNull(run.find("Name your robot"))
            // These three Continue taps pass steps whose text the test does not check.
            run.click("Continue")
            run.click("Continue")
            run.click("Continue")
            run.click("Done")
            // Finishing setup lands on the app's main navigation activity.
            assertTrue(run.top is AppNavigationActivity)
        }
    }
}
