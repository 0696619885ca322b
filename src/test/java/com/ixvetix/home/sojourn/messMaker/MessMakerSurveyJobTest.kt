package com.ixvetix.home.sojourn.messMaker

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the mess-maker survey that the core opens over the dashboard shows its form; a picked row reaches the core and the form shows its answer. */
@RunWith(RobolectricTestRunner::class)
class MessMakerSurveyJobTest {
    @Test
    fun aPickedRowReachesTheCore() = LauncherRun("coredata/mess-maker.json").use { run ->
        CoreJni.navigate("mess-maker-survey", "")
        run.settle()
        run.click("Yes")
        assertNull(run.find("Yes"))
        assertNotNull(run.find("Done"))
    }
}
