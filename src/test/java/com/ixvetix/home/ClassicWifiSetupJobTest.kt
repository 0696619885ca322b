package com.ixvetix.home

import android.widget.EditText
import com.ixvetix.core.RegistryService
import com.ixvetix.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * A classic robot picked on the add-robot screen goes through the Wi-Fi setup wizard's steps;
 * the person joins the robot's own network in the phone's Wi-Fi settings and comes back, the app
 * finds the robot on it (it answers on this machine), hands it the home network and asks for its
 * name, then hands it to its personalisation; once registered, the new robot's home opens.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicWifiSetupJobTest {
    @Test
    fun aClassicRobotIsSetUpStepByStep() {
        LauncherRun("coredata/classic-setup.json").use { run ->
            run.click("Vacuum 900")
            assertTrue(run.top is BroadcastSetupActivity)
            run.click("Begin setup")
            run.click("Enter Wi-Fi manually")
            run.type("@id/ssidInput", "HomeNet")
            run.type("@id/passwordInput", "secret1")
            assertTrue(run.find("Continue")!!.isEnabled)
            // The phone itself is on no Wi-Fi here: the first tap only hands the network over.
            run.click("Continue")
            run.click("Continue")
            assertEquals("secret1", RegistryService.getInstance().assetSetupUIService.serviceData.wifiPassword)
            assertNotNull(run.find("Place the base against a wall, with room in front of it."))
            run.click("Continue")
            assertNotNull(run.find("Activate robot: Rosie"))
            run.click("Confirm")
            run.click("Continue")
            assertNotNull(run.find("Setup connect phone to robot: Rosie"))
            run.click("Go to Wi-Fi settings")
            // In the phone's settings the person joins the robot's network; the robot answers discovery there.
            run.joinWifi("Rosie-1234", """{"sku":"R980020","macAddress":"02:00:00:00:00:01","provisioningType":"WifiV1","lastProvisioningStatus":"Idle","assetInfo":{"assetId":{"id":"robot1"},"name":"Rosie"}}""")
            // Discovery runs in the background while time passes on the main looper.
            val until = System.currentTimeMillis() + 60_000
            while (run.top.findViewById<EditText?>(R.id.robotName) == null && System.currentTimeMillis() < until) {
                run.settle()
                Thread.sleep(200)
            }
            assertEquals("Rosie", run.top.findViewById<EditText>(R.id.robotName).text.toString())
            assertTrue(run.find("Name your robot")!!.isShown)
            run.click("Continue")
            // A robot that mops without the cloud goes on to its personalisation and registration.
            assertTrue(run.top is CustomerRegistrationActivity)
            assertNotNull(run.find("Personalize your mopping robot"))
            // Registered, the new robot is the active one: its home opens.
            run.click("Done")
            assertTrue(run.top is AppNavigationActivity)
        }
    }

    /** The wizard's permission screen asks Android; after a denial Continue asks again, and once both are allowed the wizard goes on. */
    @Test
    fun thePermissionsAreAskedOfAndroid() = LauncherRun("coredata/classic-setup.json").use { run ->
        run.click("Vacuum 900")
        run.click("Begin setup")
        run.click("Continue")
        run.permission(true)
        run.click("Continue")
        run.permission(false)
        run.click("Continue")
        run.permission(true)
        assertTrue(run.top is BroadcastSetupActivity)
    }

    /**
     * Back on Android's dialog denies only this request; denied twice, Android refuses for good and the screen offers the
     * settings; there the person turns it on, and back in the app the wizard goes on.
     */
    @Test
    fun aPermissionDeniedTwiceIsLeftToTheSettings() = LauncherRun("coredata/classic-setup.json").use { run ->
        run.click("Vacuum 900")
        run.click("Begin setup")
        run.click("Continue")
        run.permission(false)
        run.click("Continue")
        run.back()
        assertTrue(run.top is PermissionsActivity)
        run.click("Continue")
        run.permission(false)
        assertNull(Person.asked(run.top))
        run.click("Open settings")
        run.grant("BLUETOOTH_SCAN,BLUETOOTH_CONNECT")
        run.back()
        assertTrue(run.top is PermissionsActivity)
        run.click("Continue")
        run.permission(true)
        assertTrue(run.top is BroadcastSetupActivity)
    }

    /** By the start command: the permission screen, done, hands back to the wizard, which resumes before it stops: the app stays in the foreground. */
    @Test
    fun aFinishedScreenLeavesTheAppInTheForeground() {
        val run = StartApp.run("core.data" to "coredata/classic-setup.json", "core.complete.SplashViewModel" to "0",
            "start.steps" to "click:Vacuum 900;click:Begin setup;click:Continue;allow;click:Continue;allow")
        assertTrue(run.onScreen() is BroadcastSetupActivity)
        assertTrue(ShadowLog.getLogsForTag("core").none { "ApplicationBackgrounded" in it.msg })
    }
}
