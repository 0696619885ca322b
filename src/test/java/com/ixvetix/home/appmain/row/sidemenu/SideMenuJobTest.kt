package com.ixvetix.home.appmain.row.sidemenu

import com.ixvetix.home.LauncherRun
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the side menu's "Add a robot" row, which the core completes with 7, opens robot setup. */
@RunWith(RobolectricTestRunner::class)
class SideMenuJobTest {
    @Test
    fun theAddRobotRowOpensRobotSetup() = LauncherRun("coredata/dashboard.json").use { run ->
        // The header's menu button opens the side menu, which the dashboard covers until then.
        run.click("ImageButton#1")
        run.click("Add a robot")
        assertEquals(ProvisioningFlowActivity::class.java, run.top.javaClass)
        assertTrue(run.top.intent.getBooleanExtra("SideMenu", false))
    }
}
