package com.ixvetix.home.history

import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the history shelf's monitoring card opens the mission's photos. */
@RunWith(RobolectricTestRunner::class)
class MissionPhotosJobTest {
    @Test
    fun theShelfCardShowsTheMissionPhotos() = LauncherRun("coredata/mission-photos.json").use { run ->
        run.click("20 min")
        assertNotNull(run.find("Mission photos"))
        assertNotNull(run.find("Kitchen"))
        assertNotNull(run.find("Hallway"))
    }
}
