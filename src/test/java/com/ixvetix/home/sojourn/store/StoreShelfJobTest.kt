package com.ixvetix.home.sojourn.store

import android.graphics.Rect
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.changedData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the store shelf's cards show their product names under the pictures, inside the card. */
@RunWith(RobolectricTestRunner::class)
class StoreShelfJobTest {
    @Test
    fun eachCardShowsItsProductName() = LauncherRun("coredata/store-shelf.json").use { run ->
        for (name in listOf("Vacuum robot", "Mopping robot")) {
            assertTrue(name, run.find(name)!!.getGlobalVisibleRect(Rect()))
        }
    }

    /** The dashboard's recommendations shelf is the store shelf too. */
    @Test
    fun theRecommendationsShelfShowsTheProducts() = LauncherRun(changedData("coredata/store-shelf.json") {
        getJSONObject("GenericDashboardViewModel.currentState").getJSONObject("dashboard").getJSONArray("items")
            .getJSONObject(0).getJSONObject("component").put("componentType", "shelf-recommendations")
    }).use { run ->
        for (name in listOf("Vacuum robot", "Mopping robot")) {
            assertTrue(name, run.find(name)!!.getGlobalVisibleRect(Rect()))
        }
    }
}
