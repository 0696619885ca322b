package com.ixvetix.home.robotstatus.mapAccess

import com.ixvetix.home.FloorPlanActivity
import com.ixvetix.home.GoToMapPrivacyActivity_
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.changedData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher, with two robots (the next one's dashboard page beside the first): the status card's Map button opens the floor plans (of the robot picked) when map upload is allowed, map privacy otherwise. */
@RunWith(RobolectricTestRunner::class)
class MapAccessJobTest {
    @Test
    fun theMapButtonOpensTheFloorPlansWhenMapUploadIsAllowed() = LauncherRun("coredata/map-access.json").use { run ->
        run.click("Map")
        assertEquals(FloorPlanActivity::class.java, run.top.javaClass)
        assertEquals("robot1", run.top.intent.getStringExtra("ASSET_ID"))
    }

    @Test
    fun theSecondRobotsMapButtonOpensItsFloorPlans() = LauncherRun("coredata/map-access.json").use { run ->
        run.click("Robbie")
        run.click("Map")
        assertEquals("robot2", run.top.intent.getStringExtra("ASSET_ID"))
        run.back()
        run.click("@id/smartMapAccessButton")
        assertEquals("robot2", run.top.intent.getStringExtra("ASSET_ID"))
    }

    @Test
    fun theMapButtonOpensMapPrivacyWhenMapUploadIsNotAllowed() {
        val data = changedData("coredata/map-access.json") {
            getJSONObject("SettingsUIService.getServiceData").getJSONObject("mapSetting").getJSONObject("mapUploadAllowed").put("value", false)
        }
        LauncherRun(data).use { run ->
            run.click("Map")
            assertEquals(GoToMapPrivacyActivity_::class.java, run.top.javaClass)
        }
    }
}
