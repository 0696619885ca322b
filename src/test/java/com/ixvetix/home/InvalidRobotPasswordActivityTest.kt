/*
 * Robolectric tests of InvalidRobotPasswordActivity. One runs the app on a core data file whose
 * bad-password event opens the dialog, checks its texts, and follows "Remove robot". The other
 * builds the dialog directly for "robot-1" and taps "Set up again", expecting the provisioning
 * flow in add-robot mode.
 */
package com.ixvetix.home

import android.content.Intent
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The core's bad-password event for a robot opens the add/remove dialog, which removes the robot or sets it up again. */
@RunWith(RobolectricTestRunner::class)
class InvalidRobotPasswordActivityTest {
    /**
     * The run starts from the launcher; the data file alone brings the dialog to the top, with no
     * tap needed.
     */
    @Test
    fun theCoresBadPasswordEventOpensTheDialogThatRemovesTheRobot() = LauncherRun("coredata/invalid-password.json").use { run ->
        assertTrue(run.top is InvalidRobotPasswordActivity)
        assertEquals("robot1", run.top.intent.getStringExtra("ASSET_ID"))
        assertNotNull(run.find("Robot can't connect"))
        assertNotNull(run.find("Set up again"))

        // Goes through Person, so the tap is paced and refused if the button is covered or
        // disabled.
        run.click("Remove robot")
        assertTrue(run.top is RemoveRobotActivity)
        assertEquals("robot1", run.top.intent.getStringExtra("ASSET_ID"))
        // The robot's name comes from the core data, not from the dialog's own intent, which
        // carries only the asset id.
        assertEquals("Rosie", run.top.intent.getStringExtra("Robot_Name"))
    }

    @Test
    fun setUpAgainStartsTheProvisioningFlow() {
        val app = RuntimeEnvironment.getApplication()
        // buildActivity takes the activity class itself; this intent contributes only the ASSET_ID
        // extra.
        val sent = Intent("com.ixvetix.home.InvalidRobotPasswordActivity_").setPackage(app.packageName).putExtra("ASSET_ID", "robot-1")
        val activity = Robolectric.buildActivity(InvalidRobotPasswordActivity::class.java, sent).setup().get()
        // performClick skips Person's pacing and cover checks.
        activity.findViewById<android.view.View>(R.id.invalidPasswordSetupAgain).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProvisioningFlowActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra(ProvisioningFlowActivity.EXTRA_ADD_ROBOT, false))
        // After starting provisioning, the dialog must finish so it doesn't stay under the flow.
        assertTrue(activity.isFinishing)
    }
}
