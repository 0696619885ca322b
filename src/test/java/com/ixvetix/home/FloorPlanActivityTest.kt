/*
 * Robolectric tests of FloorPlanActivity, the map hub. The first builds the activity directly from
 * a push-style intent, with a system property set so the list view model completes with a code. It
 * then checks that the list fragment is shown and that CopyMapActivity starts for the same asset.
 * The other two run the whole app through LauncherRun on a core data file and tap "Map" to check
 * the floors it lists. The property is cleared after each test because the JVM outlives a single
 * test.
 */
package com.ixvetix.home

import android.os.Looper
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.maps.ui.customization.NativeMapCustomizationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The map hub shows the floor-plan list and goes where the core's list view model says (9: copy a map). */
@RunWith(RobolectricTestRunner::class)
class FloorPlanActivityTest {
    /**
     * System property that makes the core's floor-plan list view model complete with the code it
     * holds, in the way LauncherRun sets the splash's.
     */
    private val completion = "core.complete.FloorPlanListViewModel"

    @After
    fun clear() {
        // Without this, the completion code would leak into later tests in the same JVM, and their
        // list would navigate by itself.
        System.clearProperty(completion)
    }

    @Test
    fun theFloorPlanListRoutesToMapCopyForItsRobot() {
        // Registers the asset id that the intent below names, so the hub has a robot to act for.
        PMIApplicationService.getInstance().assets.add("robot")
        System.setProperty(completion, "9")
        // As a floor-plan push opens it (SplashActivity passes the push intent's extras on).
        val intent = FloorPlanActivity.createIntent(RuntimeEnvironment.getApplication(), "robot")
            .putExtra("IS_LAUNCHED_FROM_PUSH", true)
        val activity = Robolectric.buildActivity(FloorPlanActivity::class.java, intent).setup().get()
        // Runs the main looper's queued work, so the navigation posted after the list completes
        // has happened before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.floorListFragmentContainer) is MapsListFragment)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CopyMapActivity::class.java.name, next.component!!.className)
        assertEquals("robot", next.getStringExtra("ASSET_ID"))
    }

    @Test
    fun everyFloorOfTheListShowsAndOpensItsMap() {
        // With the choreographer paused, frames run only as the looper's clock moves, which
        // LauncherRun.settle advances in 500 ms steps.
        ShadowChoreographer.setPaused(true)
        LauncherRun("coredata/floors.json").use { run ->
            run.click("Map")
            listOf("Main floor", "Upstairs", "Basement").forEach { assertNotNull(it, run.find(it)) }
            run.click("Basement")
            assertTrue(run.top is NativeMapCustomizationActivity)
        }
    }

    /** A section of the core's list without maps leaves no floor of the next one out. */
    @Test
    fun aSectionWithoutMapsLeavesNoFloorOut() {
        ShadowChoreographer.setPaused(true)
        // Edits a temporary copy of the data file. "sections" becomes a two-item array, an empty
        // "Shared maps" section followed by the original first section, so the maps sit in the
        // second section.
        val data = changedData("coredata/floors.json") {
            val state = getJSONObject("FloorPlanListViewModel.currentState")
            state.put("sections", org.json.JSONArray().put(org.json.JSONObject("""{"title": "Shared maps", "items": []}"""))
                .put(state.getJSONArray("sections").getJSONObject(0)))
        }
        // Closing the run clears the core.data and splash properties that its constructor set.
        LauncherRun(data).use { run ->
            run.click("Map")
            listOf("Main floor", "Upstairs", "Basement").forEach { assertNotNull(it, run.find(it)) }
        }
    }
}
