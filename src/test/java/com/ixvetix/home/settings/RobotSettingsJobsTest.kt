package com.ixvetix.home.settings

import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ProgressBar
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Robot settings jobs (H) from the launcher with the core's data. */
@RunWith(RobolectricTestRunner::class)
class RobotSettingsJobsTest {
    /** H12: robot health lists each part with its wear as a bar that the row recolours. */
    @Test
    fun robotHealthShowsEachPartsWear() = LauncherRun("coredata/h12-robot-health.json").use { run ->
        CoreJni.navigate("robot-health", "")
        run.settle()

        val title = checkNotNull(run.find("Main brush"))
        assertTrue(title.height > 0)
        val bar = (title.parent as View).findViewById<ProgressBar>(R.id.progressBar)
        assertEquals(20, bar.progress)
        assertNotNull((bar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress))
    }
}
