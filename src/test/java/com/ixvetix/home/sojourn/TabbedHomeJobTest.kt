package com.ixvetix.home.sojourn

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the tabbed home shows the tabs of its state; a picked tab reaches the core, the tab bar follows its answer and the page shows the tab's component. */
@RunWith(RobolectricTestRunner::class)
class TabbedHomeJobTest {
    @Test
    fun aPickedTabFollowsTheCore() = LauncherRun("coredata/tabbed-home.json").use { run ->
        CoreJni.navigate("app-main", "")
        run.settle()
        run.click("Store")
        val bar = generateSequence(run.find("Store")) { it.parent as? android.view.View }.filterIsInstance<BottomNavigationView>().first()
        assertTrue(bar.menu.getItem(1).isChecked)
        assertNotNull(run.find("Owner's guide"))
    }
}
