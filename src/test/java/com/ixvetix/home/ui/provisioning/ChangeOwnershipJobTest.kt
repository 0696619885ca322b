/*
 * Takes a robot that another account owns through the change-ownership screens until setup reaches
 * Wi-Fi. The screen titles and buttons are read from string resources, not written out, so the
 * test follows the app's own wording.
 */
package com.ixvetix.home.ui.provisioning

import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A robot registered to another account is moved to this one through the core's change-ownership script, and setup goes on. */
@RunWith(RobolectricTestRunner::class)
class ChangeOwnershipJobTest {
    @Test
    fun theScriptOfTheCoresFlowIsWalkedToTheNextSetupStep() {
        LauncherRun("coredata/change-ownership.json").use { run ->
            fun text(id: Int) = run.top.getString(id)
            run.click("Vacuum s9")
            run.click("Robot discovered: Nimbus R98002O")
            assertNotNull(run.find(text(R.string.robot_already_registered_title)))
            // The already-registered screen and the confirmation screen use the same take-over
            // label, so the same text is tapped twice. Each tap moves one screen on.
            run.click(text(R.string.script_change_ownership_take_over))
            assertNotNull(run.find(text(R.string.script_change_ownership_confirm_title)))
            run.click(text(R.string.script_change_ownership_take_over))
            assertNotNull(run.find("Connect to Wi-Fi"))
        }
    }
}
