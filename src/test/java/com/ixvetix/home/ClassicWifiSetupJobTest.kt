package com.ixvetix.home

import android.widget.EditText
import com.ixvetix.core.RegistryService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * C4: a classic robot picked on the add-robot screen goes through the Wi-Fi setup wizard's steps up
 * to the one where the phone joins the robot's own network in its Wi-Fi settings (which a test
 * can't do).
 */
@RunWith(RobolectricTestRunner::class)
class ClassicWifiSetupJobTest {
    @Test
    fun aClassicRobotIsSetUpStepByStepUpToItsOwnNetwork() {
        LauncherRun("coredata/c4-classic-setup.json").use { run ->
            run.click("Vacuum 900")
            assertTrue(run.top is BroadcastSetupActivity)
            run.click("Begin setup")
            run.click("Enter Wi-Fi manually")
            run.top.findViewById<EditText>(R.id.ssidInput).setText("HomeNet")
            run.top.findViewById<EditText>(R.id.passwordInput).setText("secret1")
            assertTrue(run.find("Continue")!!.isEnabled)
            // The phone itself is on no Wi-Fi here: the first tap only hands the network over.
            run.click("Continue")
            run.click("Continue")
            assertEquals("secret1", RegistryService.getInstance().assetSetupUIService.serviceData.wifiPassword)
            assertNotNull(run.find("Dock placement recommendation."))
            run.click("Continue")
            assertNotNull(run.find("Activate robot: Rosie"))
            run.click("Option")
            run.click("Continue")
            assertNotNull(run.find("Setup connect phone to robot: Rosie"))
            assertNotNull(run.find("Go to Wi-Fi settings"))
        }
    }
}
