package com.ixvetix.home.sojourn

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D2 from the launcher: the tabbed home shows the tabs of its state; a picked tab reaches the core and the tab bar follows its answer. */
@RunWith(RobolectricTestRunner::class)
class TabbedHomeJobTest {
    @Test
    fun aPickedTabFollowsTheCore() = LauncherRun("coredata/d2-tabbed-home.json").use { run ->
        CoreJni.navigate("app-main", "")
        run.settle()
        run.click("Store")
        val bar = generateSequence(run.find("Store")) { it.parent as? android.view.View }.filterIsInstance<BottomNavigationView>().first()
        assertTrue(bar.menu.getItem(1).isChecked)
    }
}
