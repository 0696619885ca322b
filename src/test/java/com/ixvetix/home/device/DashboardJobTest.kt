package com.ixvetix.home.device

import com.ixvetix.home.AppNavigationActivity
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import com.ixvetix.home.changedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** From the launcher: the active robot's dashboard, "New job" opens the mission sheet, starting closes it. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobTest {
    @Test
    fun newJobOpensTheMissionSheetAndStartingTheCleanClosesIt() = LauncherRun("coredata/dashboard.json").use { run ->
        assertEquals(AppNavigationActivity::class.java, run.top.javaClass)
        // The robot's dashboard page shows the items of its state, the side menu its rows.
        assertNotNull(run.find("Robot settings"))
        assertNotNull(run.find("Add a robot"))

        run.click("New job")
        assertNotNull(run.find("Rosie"))
        assertEquals(2, run.windows().size)

        run.clickId(R.id.startNowButton)
        assertNull(run.find("Rosie"))
        assertEquals(1, run.windows().size)
    }

    /** Back from the background, the dashboard shows the core's later state (here a button that it adds). */
    @Test
    fun theDashboardShowsALaterStateAfterComingBack() {
        val data = changedData("coredata/air-purifier.json") {
            val state = org.json.JSONObject(getJSONObject("GenericDashboardViewModel.currentState").toString())
            state.getJSONObject("dashboard").put("fab", org.json.JSONObject("""{"title": "Add room", "type": "Primary", "uuid": 1, "isDisabled": false, "descriptionText": "", "iconName": "ic_childlock"}"""))
            getJSONObject("AirPurifierControlSettingsViewModel.fanModeChanged[1]").put("GenericDashboardViewModel", org.json.JSONObject().put("currentState", state))
        }
        LauncherRun(data).use { run ->
            run.home()
            run.reopen()
            run.click("Manual")
            assertNotNull(run.find("Add room"))
        }
    }

    @Test
    fun backOnTheCleaningPreferencesSheetTellsTheCoreOnce() {
        val data = changedData("coredata/dashboard.json") {
            val state = getJSONObject("SingleMissionViewModel.currentState")
                .put("isCleanEverywherePreferencesVisible", true)
                .put("cleanEverywherePreferences", org.json.JSONObject("""{"title": {"id": "cleaning_preferences", "args": []}, "rows": []}"""))
            put("SingleMissionViewModel.selectCleaningPreferences",
                org.json.JSONObject().put("currentState", org.json.JSONObject(state.toString()).put("configuration", "CleaningPreferences")))
        }
        LauncherRun(data).use { run ->
            run.click("New job")
            run.click("Cleaning preferences")
            assertEquals(3, run.windows().size)
            run.back()
            assertEquals(1, ShadowLog.getLogsForTag("core").count { it.msg.contains("dismissCleaningPreferences") })
        }
    }
}
