package com.ixvetix.home.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.Person
import com.ixvetix.home.R
import com.ixvetix.home.changedData
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the history shelf's card opens the clean's details, its map and its report. */
@RunWith(RobolectricTestRunner::class)
class MissionDetailsJobTest {
    @Test
    fun theShelfCardShowsTheMissionDetails() = LauncherRun("coredata/mission-details.json").use { run ->
        run.click("1 hr")
        assertNotNull(run.find("Cleaning complete"))
        assertNotNull(run.find("420"))
        assertNotNull(run.find("40 min"))
        // The sheet shows each value on its label's line.
        assertEquals(run.find("Cleaning time")!!.let { it.parent to it.top }, run.find("40 min")!!.let { it.parent to it.top })
        assertEquals(40, run.top.findViewById<ImageView>(R.id.cleanMapImageView).drawable.intrinsicWidth)
    }

    /** Back from the background, the no-map details get the clean's data again and still show each block once. */
    @Test
    fun noMapDetailsShowEachBlockOnceAfterComingBack() {
        val data = changedData("coredata/mission-details.json") {
            getJSONObject("MapsUIService.sendCommand[GetMapsCapabilities,*]").getJSONObject("mapsCapabilities").put("capabilityState", "Unsupported")
        }
        LauncherRun(data).use { run ->
            run.click("1 hr")
            val status = run.top.getString(R.string.status)
            fun statuses() = Person.windows(run.top).flatMap { Person.views(it).toList() }.count { it.isShown && (it as? TextView)?.text?.toString() == status }
            assertEquals(1, statuses())
            run.home()
            run.reopen()
            assertEquals(1, statuses())
        }
    }

    /** The robot leaves the account while its no-map details are open, then the phone turns (the screen recreated): the details stay, without the clean's data. */
    @Test
    fun noMapDetailsStayWhenRecreatedWithoutTheRobotsData() {
        fun data(change: JSONObject.() -> Unit = {}) = changedData("coredata/mission-details.json") {
            getJSONObject("MapsUIService.sendCommand[GetMapsCapabilities,*]").getJSONObject("mapsCapabilities").put("capabilityState", "Unsupported")
            change()
        }
        LauncherRun(data()).use { run ->
            run.click("1 hr")
            System.setProperty("core.data", data {
                put("PMIApplicationService.getAssets", JSONArray())
                put("ApplicationUIService.getServiceData", JSONObject().put("activeAssets", JSONArray()).put("areAssetsReady", true))
            })
            run.top.recreate()
            run.settle()
            assertFalse(run.top.isFinishing)
            assertNotNull(run.top.findViewById<View>(R.id.historyHelp))
        }
    }

    @Test
    fun aMissionWhoseAreaTheDataLeavesOutShowsItsDetails() {
        val data = changedData("coredata/mission-details.json") { getJSONObject("HistoryUIServiceData.missionHistoryDetails[7]").remove("squareFeetCovered") }
        LauncherRun(data).use { run ->
            run.click("1 hr")
            assertNotNull(run.find("Cleaning complete"))
        }
    }
}
