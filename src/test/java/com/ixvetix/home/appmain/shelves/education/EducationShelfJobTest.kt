package com.ixvetix.home.appmain.shelves.education

import com.ixvetix.home.LauncherRun
import com.ixvetix.home.RobotHelpSummaryActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D9 from the launcher: the education shelf on the dashboard shows its card; a tapped card opens the robot's help summary. */
@RunWith(RobolectricTestRunner::class)
class EducationShelfJobTest {
    @Test
    fun aTappedCardOpensTheHelpSummary() = LauncherRun("coredata/d9-education.json").use { run ->
        assertNotNull(run.find("Clear the floor and open doors before mapping."))
        run.click("Mapping tip")
        assertTrue(run.top is RobotHelpSummaryActivity)
    }
}
