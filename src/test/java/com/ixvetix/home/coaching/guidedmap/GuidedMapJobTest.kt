package com.ixvetix.home.coaching.guidedmap

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.UIComponentFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G5 from the launcher: the core shows the mapping tip on the dashboard; its Next opens guided mapping with the checklist of its state. */
@RunWith(RobolectricTestRunner::class)
class GuidedMapJobTest {
    @Test
    fun theMappingTipLeadsToGuidedMapping() = LauncherRun("coredata/g5-guided-map.json").use { run ->
        CoreJni.navigate("mapping-tip", "")
        run.settle()
        run.clickCompose("Next")

        assertEquals(UIComponentFragmentActivity::class.java, run.top.javaClass)
        assertEquals("guide-map", run.top.intent.getStringExtra("UI_COMPONENT_TYPE"))
        assertNotNull(run.composeNode("Open the doors"))
    }
}
