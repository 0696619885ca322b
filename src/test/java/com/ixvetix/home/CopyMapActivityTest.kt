package com.ixvetix.home

import com.ixvetix.maps.ui.mapcopy.CopyMapProcessFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The map hub's retrieve card lists the robots that the core offers as sources; the one tapped (code 2) starts the copy process on the same screen. */
@RunWith(RobolectricTestRunner::class)
class CopyMapActivityTest {
    @Test
    fun chosenSourceStartsTheCopyProcess() {
        LauncherRun("coredata/copy-map.json").use { run ->
            run.click("Map")
            run.click(run.top.getString(R.string.pmap_retrieve_maps_action))
            assertTrue(run.top is CopyMapActivity)
            listOf("Rex", "Luna", "Pip").forEach { assertNotNull(it, run.find(it)) }
            run.click("Luna")
            assertTrue((run.top as CopyMapActivity).supportFragmentManager.findFragmentById(R.id.container) is CopyMapProcessFragment)
        }
    }

    /** The phone turned (the screen recreated), each step shows again. */
    @Test
    fun eachStepShowsAgainWhenTheScreenIsRecreated() {
        LauncherRun("coredata/copy-map.json").use { run ->
            run.click("Map")
            run.click(run.top.getString(R.string.pmap_retrieve_maps_action))
            run.top.recreate()
            run.settle()
            run.click("Luna")
            run.top.recreate()
            run.settle()
            assertTrue((run.top as CopyMapActivity).supportFragmentManager.findFragmentById(R.id.container) is CopyMapProcessFragment)
        }
    }
}
