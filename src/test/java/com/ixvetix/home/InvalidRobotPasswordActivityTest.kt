package com.ixvetix.home

import android.content.Intent
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A6: the action the app sends for a robot whose password the core reports bad opens the add/remove dialog, which sets the robot up again. */
@RunWith(RobolectricTestRunner::class)
class InvalidRobotPasswordActivityTest {
    @Test
    fun invalidPasswordActionOffersToSetTheRobotUpAgain() {
        val app = RuntimeEnvironment.getApplication()
        val sent = Intent("com.ixvetix.home.InvalidRobotPasswordActivity_").setPackage(app.packageName).putExtra("ASSET_ID", "robot-1")
        val resolved = app.packageManager.resolveActivity(sent, 0)!!.activityInfo
        assertEquals(InvalidRobotPasswordActivity::class.java.name, resolved.name)

        val activity = Robolectric.buildActivity(InvalidRobotPasswordActivity::class.java, sent).setup().get()
        activity.findViewById<android.view.View>(R.id.invalidPasswordSetupAgain).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProvisioningFlowActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra(ProvisioningFlowActivity.EXTRA_ADD_ROBOT, false))
        assertTrue(activity.isFinishing)
    }
}
