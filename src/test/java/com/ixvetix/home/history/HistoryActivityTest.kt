/*
 * Opens the history screen the way the home navigator does, through goToHistory, and starts it
 * from the intent that was launched. Before that, the robot asset is registered and named. The
 * list starts empty. Then a command to the robot's history service carries two missions, marked
 * with the MissionHistoryData change. After the main looper runs, the adapter must hold both
 * missions and the first row must show a heading. The core.data file answers every mission's
 * start-date call.
 */
package com.ixvetix.home.history

import android.os.Looper
import com.ixvetix.common.ui.view.EmptySupportedRecyclerView
import com.ixvetix.core.HistoryUIServiceCommand
import com.ixvetix.core.HistoryUIServiceState
import com.ixvetix.core.MissionMonitorMode
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RobotMissionHistoryCompletionStatus
import com.ixvetix.core.RobotMissionHistoryItem
import com.ixvetix.core.RobotPadCategory
import com.ixvetix.core.RobotRankOverlap
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.R
import com.ixvetix.home.bridge.IRobotHomeScreenNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The history screen, opened as goToHistory does, lists the missions that the robot's history service reports. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    /**
     * Builds a completed dry-pad mission that differs only in its numeric id and the uid made from
     * it; for example, 3 gives "uid-3".
     */
    private fun mission(id: Int) = RobotMissionHistoryItem("clean", RobotMissionHistoryCompletionStatus.Completed,
        RobotPadCategory.Dry, 0, 0, 0, 40, 15, 5, "", RobotRankOverlap.DeepClean, arrayListOf(),
        MissionMonitorMode.Invalid, id, "uid-$id", 0, "", false, 0, "", "app")

    @Test
    fun theMissionsThatTheHistoryServiceReportsAreListed() {
        // The core dates each mission (its start).
        val dates = java.io.File.createTempFile("history-dates", ".json").apply { deleteOnExit(); writeText("""{"RobotMissionHistoryItemUtil.makeStartDateForItem[*]": 1765000000000}""") }
        // With [*] the start-date call gets the same answer for any mission, so every row has a
        // heading to show.
        System.setProperty("core.data", dates.path)
        PMIApplicationService.getInstance().assets.add("robot")
        // The asset and its name are set before the screen opens, so the robot is already known
        // when the screen is created.
        RegistryService.getInstance().getSettingsUIService("robot").serviceData.name = "Rosie"
        val host = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        IRobotHomeScreenNavigator().goToHistory(host, "robot")
        // Robolectric records started activities. nextStartedActivity is the intent goToHistory
        // launched, so HistoryActivity_ gets its extras.
        val activity = Robolectric.buildActivity(HistoryActivity_::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = activity.findViewById<EmptySupportedRecyclerView>(R.id.historyList)
        // No history data has been sent yet.
        assertEquals(0, list.adapter!!.itemCount)

        // The core answers with the robot's missions (the stand-in hands a command's data to the subscribers).
        val registry = RegistryService.getInstance()
        val data = registry.createHistoryUIServiceData().apply {
            robotMissionHistoryList.addAll(listOf(mission(3), mission(2)))
            // stateChangelist tells subscribers which part of the data changed; here it is the
            // mission list.
            stateChangelist.add(HistoryUIServiceState.MissionHistoryData)
        }
        registry.getHistoryUIService("robot").sendCommand(HistoryUIServiceCommand.UpdateHistoryData, data)
        shadowOf(Looper.getMainLooper()).idle()

        // Two missions, ids 3 and 2, give two items.
        assertEquals(2, list.adapter!!.itemCount)
        // Each row is headed by its date.
        val heading = list.getChildAt(0).findViewById<android.widget.TextView>(R.id.titleText)
        assertTrue(heading.isShown && heading.text.isNotEmpty())
        // Keeps this file from answering later tests.
        System.clearProperty("core.data")
    }
}
