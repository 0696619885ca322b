package com.ixvetix.home.coaching.missionsurvey

import android.graphics.PixelFormat
import android.view.ViewGroup
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.R
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the finished-clean survey's face opens its options step, an option enables Submit, and Submit sends it. */
@RunWith(RobolectricTestRunner::class)
class MissionSurveyUIComponentTest {
    @Test
    fun theSurveyGoesFromAFaceToAnOptionAndIsSent() = LauncherRun("coredata/mission-survey.json").use { run ->
        CoreJni.navigate("mission-survey", "")
        run.settle()
        run.click("ImageButton#2")
        run.click("Missed spots")
        assertTrue(run.find("Submit")!!.isEnabled)
        run.click("Submit")
        assertNotNull(run.find("Thanks for rating this job"))
        // The half modal hides the dashboard under it.
        val modal = run.top.findViewById<ViewGroup>(R.id.halfScreenModalComponent).getChildAt(0)
        assertEquals(PixelFormat.OPAQUE, modal.background?.opacity)
    }
}
