package com.ixvetix.home.history.airpurifier

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the air-quality history shelf on the dashboard shows its header and a day's card. */
@RunWith(RobolectricTestRunner::class)
class AirPurifierHistoryJobTest {
    @Test
    fun theShelfShowsTheDaysOfAirQuality() = LauncherRun("coredata/air-quality.json").use { run ->
        assertNotNull(run.find("Air quality history"))
        assertNotNull(run.find("Today"))
    }

    /** A day's details cover the dashboard: an opaque screen, its header above the Day and Week choice. */
    @Test
    fun aDaysDetailsCoverTheDashboard() = LauncherRun("coredata/air-quality-details.json").use { run ->
        run.click("Yesterday")
        val details = (run.top as FragmentActivity).getNavigator()!!.peekFragment() as AirPurifierHistoryDetailsFragment
        val root = details.requireView()
        assertEquals(255, (root.background as ColorDrawable).alpha)
        assertTrue(root.findViewById<View>(R.id.header).bottom <= (root.findViewById<View>(R.id.day).parent as View).top)
    }

    /** The phone turned (the screen recreated): the day's details show again, with their Day and Week choice. */
    @Test
    fun aDaysDetailsShowAgainWhenTheScreenIsRecreated() = LauncherRun("coredata/air-quality-details.json").use { run ->
        run.click("Yesterday")
        run.top.recreate()
        run.settle()
        assertNotNull(run.find("About air quality"))
        assertNotNull(run.find("Week"))
    }
}
