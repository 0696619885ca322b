package com.ixvetix.home.settings

import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.ixvetix.core.GenericFormViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.AppNavigationActivity
import com.ixvetix.home.BinBehaviorActivity
import com.ixvetix.home.BroadcastSetupActivity
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.R
import com.ixvetix.home.RebootRobotFragment
import com.ixvetix.home.RoombaV1LanguageListActivity_
import com.ixvetix.home.RoombaV2LanguageListActivity
import com.ixvetix.home.changedData
import com.ixvetix.home.coaching.scriptednavigation.day1onboarding.Day1OnboardingActivity
import com.ixvetix.home.settings.wifi.AssetWiFiSettingFragment
import com.ixvetix.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Robot settings jobs (H) from the launcher with the core's data. */
@RunWith(RobolectricTestRunner::class)
class RobotSettingsJobsTest {
    /** Robot health lists each part with its wear as a bar that the row recolours. */
    @Test
    fun robotHealthShowsEachPartsWear() = LauncherRun("coredata/robot-health.json").use { run ->
        CoreJni.navigate("robot-health", "")
        run.settle()

        val title = checkNotNull(run.find("Main brush"))
        assertTrue(title.height > 0)
        val bar = (title.parent as View).findViewById<ProgressBar>(R.id.progressBar)
        assertEquals(20, bar.progress)
        assertNotNull((bar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress))
    }

    /** The settings root that the core shows, then a tap on its row. */
    private fun LauncherRun.openSetting(row: String) {
        CoreJni.navigate("settings-screen", "")
        settle()
        click(row)
    }

    /** The language row with that text: the screen looks up the robot's extra languages on a background thread, then lists them all on the main one. */
    private fun LauncherRun.listed(text: String): View? {
        repeat(50) { if (find(text) == null) Thread.sleep(50).also { settle() } }
        return find(text)
    }

    /** The first shown switch of the top screen, tapped. */
    private fun LauncherRun.tapSwitch(): SwitchCompat {
        fun switches(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { switches(g.getChildAt(it)) } } ?: emptySequence())
        val toggle = switches(top.window.decorView).filterIsInstance<SwitchCompat>().last { it.isShown }
        toggle.performClick()
        settle()
        return toggle
    }

    /** A row of the settings root that the core showed opens its screen over the list (reboot), and back leaves it first; the Wi-Fi settings row opens its form, whose Change Wi-Fi opens the robot's Wi-Fi setup. */
    @Test
    fun settingsRowsOpenOverTheCoresSettingsRoot() {
        LauncherRun("coredata/nav-robot-settings.json").use { run ->
            run.openSetting("Reboot robot")
            val navigator = (run.top as AppNavigationActivity).getNavigator()!!
            assertTrue(run.drawnOnTop((navigator.peekFragment() as RebootRobotFragment).requireView()))
            assertNotNull(run.find("Reboot Bolt"))
            // The button, not the screen's title of the same text.
            run.click("Reboot Bolt")
            assertTrue(ShadowLog.getLogsForTag("core").any { it.msg.startsWith("RebootRobotViewModel@RebootRobot.rebootButtonPressed") })
            run.top.onBackPressed()
            run.settle()
            assertNull(run.find("Reboot Bolt"))
            assertTrue(run.drawnOnTop(navigator.peekFragment()!!.requireView()))
        }
        LauncherRun("coredata/nav-robot-settings.json").use { run ->
            run.openSetting("Wi-Fi settings")
            val form = (run.top as AppNavigationActivity).getNavigator()!!.peekFragment() as AssetWiFiSettingFragment
            assertTrue(run.drawnOnTop(form.requireView()))
            run.click("Change Wi-Fi")
            assertEquals("robot1", (run.top as BroadcastSetupActivity).intent.getStringExtra("assetId"))
        }
    }

    /** Whether the language row with that text is marked as the robot's current language. */
    private fun LauncherRun.marked(text: String) = (find(text)!!.parent as View).findViewById<View>(R.id.endImage).isShown

    /** The voice language screen lists the robot's languages, the current one marked, and sends the one picked, which the core's answer marks (v2); a first generation robot's screen lists them too (v1). */
    @Test
    fun robotLanguageListsTheRobotsLanguagesAndSendsThePick() {
        LauncherRun("coredata/robot-settings.json").use { run ->
            run.openSetting("Robot language")
            assertTrue(run.top is RoombaV2LanguageListActivity)
            assertNotNull(run.listed("Français (France)"))
            assertTrue(run.marked("English (United States)") && !run.marked("Français (France)"))
            run.click("Français (France)")
            val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)
            assertTrue(toast.text.startsWith("Rosie now speaks "))
            assertTrue(run.marked("Français (France)") && !run.marked("English (United States)"))
        }
        LauncherRun("coredata/robot-settings.json").use { run ->
            run.openSetting("Language")
            assertTrue(run.top is RoombaV1LanguageListActivity_)
            assertNotNull(run.listed("English (United States)"))
        }
    }

    /** Removing the robot asks first; the core removes it and the app goes home. */
    @Test
    fun removeRobotAsksThenGoesHome() = LauncherRun("coredata/robot-settings.json").use { run ->
        run.openSetting("Remove robot")
        run.click("Remove")
        assertNotNull(run.find("Remove Rosie?"))
        run.click("Remove")
        run.click("OK")
        assertTrue(run.top is AppNavigationActivity)
    }

    /** By the start command: the removal's OK clears the task for the new home, so back from it leaves the app, not the old home. */
    @Test
    fun backFromTheHomeAfterARemovalLeavesTheApp() {
        val run = StartApp.run("core.data" to "coredata/robot-settings.json", "core.complete.SplashViewModel" to "0",
            "start.steps" to "navigate:settings-screen;click:Remove robot;click:Remove;click:Remove;click:OK;back")
        assertThrows(IllegalStateException::class.java) { run.onScreen() }
    }

    /** About the dock shows the dock's firmware and serial number; dock settings open the pad wash area, whose switch the core turns on. */
    @Test
    fun dockScreensShowTheDockAndItsPadWash() {
        LauncherRun("coredata/robot-settings.json").use { run ->
            run.openSetting("About clean base")
            assertNotNull(run.find("3.2.1"))
            assertNotNull(run.find("D1234567"))
        }
        LauncherRun("coredata/robot-settings.json").use { run ->
            run.openSetting("Evac dock")
            run.click("Pad wash")
            assertFalse(run.top.findViewById<View>(R.id.slider).isShown)
            assertTrue(run.tapSwitch().isChecked)
            assertTrue(run.top.findViewById<View>(R.id.slider).isShown)
        }
    }

    /** With the robot connected, bin full behaviour shows the robot's choice and a tap changes it (its row under the collapsing title, scrolled to). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun binFullBehaviourChangesTheRobotsChoice() = LauncherRun("coredata/robot-settings.json").use { run ->
        run.openSetting("Bin full behavior")
        val screen = run.top as BinBehaviorActivity
        val pause = screen.findViewById<View>(R.id.pauseOnBinFullRow).findViewById<CheckedTextView>(R.id.endRadio)
        val keepCleaning = screen.findViewById<View>(R.id.continueOnBinFullRow).findViewById<CheckedTextView>(R.id.endRadio)
        assertTrue(pause.isChecked)
        // The row's texts end before its radio mark.
        val row = screen.findViewById<View>(R.id.pauseOnBinFullRow)
        listOf(R.id.titleText, R.id.descText, R.id.longDescText).forEach { assertTrue(row.findViewById<View>(it).right <= pause.left) }
        run.click("Continue on bin full")
        assertTrue(keepCleaning.isChecked && !pause.isChecked)
    }

    /** Child lock and the charging light ring are the core's forms; a tap on the switch of its row reaches the core, which turns it over. */
    @Test
    fun childLockAndLightRingSwitchThroughTheCore() {
        for ((row, useCase, scope) in listOf(Triple("Child lock", "ChildLockSetting", "ChildLockSettingScopeId"), Triple("Charging light ring", "ChargingLightRingSetting", "LightRing"))) {
            LauncherRun("coredata/robot-settings.json").use { run ->
                run.openSetting(row)
                val form = RegistryService.getInstance().viewModelFactory.getGenericViewModel(GenericFormViewModel.getTypeName(), useCase, scope) as GenericFormViewModel
                val before = form.currentState().form.sections[0].rows[0].toggleState
                run.toggle(row)
                assertEquals(!before, form.currentState().form.sections[0].rows[0].toggleState)
            }
        }
    }

    /** The air purifier's home shows its environment and controls; a fan mode goes to the core (manual shows the fan speeds), and the status card's link starts location enrolment. */
    @Test
    fun airPurifierControlsAndLocationEnrolment() = LauncherRun("coredata/air-purifier.json").use { run ->
        assertNotNull(run.find("Living room"))
        assertNotNull(run.find("Auto mode sets the fan speed"))
        run.click("Manual")
        assertEquals(R.id.title, run.find("Manual")!!.id)
        assertNotNull(run.find("High"))
        run.click("Location")
        assertTrue(run.top is Day1OnboardingActivity)
        assertNotNull(run.find("Air quality near you"))
    }

    /** On a dense screen the air purifier's teaming status is as large as on any other: 5 sp. */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun theTeamingStatusKeepsItsSizeOnADenseScreen() = LauncherRun(changedData("coredata/air-purifier.json") {
        getJSONObject("AirPurifierStatusViewModel.currentState").put("teamingIconIsShown", true).put("teamingStatus", "Teaming")
    }).use { run ->
        val status = run.find("Teaming") as TextView
        assertEquals(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 5f, status.resources.displayMetrics), status.textSize, 0.01f)
    }
}
