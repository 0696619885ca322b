/*
 * Checks, under Robolectric, that starting the registry's robot-settings-wifi-change component for
 * one asset sends exactly one reprovisioning update to the setup UI service's subscribers and
 * launches broadcast setup for that robot. The asset is seeded and the subscriber registered
 * before the activity is built and the component started, so an update sent during start is
 * collected.
 */
package com.ixvetix.home.settings.wifi

import com.ixvetix.core.AssetSetupUIServiceData
import com.ixvetix.core.AssetSetupUIServiceDataCallback
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.BroadcastSetupActivity_
import com.ixvetix.home.component.CommonUIComponentRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Changing a (non-AWS) robot's Wi-Fi tells the setup service which robot is re-provisioned and opens broadcast setup for it. */
@RunWith(RobolectricTestRunner::class)
class AssetWiFiChangeUIComponentTest {

    @Test
    fun wifiChangeHandsTheRobotToSetupAndOpensBroadcastSetup() {
        // The same id is passed to createComponent below and expected back as the assetId extra.
        PMIApplicationService.getInstance().assets.add("robot")
        val received = mutableListOf<AssetSetupUIServiceData>()
        RegistryService.getInstance().assetSetupUIService.registerUISubscriber(object : AssetSetupUIServiceDataCallback {
            override fun onAssetSetupUIServiceDataChanged(data: AssetSetupUIServiceData?) {
                // Null updates are dropped here, so only non-null data counts toward the single
                // expected update.
                data?.let { received += it }
            }
        })
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()

        // The robot-settings row, through the creator that the app registers.
        CommonUIComponentRegistry.getInstance()
            .createComponent(arrayListOf("robot"), "robot-settings-wifi-change", "").start(activity)

        assertEquals(1, received.size)
        assertNotNull(received[0].assetBeingReprovisioned)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BroadcastSetupActivity_::class.java.name, next.component!!.className)
        assertEquals("robot", next.getStringExtra("assetId"))
        // The default of true means this assertion fails if the extra is missing, so the extra
        // must be present and false.
        assertFalse(next.getBooleanExtra("newRobotConfig", true))
    }
}
