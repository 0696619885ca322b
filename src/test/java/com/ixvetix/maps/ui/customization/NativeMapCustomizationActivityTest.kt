package com.ixvetix.maps.ui.customization

import android.content.Intent
import android.os.Looper
import com.ixvetix.core.Assembler
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.maps.ui.MapsServiceDataCallback
import com.ixvetix.maps.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** G2: the map editor opens on the map that its caller names and asks the core to load it. */
@RunWith(RobolectricTestRunner::class)
class NativeMapCustomizationActivityTest {

    @Test
    fun theEditorLoadsTheMapItWasOpenedOn() {
        // The core knows the robot (a map screen shows nothing without asset data).
        PMIApplicationService.getInstance().assets.add("robot")
        // The core stand-in hands the data of each command sent to the maps service to its subscribers.
        val sent = mutableListOf<Pair<String, String>>()
        Assembler.getInstance()!!.getMapsUIService("robot")!!.registerUISubscriber(
            MapsServiceDataCallback({ true }) { data -> data.mapId?.let { sent += it.mapId to it.mapVersion } })
        // The map's scene view redraws on every frame while resumed: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // The extras of MapsActivityLauncher.launchMapsCustomization on the native renderer.
        val intent = Intent(RuntimeEnvironment.getApplication(), NativeMapCustomizationActivity::class.java)
            .putExtra("ASSET_ID", "robot").putExtra("Robot_Name", "Rosie")
            .putExtra("PMAP_ID", "map-1").putExtra("PMAP_VERSION", "7")
        val activity = Robolectric.buildActivity(NativeMapCustomizationActivity::class.java, intent).setup().get()
        // The map's materials load off the main thread before the map is set up.
        val deadline = System.currentTimeMillis() + 20_000
        while (("map-1" to "7") !in sent && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is MapEditFragment)
        assertEquals(listOf("map-1" to "7"), sent.distinct())
    }
}
