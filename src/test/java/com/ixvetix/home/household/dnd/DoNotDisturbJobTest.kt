package com.ixvetix.home.household.dnd

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the do-not-disturb tab of the schedule centre; "New" opens the editor sheet, a start time picked there reaches the core and shows, and saving closes it. */
@RunWith(RobolectricTestRunner::class)
class DoNotDisturbJobTest {
    @Test
    fun newOpensTheEditorWhereAPickedTimeIsSaved() = LauncherRun("coredata/do-not-disturb.json").use { run ->
        CoreJni.navigate("do-not-disturb-list", "")
        run.settle()
        run.click("New")
        assertEquals(2, run.windows().size)
        assertNotNull(run.find("9:00 PM"))

        // The core answers the start time row with its time picker, and the picked time with the new window.
        run.click("Start time")
        assertEquals(3, run.windows().size)
        run.click("Save")
        assertNotNull(run.find("10:00 PM"))

        run.clickId(R.id.actionButton)
        assertEquals(1, run.windows().size)
    }

    /** The phone turned (the screen recreated): the schedule centre shows again, its do-not-disturb list in it. */
    @Test
    fun theListShowsAgainWhenTheScreenIsRecreated() = LauncherRun("coredata/do-not-disturb.json").use { run ->
        CoreJni.navigate("do-not-disturb-list", "")
        run.settle()
        run.top.recreate()
        run.settle()
        assertNotNull(run.find("Schedule"))
        assertNotNull(run.find("@id/bannerView"))
    }
}
