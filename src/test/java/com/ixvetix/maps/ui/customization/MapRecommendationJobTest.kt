package com.ixvetix.maps.ui.customization

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

/** From the launcher: a keep-out zone recommendation of the message centre opens its map with the core's recommended zone; dismissing it answers the core's survey. */
@RunWith(RobolectricTestRunner::class)
class MapRecommendationJobTest {
    @Test
    fun aKeepOutRecommendationOpensOnItsMap() {
        openRecommendation { run ->
            assertEquals(NativeMapCustomizationActivity::class.java, run.top.javaClass)
            assertEquals("map-1", run.top.intent.getStringExtra("PMAP_ID"))
            assertNotNull(run.find("Under the table"))
            // "Dismiss" keeps the grey background that the fragment gives it, untinted by its button.
            assertNull(run.find("Dismiss")!!.backgroundTintList)
            // Dismiss asks why: a person picks one of the core's answers and submits it.
            run.click("Dismiss")
            run.click("It is in the wrong place")
            run.click("Submit")
            // The core gets the picked answer, not an empty one.
            assertTrue(ShadowLog.getLogsForTag("core").any { it.msg.startsWith("ZoneRecommendationViewModel") && ".submitRejectSurvey" in it.msg && "wrong-place" in it.msg })
        }
    }

    /** "Edit and add" places the recommended zone: Save hands the core PlaceKeepOutZone (the map's association info came with its load). */
    @Test
    fun editAndAddSavesTheKeepOutZone() {
        openRecommendation { run ->
            run.click("Edit and add")
            run.click("Save")
            assertTrue(ShadowLog.getLogsForTag("core").any { it.msg.startsWith("MapsUIService.sendCommand[PlaceKeepOutZone") })
        }
    }

    /** The message centre's recommendation opens its map, and the recommended zone shows. */
    private fun openRecommendation(then: (LauncherRun) -> Unit) {
        // The map's scene view redraws on every frame: frames run only as time passes.
        ShadowChoreographer.setPaused(true)
        LauncherRun("coredata/map-recommendation.json").use { run ->
            CoreJni.navigate("message-center-list", "")
            run.settle()
            run.click("Keep the robot out of a spot")
            // The map's materials load off the main thread before the map is loaded.
            val deadline = System.currentTimeMillis() + 20_000
            while (run.find("Under the table") == null && System.currentTimeMillis() < deadline) run.settle()
            then(run)
        }
    }
}
