/*
 * Two launcher walks through setup. The first picks a model that opens the QR code screen with its
 * sku and then falls back to another way of adding the robot. The second opens an accessory's
 * about step and activates it, which brings the app home.
 */
package com.ixvetix.home.ui.provisioning

import com.ixvetix.home.AppNavigationActivity
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A model that the add-robot list hands on by its sku type, and an accessory step, both from the launcher. */
@RunWith(RobolectricTestRunner::class)
class ModelAndAccessorySetupJobTest {
    @Test
    fun aModelIsSetUpByItsSkuFromTheQrCodeScreenOrAnotherWay() {
        LauncherRun("coredata/model-setup.json").use { run ->
            run.click("Vacuum j7")
            // The screen opened for the model carries its sku as an intent extra.
            assertEquals("J755020", run.top.intent.getStringExtra("sku"))
            assertNotNull(run.find("Scan the QR code"))
            // Answers the permission request with false, which the test follows by choosing the
            // other way to add the robot.
            run.permission(false)
            run.click("Add the robot another way")
            assertNotNull(run.find("Location permissions"))
        }
    }

    @Test
    fun anAccessoryIsActivatedFromItsStepAndTheAppGoesHome() {
        LauncherRun("coredata/accessory-setup.json").use { run ->
            run.click("Clean base")
            assertNotNull(run.find("About clean base"))
            // The same label is tapped again, this time on the about step, and this tap finishes
            // the setup.
            run.click("Clean base")
            assertTrue(run.top is AppNavigationActivity)
        }
    }
}
