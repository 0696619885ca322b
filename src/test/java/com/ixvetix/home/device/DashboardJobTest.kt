/*
 * Drives the launcher over dashboard fixtures, most of them altered with changedData before the
 * run starts. The tests open and close the mission sheet while counting windows, and reopen the
 * app to pick up a later core state. They also recreate the activity to check that the dashboard
 * items' components are finished, and back out of the cleaning-preferences sheet while counting
 * core log lines.
 */
package com.ixvetix.home.device

import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.AppNavigationActivity
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import com.ixvetix.home.changedData
import com.ixvetix.home.component.CommonUIComponentRegistry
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
        // Two windows: the activity plus the mission sheet's own window. Starting the clean drops
        // the count back to one.
        assertEquals(2, run.windows().size)

        run.clickId(R.id.startNowButton)
        assertNull(run.find("Rosie"))
        assertEquals(1, run.windows().size)
    }

    /** Back from the background, the dashboard shows the core's later state (here a button that it adds). */
    @Test
    fun theDashboardShowsALaterStateAfterComingBack() {
        val data = changedData("coredata/air-purifier.json") {
            // Copying through toString keeps the edit off the fixture's current state, which stays
            // the first state shown. The changed copy is attached to the fan-mode change result,
            // so the added button appears only after the Manual tap.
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

    /** Two items of one type on the dashboard: when the phone turns (the screen recreated), each item's component is finished. */
    @Test
    fun eachItemOfOneTypeIsFinishedWhenTheScreenGoes() {
        val finished = mutableListOf<String>()
        // A creator registered under counted-item records each component's payload when it
        // finishes, so the two items can be told apart.
        CommonUIComponentRegistry.getInstance().setCreator(object : UIComponentCreator() {
            override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String) =
                object : BaseUIComponent(assetIds, jsonPayload) {
                    override fun finish() {
                        finished += mUIPayload
                        super.finish()
                    }
                    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
                }
        }, "counted-item")
        val data = changedData("coredata/dashboard.json") {
            val items = getJSONObject("GenericDashboardViewModel.currentState").getJSONObject("dashboard").getJSONArray("items")
            // Two items share the counted-item type but differ in id and payload.
            for (n in 1..2) items.put(org.json.JSONObject("""{"id": "counted-$n", "component": {"assetIds": ["robot1"], "componentType": "counted-item", "componentPayload": "$n"}}"""))
        }
        LauncherRun(data).use { run ->
            run.top.recreate()
            run.settle()
            // Sorting makes the check independent of the order in which the components finish.
            assertEquals(listOf("1", "2"), finished.sorted())
        }
    }

    @Test
    fun backOnTheCleaningPreferencesSheetTellsTheCoreOnce() {
        // The selectCleaningPreferences result reuses the sheet state with the preferences visible
        // and the configuration switched, so the tap opens a third window. One back should then
        // send dismissCleaningPreferences to the core exactly once, counted under the core log
        // tag.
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
            // The activity, the mission sheet and the preferences sheet.
            assertEquals(3, run.windows().size)
            run.back()
            // A count of exactly 1 rules out both a missing dismiss call and a repeated one.
            assertEquals(1, ShadowLog.getLogsForTag("core").count { it.msg.contains("dismissCleaningPreferences") })
        }
    }
}
