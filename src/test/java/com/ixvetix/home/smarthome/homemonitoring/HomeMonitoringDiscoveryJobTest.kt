package com.ixvetix.home.smarthome.homemonitoring

import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.Person
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: the core's home monitoring announcement shows; its button closes it to start the setup. */
@RunWith(RobolectricTestRunner::class)
class HomeMonitoringDiscoveryJobTest {
    @Test
    fun theAnnouncementShowsAndItsButtonClosesIt() = LauncherRun("coredata/home-monitoring.json").use { run ->
        CoreJni.navigate("home-monitoring-discovery-screen", "")
        run.settle()
        assertNotNull(run.find("Meet home monitoring"))

        run.click("Let's go")
        assertNull(run.find("Meet home monitoring"))
    }

    /** A message's "Set up" opens the setup in a screen of its own (the app's generic host), whose end returns to the message. */
    @Test
    fun theSetupEndsOnTheScreenThatOpenedIt() = LauncherRun("coredata/home-monitoring.json").use { run ->
        CoreJni.navigate("message-center-list", "")
        run.settle()
        run.click("Home monitoring is here")
        run.click("Set up")
        run.click("Continue")
        run.click("Upstairs")
        assertNotNull(run.find("Rosie can check on your home while you are away."))
    }

    /** The phone turned (the screen recreated): the announcement still names the robot. */
    @Test
    fun theAnnouncementStillNamesTheRobotWhenTheScreenIsRecreated() = LauncherRun("coredata/home-monitoring.json").use { run ->
        CoreJni.navigate("home-monitoring-discovery-screen", "")
        run.settle()
        run.top.recreate()
        run.settle()
        val description = Person.views(run.windows().last()).filterIsInstance<android.widget.TextView>()
            .first { "can patrol your home." in it.text }.text.toString()
        assertTrue(description, "Rosie can patrol your home." in description)
    }
}
