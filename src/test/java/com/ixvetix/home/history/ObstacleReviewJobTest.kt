package com.ixvetix.home.history

import androidx.fragment.app.FragmentActivity
import com.ixvetix.home.AppNavigationActivity
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import com.ixvetix.home.ui.mission.NativeMissionDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the launcher: the dashboard's obstacle review opens the clean's details, whose sheet
 * holds the obstacle report; reviewing the photos leads to the follow-up, then to the tidy-up
 * summary, whose start goes home.
 */
@RunWith(RobolectricTestRunner::class)
class ObstacleReviewJobTest {
    @Test
    fun theReportLeadsThroughTheReviewToTheTidyUp() {
        // The mission's map redraws on every frame: frames run only as time passes.
        ShadowChoreographer.setPaused(true)
        LauncherRun("coredata/obstacle-review.json").use { run ->
            assertEquals(NativeMissionDetailsActivity::class.java, run.top.javaClass)
            // The map's materials load off the main thread before its flow starts and the sheet shows the report.
            val deadline = System.currentTimeMillis() + 20_000
            while (run.find("Obstacle images") == null && System.currentTimeMillis() < deadline) run.settle()
            assertNotNull(run.find("Obstacle images"))

            run.click("Review")
            assertNotNull(run.find("Sock, Kitchen"))
            run.click("Submit review")
            assertNotNull(run.find("Thanks for your review"))
            run.click("Tidy up")
            assertNotNull(run.find("Tidy Up Overview"))
            run.click("Start Tidy Up")
            assertEquals(AppNavigationActivity::class.java, run.top.javaClass)
        }
    }

    /** The report still leads to the review after its view is made again while it stays (as on a back stack). */
    @Test
    fun theReportLeadsToTheReviewAfterItsViewIsMadeAgain() {
        ShadowChoreographer.setPaused(true)
        LauncherRun("coredata/obstacle-review.json").use { run ->
            val deadline = System.currentTimeMillis() + 20_000
            while (run.find("Obstacle images") == null && System.currentTimeMillis() < deadline) run.settle()
            val sheet = (run.top as FragmentActivity).supportFragmentManager.findFragmentById(R.id.missionDetailsBottomSheetContainer)!!
            val report = sheet.childFragmentManager.findFragmentById(R.id.obstacleReportContent)!!
            sheet.childFragmentManager.beginTransaction().detach(report).commitNow()
            sheet.childFragmentManager.beginTransaction().attach(report).commitNow()
            run.settle()
            assertNotNull(run.find("Obstacle images"))

            run.click("Review")
            assertNotNull(run.find("Sock, Kitchen"))
        }
    }

    /** Back from the review's follow-up shows the review again, whose submit still leads to the follow-up. */
    @Test
    fun theReviewSubmitsAgainAfterBackFromItsFollowUp() {
        ShadowChoreographer.setPaused(true)
        LauncherRun("coredata/obstacle-review.json").use { run ->
            val deadline = System.currentTimeMillis() + 20_000
            while (run.find("Obstacle images") == null && System.currentTimeMillis() < deadline) run.settle()
            run.click("Review")
            run.click("Submit review")
            run.back()
            assertNull(run.find("Thanks for your review"))

            run.click("Submit review")
            assertNotNull(run.find("Thanks for your review"))
        }
    }

    /** Back from the tidy-up summary shows the follow-up again, whose tidy up still leads to the summary. */
    @Test
    fun theFollowUpLeadsToTheTidyUpAgainAfterBackFromTheSummary() {
        ShadowChoreographer.setPaused(true)
        LauncherRun("coredata/obstacle-review.json").use { run ->
            val deadline = System.currentTimeMillis() + 20_000
            while (run.find("Obstacle images") == null && System.currentTimeMillis() < deadline) run.settle()
            run.click("Review")
            run.click("Submit review")
            run.click("Tidy up")
            run.back()
            assertNull(run.find("Tidy Up Overview"))

            run.click("Tidy up")
            assertNotNull(run.find("Tidy Up Overview"))
        }
    }
}
