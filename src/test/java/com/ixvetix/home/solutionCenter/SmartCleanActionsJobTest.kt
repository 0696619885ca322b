package com.ixvetix.home.solutionCenter

import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E8 from the launcher: the smart-clean recommendation's actions on the dashboard; a tapped action reaches the core and the card shows its answer. */
@RunWith(RobolectricTestRunner::class)
class SmartCleanActionsJobTest {
    @Test
    fun aTappedRecommendationReachesTheCore() = LauncherRun("coredata/e8-smart-clean.json").use { run ->
        assertNotNull(run.find("Not now"))
        run.click("Clean recommended rooms")
        assertNull(run.find("Not now"))
        assertNotNull(run.find("Cleaning the recommended rooms"))
    }
}
