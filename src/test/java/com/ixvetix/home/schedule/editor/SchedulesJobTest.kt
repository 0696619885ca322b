package com.ixvetix.home.schedule.editor

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.Person
import com.ixvetix.home.changedData
import com.ixvetix.home.R
import com.ixvetix.home.fragments.ScheduleSelectorFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * From the launcher: the schedule shelf shows its cards on the first dashboard (its "+" card, beyond the shelf's edge
 * after three schedules, asks the core for a new schedule) and opens the schedule centre with its list; the core's
 * schedule editor opens as a sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SchedulesJobTest {
    @Test
    fun theShelfOpensTheScheduleCentreAndTheEditorOpensAsASheet() = LauncherRun("coredata/schedules.json").use { run ->
        assertNotNull(run.find("Next run Monday"))
        run.click("+")
        assertTrue(ShadowLog.getLogsForTag("core").any { it.msg.startsWith("ScheduleListViewModel@ScheduleShelf-robot1.newSchedulePressed") })
        run.click("Cleaning time")
        assertTrue((run.top as FragmentActivity).getNavigator()!!.peekFragment() is ScheduleSelectorFragment)
        assertNotNull(run.find("New schedule"))

        CoreJni.navigate("schedule-editor", "")
        run.settle()
        assertEquals(2, run.windows().size)
        assertNotNull(run.windows().last().findViewById<android.view.View>(R.id.editorContainer))
    }

    /** The phone turned (the screen recreated): the schedule editor shows again. */
    @Test
    fun theEditorShowsAgainWhenTheScreenIsRecreated() = LauncherRun("coredata/schedules.json").use { run ->
        CoreJni.navigate("schedule-editor", "")
        run.settle()
        run.top.recreate()
        run.settle()
        assertNotNull(run.windows().last().findViewById<android.view.View>(R.id.editorContainer))
    }

    /** The phone turned with the day picker open (the screen recreated): the picker closes; the repeat row opens a new one, which reports the days. */
    @Test
    fun theDayPickerClosesWhenTheScreenIsRecreated() = LauncherRun(changedData("coredata/schedules.json") {
        val days = JSONArray(listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"))
        val state = getJSONObject("ScheduleEditorViewModel.currentState").put("daysLabelIDs", days)
        put("ScheduleEditorViewModel.selectRepeatPressed", JSONObject().put("currentState", JSONObject(state.toString()).put("configuration", "Repeat")))
    }).use { run ->
        CoreJni.navigate("schedule-editor-v2", "")
        run.settle()
        run.click("@id/repeat")
        assertNotNull(run.find("Tuesday"))
        run.top.recreate()
        run.settle()
        assertNull(run.find("Tuesday"))
        run.click("@id/repeat")
        run.click("Tuesday")
        run.back()
        assertTrue(ShadowLog.getLogsForTag("core").any { it.msg.startsWith("ScheduleEditorViewModel@ScheduleEditorV2.changeRepeat[[Tuesday]]") })
    }

    /** The phone turned with the time picker open (the screen recreated): the picker closes; the start time row opens a new one, which reports the time. */
    @Test
    fun theTimePickerClosesWhenTheScreenIsRecreated() = LauncherRun(changedData("coredata/schedules.json") {
        val start = JSONObject().put("timeLabelId", "schedule").put("timeValue", "9:30 AM").put("timeHours", 9).put("timeMinutes", 30)
        val state = getJSONObject("ScheduleEditorViewModel.currentState").put("timeFields", JSONObject().put("selectedTimeFieldType", "Start").put("startTimeField", start))
        put("ScheduleEditorViewModel.selectTimePressed[Start]", JSONObject().put("currentState", JSONObject(state.toString()).put("configuration", "Time")))
    }).use { run ->
        CoreJni.navigate("schedule-editor-v2", "")
        run.settle()
        run.click("@id/startTime")
        assertNotNull(run.find("@id/timePicker"))
        run.top.recreate()
        run.settle()
        assertNull(run.find("@id/timePicker"))
        run.click("@id/startTime")
        run.click("OK")
        assertTrue(ShadowLog.getLogsForTag("core").any { it.msg.startsWith("ScheduleEditorViewModel@ScheduleEditorV2.changeTime[9, 30]") })
    }

    /** The same with the first editor's day picker, a screen of the editor's sheet: it closes, and the repeat row opens a new one. */
    @Test
    fun theFirstEditorsDayPickerClosesWhenTheScreenIsRecreated() = LauncherRun(changedData("coredata/schedules.json") {
        val days = JSONArray(listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"))
        val state = getJSONObject("ScheduleEditorViewModel.currentState").put("daysLabelIDs", days)
        put("ScheduleEditorViewModel.selectRepeatPressed", JSONObject().put("currentState", JSONObject(state.toString()).put("configuration", "Repeat")))
    }).use { run ->
        CoreJni.navigate("schedule-editor", "")
        run.settle()
        run.click("@id/repeat")
        assertNotNull(run.find("Tuesday"))
        run.top.recreate()
        run.settle()
        assertNull(run.find("Tuesday"))
        run.click("@id/repeat")
        assertNotNull(run.find("Tuesday"))
    }

    /** The dashboard's upcoming-events shelf is the schedule shelf. */
    @Test
    fun theUpcomingEventsShelfShowsTheSchedules() = LauncherRun(changedData("coredata/schedules.json") {
        getJSONObject("GenericDashboardViewModel.currentState").getJSONObject("dashboard").getJSONArray("items")
            .getJSONObject(0).getJSONObject("component").put("componentType", "shelf-upcoming-events")
    }).use { run ->
        assertNotNull(run.find("Next run Monday"))
    }

    @Test
    fun theScheduleCentreShowsItsTipAboveEverySchedule() = LauncherRun(changedData("coredata/schedules.json") {
        getJSONObject("ScheduleListViewModel.currentState").put("showTipCard", true).put("tipDescription", "Clean while you are out")
            .put("tipTitleId", "schedule")
    }).use { run ->
        run.click("Cleaning time")
        val list = run.top.findViewById<RecyclerView>(R.id.scheduleList)
        listOf("Clean while you are out", "Next run Monday", "Next run Friday").forEach { assertNotNull(it, Person.find(run.top, it, listOf(list))) }
    }
}
