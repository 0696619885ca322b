package com.ixvetix.home.coaching.guidedmap

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.UIComponentFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G5 from the launcher: the core shows the mapping tip on the dashboard; its Next opens guided mapping with the checklist of its state; once the run begins, its host ends. */
@RunWith(RobolectricTestRunner::class)
class GuidedMapJobTest {
    @Test
    fun theMappingTipLeadsToGuidedMapping() = LauncherRun("coredata/nav-g5-guided-map.json").use { run ->
        CoreJni.navigate("mapping-tip", "")
        run.settle()
        run.clickCompose("Next")

        val host = run.top
        assertEquals(UIComponentFragmentActivity::class.java, host.javaClass)
        assertEquals("guide-map", host.intent.getStringExtra("UI_COMPONENT_TYPE"))
        run.clickCompose("Open every door")
        run.clickCompose("Begin the run")
        assertTrue(host.isFinishing)
    }
}
