package com.ixvetix.maps.ui.customization

import android.content.Intent
import android.os.Looper
import com.ixvetix.core.Assembler
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.maps.ui.MapsServiceDataCallback
import com.ixvetix.maps.ui.R
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The map editor opens on the map that its caller names and asks the core to load it. */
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

    /**
     * From the launcher: the editor's dividers, keep-out zones and room labels each show their
     * words (looked up by name) and buttons, the edit toolbar only while a step uses it.
     */
    @Test
    fun dividersZonesAndLabelsShowTheirWordsAndButtons() {
        ShadowChoreographer.setPaused(true)
        LauncherRun("coredata/map-edit.json").use { run ->
            fun text(id: Int) = run.top.getString(id)
            fun shows(id: Int, vararg args: Any) = assertNotNull(text(id), run.find(run.top.getString(id, *args)))
            run.click("Map")
            run.click("Downstairs")
            // The map's materials load off the main thread before the core tells the editor's step.
            val deadline = System.currentTimeMillis() + 20_000
            while (run.find(text(R.string.zones)) == null && System.currentTimeMillis() < deadline) run.settle()
            assertNull(run.find(text(R.string.cancel)))

            run.click(text(R.string.pmap_room_dividers_title))
            shows(R.string.merge_and_divide_prompt)
            run.click(text(R.string.pmap_add_divider))
            shows(R.string.pmap_edit_instructions)
            assertNull(run.find(text(R.string.pmap_keep_out_zone)))
            // Save waits for the divider to be placed on the map; Cancel returns to the editor.
            assertFalse(run.find(text(R.string.save))!!.isEnabled)
            run.click(text(R.string.cancel))
            assertTrue(run.top is NativeMapCustomizationActivity && !run.top.isFinishing)
            assertNotNull(run.find(text(R.string.zones)))

            run.click(text(R.string.zones))
            run.click(text(R.string.pmap_keep_out_zone))
            shows(R.string.pmap_adjust_koz)
            run.click(text(R.string.save))
            shows(R.string.pmap_add_koz)
            run.clickId(R.id.closeButton)

            run.click(text(R.string.pmap_room_labels_title))
            shows(R.string.room_customization_prompt, 2, 3)
            listOf("Kitchen", "Dining room", "Living rom").forEach { assertNotNull(it, run.find(it)) }
        }
    }
}
