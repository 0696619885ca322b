package com.ixvetix.home.solutionCenter

import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the smart-clean recommendation's actions on the dashboard; a tapped action reaches the core and the card shows its answer. */
@RunWith(RobolectricTestRunner::class)
class SmartCleanActionsJobTest {
    @Test
    fun aTappedRecommendationReachesTheCore() = LauncherRun("coredata/smart-clean.json").use { run ->
        assertNotNull(run.find("Not now"))
        run.click("Clean recommended rooms")
        assertNull(run.find("Not now"))
        assertNotNull(run.find("Cleaning the recommended rooms"))
    }

    /** The core answers an action with its schedule editor; saved, the editor's exit closes it. */
    @Test
    fun theCoreShowsTheScheduleEditor() = LauncherRun("coredata/smart-clean.json").use { run ->
        run.click("Schedule recommended rooms")
        assertEquals(2, run.windows().size)
        assertNotNull(run.find("9:00 AM"))
        run.clickId(R.id.actionButton)
        assertEquals(1, run.windows().size)
    }

    /** The core answers "How it works" with its overview. */
    @Test
    fun theCoreShowsTheOverview() = LauncherRun("coredata/smart-clean.json").use { run ->
        run.click("How it works")
        assertNotNull(run.find("Room labels"))
        assertNotNull(run.find("Map Room labels"))
    }
}
