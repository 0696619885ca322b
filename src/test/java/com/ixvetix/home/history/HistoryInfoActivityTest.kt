/*
 * Opens HistoryInfoActivity for a robot with one heading resource and one explanation resource.
 * The list has no adapter until the robot's settings service reports its name. Once the name
 * arrives, the single row must show the heading and an explanation that includes the name.
 */
package com.ixvetix.home.history

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SettingsServiceState
import com.ixvetix.core.SettingsUIServiceCommand
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryInfoActivityTest {
    /**
     * Gathers the text of every TextView beneath a view, depth-first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun explanationsAreListedOnceTheRobotsNameIsKnown() {
        PMIApplicationService.getInstance().assets.add("robot")
        // The heading list and the explanation list each hold one string resource, and a false
        // flag is passed as well.
        val intent = HistoryInfoActivity.createIntent(RuntimeEnvironment.getApplication(), "robot",
            arrayListOf(R.string.number_of_jobs), arrayListOf(R.string.activate_robot), false)
        val activity = Robolectric.buildActivity(HistoryInfoActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // No adapter exists before the name is known.
        assertEquals(null, list.adapter)

        val service = RegistryService.getInstance().getSettingsUIService("robot")
        service.serviceData.apply {
            name = "Rosie"
            stateChangelist.add(SettingsServiceState.NameChanged)
        }.also { service.sendCommand(SettingsUIServiceCommand.SettingsViewRobotNameChanged, it) }
        // Delivers the command on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0)
        // measure(0, 0) is UNSPECIFIED on both axes. The 1000 by 1000 layout lets RecyclerView
        // create its row, so getChildAt(0) is not null.
        list.layout(0, 0, 1000, 1000)
        val row = list.getChildAt(0) as SelectableRowComponent
        assertEquals("Number of jobs", row.headingText.toString())
        // The explanation carries the name: "Activate robot: Rosie".
        assertTrue(texts(row).contains("Activate robot: Rosie"))
    }
}
