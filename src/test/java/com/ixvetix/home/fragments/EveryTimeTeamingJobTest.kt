package com.ixvetix.home.fragments

import androidx.appcompat.widget.SwitchCompat
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: linked cleaning (two robots as a team) shows its rows; its switch reaches the core and shows the state it answers. */
@RunWith(RobolectricTestRunner::class)
class EveryTimeTeamingJobTest {
    @Test
    fun theLinkedCleaningSwitchFollowsTheCore() = LauncherRun("coredata/linked-cleaning.json").use { run ->
        CoreJni.navigate("every-time-teaming", "")
        run.settle()
        assertNotNull(run.find("Linked cleaning"))
        val switch = switch(run.find("Mop after")!!.rootView)!!
        assertFalse(switch.isChecked)

        switch.performClick()
        run.settle()
        assertTrue(switch(run.find("Mop after")!!.rootView)!!.isChecked)
        assertNotNull(run.find("Kitchen"))
    }

    private fun switch(v: android.view.View): SwitchCompat? = v as? SwitchCompat
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { switch(g.getChildAt(it)) } }
}
