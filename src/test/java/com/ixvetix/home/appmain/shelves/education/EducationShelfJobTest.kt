package com.ixvetix.home.appmain.shelves.education

import android.view.View
import android.widget.ImageView
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.Person
import com.ixvetix.home.RobotHelpSummaryActivity
import com.ixvetix.home.changedData
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the education shelf on the dashboard shows its card; a tapped card opens the robot's help summary. */
@RunWith(RobolectricTestRunner::class)
class EducationShelfJobTest {
    @Test
    fun aTappedCardOpensTheHelpSummary() = LauncherRun("coredata/education.json").use { run ->
        assertNotNull(run.find("Clear the floor and open doors before mapping."))
        run.click("Mapping tip")
        assertTrue(run.top is RobotHelpSummaryActivity)
    }

    /** A dismissed card's body does not stay on the card that the next tip, which has none, is bound to. */
    @Test
    fun theNextTipShowsNoBodyOfTheDismissedOne() {
        val data = changedData("coredata/education.json") {
            val state = getJSONObject("EducationShelfViewModel.currentState")
            val next = JSONObject(state.getJSONArray("educationItems").getJSONObject(0).toString()).put("id", "tip2")
                .put("title", JSONObject().put("id", "pmap_tips_complete").put("args", JSONArray())).apply { remove("body") }
            state.getJSONArray("educationItems").put(next)
            put("EducationShelfViewModel.educationItemDismissed[*]", JSONObject().put("currentState", JSONObject(state.toString()).put("educationItems", JSONArray().put(next))))
        }
        LauncherRun(data).use { run ->
            val card = generateSequence(run.find("Mapping tip")) { it.parent as? View }.first { it is EducationShelfCardView }
            Person.views(card).filterIsInstance<ImageView>().last().performClick()
            run.settle()
            assertNotNull(run.find("Got it"))
            assertNull(run.find("Clear the floor and open doors before mapping."))
        }
    }
}
