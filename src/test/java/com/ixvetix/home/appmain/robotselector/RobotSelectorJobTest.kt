package com.ixvetix.home.appmain.robotselector

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: picking the second robot reaches the core, and the dashboard pages to its new active robot. */
@RunWith(RobolectricTestRunner::class)
class RobotSelectorJobTest {
    @Test
    fun pickingAnotherRobotShowsItsDashboardPage() = LauncherRun("coredata/two-robots.json").use { run ->
        val pages = pager(run.top.window.decorView)!!
        assertEquals(2, pages.adapter!!.itemCount)
        assertEquals(0, pages.currentItem)

        run.click("Robbie")
        assertEquals(1, pages.currentItem)
    }

    private fun pager(v: View): ViewPager2? = v as? ViewPager2
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }
}
