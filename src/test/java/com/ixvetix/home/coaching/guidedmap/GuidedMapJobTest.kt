package com.ixvetix.home.coaching.guidedmap

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvetix.common.ui.view.CustomVideoView
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.AppNavigationActivity
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.Person
import com.ixvetix.home.R
import com.ixvetix.home.TrainRobotActivity
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** From the launcher: the core shows the mapping tip on the dashboard; its Next opens guided mapping with the checklist of its state; once the run begins, its host ends. */
@RunWith(RobolectricTestRunner::class)
class GuidedMapJobTest {
    @Test
    fun theMappingTipLeadsToGuidedMapping() = LauncherRun("coredata/nav-guided-map.json").use { run ->
        CoreJni.navigate("mapping-tip", "")
        run.settle()
        run.clickCompose("Next")

        val host = run.top
        assertEquals(UIComponentFragmentActivity::class.java, host.javaClass)
        assertEquals("guide-map", host.intent.getStringExtra("UI_COMPONENT_TYPE"))
        run.clickCompose("Open every door")
        run.clickCompose("Begin the run")
        assertTrue(host.isFinishing)
    }

    /** By the start command: back from guided mapping shows the core's mapping tip again, and back from the tip shows the dashboard (the app stays). */
    @Test
    fun backLeavesGuidedMappingThenTheTip() {
        val run = StartApp.run("core.data" to "coredata/nav-guided-map.json", "core.complete.SplashViewModel" to "0",
            "start.steps" to "navigate:mapping-tip;click:Next;back")
        assertNotNull(Person.find(run.onScreen(), "Mapping tip"))

        Person.back(run.onScreen()).also { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(AppNavigationActivity::class.java, run.onScreen().javaClass)
        assertNull(Person.find(run.onScreen(), "Mapping tip"))
        assertNotNull(Person.find(run.onScreen(), "New job"))
    }

    /** By the start command: the training screen shows its tip picture once. */
    @Test
    fun theTrainingScreenShowsOneTip() {
        val run = StartApp.run("core.data" to "coredata/nav-guided-map.json", "core.complete.SplashViewModel" to "0",
            "start.activity" to ".TrainRobotActivity", "start.extras" to "assetId=robot1")
        assertEquals(TrainRobotActivity::class.java, run.onScreen().javaClass)
        assertEquals(1, run.onScreen().findViewById<FrameLayout>(R.id.setupResourceContainer).childCount)
    }

    /** By the start command: the help's video, once played, shows its position as it plays. */
    @Test
    fun theHelpVideoShowsItsPositionAsItPlays() {
        val run = StartApp.run("core.data" to "coredata/nav-guided-map.json", "core.complete.SplashViewModel" to "0",
            "start.steps" to "navigate:help-details:mapping")
        val video = run.onScreen().findViewById<CustomVideoView>(R.id.video)
        shadowOf(video).setDuration(120000)
        shadowOf(video).onPreparedListener.onPrepared(null)
        Person.click(run.onScreen(), "@id/playPauseButton")
        video.seekTo(65000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("1:05", run.onScreen().findViewById<TextView>(R.id.videoPosition).text.toString())
    }
}
