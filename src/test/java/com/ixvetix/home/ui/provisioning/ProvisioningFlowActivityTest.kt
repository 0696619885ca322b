/*
 * Starts ProvisioningFlowActivity with the coordinator's result preset through a system property,
 * then checks which activity it starts. A value given as a number, a colon and JSON hands a
 * classic robot over to the broadcast setup and carries the JSON along. A Bluetooth robot that
 * another account owns leaves the flow open instead.
 */
package com.ixvetix.home.ui.provisioning

import android.content.Intent
import android.os.Looper
import com.ixvetix.home.BroadcastSetupActivity_
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The add-robot coordinator that the flow makes hands a classic robot over to the broadcast setup. */
@RunWith(RobolectricTestRunner::class)
class ProvisioningFlowActivityTest {
    @After
    fun clearCompletion() {
        // System properties last for the whole JVM, so the preset result is cleared to keep it
        // from reaching later tests.
        System.clearProperty("core.complete.AddRobotCoordinatorViewModel")
    }

    @Test
    fun theCoordinatorsClassicResultStartsTheBroadcastSetupWithItsAsset() {
        System.setProperty("core.complete.AddRobotCoordinatorViewModel", "8:{\"name\":\"Rosie\"}")
        val intent = Intent(RuntimeEnvironment.getApplication(), ProvisioningFlowActivity::class.java)
        val activity = Robolectric.buildActivity(ProvisioningFlowActivity::class.java, intent).setup().get()
        // Runs the work posted to the main looper, where the coordinator's result is handled.
        shadowOf(Looper.getMainLooper()).idle()

        // The shadow records the intent of the activity that was started next, or gives null when
        // none was started.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BroadcastSetupActivity_::class.java.name, next?.component?.className)
        // The JSON after the colon reaches the broadcast setup unchanged as assetInfoJSON.
        assertEquals("{\"name\":\"Rosie\"}", next.getStringExtra("assetInfoJSON"))
        // The flow finishes itself once it has handed over.
        assertTrue(activity.isFinishing)
    }

    /** A classic Bluetooth robot that another account owns leaves the flow open, with no already-registered screen. */
    @Test
    fun aBluetoothRobotOwnedByAnotherAccountKeepsTheFlowOpen() {
        System.setProperty("core.complete.AddRobotCoordinatorViewModel", "7:{\"discoveryType\":0,\"ownershipStatus\":\"OwnedByOtherUser\"}")
        val intent = Intent(RuntimeEnvironment.getApplication(), ProvisioningFlowActivity::class.java)
        val activity = Robolectric.buildActivity(ProvisioningFlowActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // No activity is started, so the flow stays where it is.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
