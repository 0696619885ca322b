package com.ixvetix.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixvetix.corejni.CoreJni
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Written layouts show what a job shows: a list inside a scrolling screen, views that the code stacks, a selectable row's radio or switch. */
@RunWith(RobolectricTestRunner::class)
class LayoutsShowJobsTest {
    private fun View?.onScreen() = this != null && isShown && Rect().let { getGlobalVisibleRect(it) && it.height() > 0 }

    /** The schedule centre's body (in a scroll view) shows each do-not-disturb window of the data. */
    @Test
    fun doNotDisturbWindowsShowUnderTheScheduleTabs() = LauncherRun("coredata/do-not-disturb-two-windows.json").use { run ->
        CoreJni.navigate("do-not-disturb-list", "")
        run.settle()
        assertTrue(run.find("Night").onScreen())
        assertTrue(run.find("Nap time").onScreen())
    }

    /** The survey's options list, between its hint and Send, shows every option. */
    @Test
    fun surveyOptionsShowBetweenHintAndSend() = LauncherRun("coredata/mission-survey-options.json").use { run ->
        System.setProperty("core.complete.MissionSurveyViewModel", "1")
        try {
            CoreJni.navigate("mission-survey", "{}")
            run.settle()
            assertTrue(run.find("Too loud").onScreen())
        } finally {
            System.clearProperty("core.complete.MissionSurveyViewModel")
        }
    }

    /** The viewpoints stack under the patrol's header, on screen. */
    @Test
    fun patrolViewpointsStackOnScreen() = LauncherRun("coredata/patrol.json").use { run ->
        CoreJni.navigate("monitoring-mission-init", "")
        run.settle()
        assertTrue(run.find("Kitchen").onScreen())
        assertTrue(run.find("Front door").onScreen())
    }

    /** The guide's first screen shows its heading above its buttons, and its body scrolls into view (text measured as drawn); after the dialer and back, Done shows the dashboard. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scriptedScreenContentScrollsAboveItsButtons() = LauncherRun("coredata/troubleshooting-guide.json").use { run ->
        CoreJni.navigate("troubleshooting", "troubleshooting")
        run.settle()
        val heading = Rect().also { assertTrue(run.find("Let's fix it")!!.getGlobalVisibleRect(it)) }
        val button = Rect().also { run.find("Continue")!!.getGlobalVisibleRect(it) }
        assertTrue(heading.bottom <= button.top)
        assertTrue(Person.scroll(run.top))
        assertTrue(run.find("Follow these steps to get your robot cleaning again.").onScreen())
        run.click("Continue")
        run.click("Contact customer care")
        run.back()
        run.click("Done")
        assertTrue(run.find("New job").onScreen())
    }

    /** Gentle mode's options show their radios, the notification settings' rows their switches. */
    @Test
    fun selectableRowsShowTheirRadioOrSwitch() {
        LauncherRun("coredata/robot-settings.json").use { run ->
            CoreJni.navigate("gentle-mode-settings", "")
            run.settle()
            val row = run.top.findViewById<View>(R.id.gentleModeOnRow)
            assertTrue(row.findViewById<View>(R.id.endRadio).onScreen())
            // The description ends before the radio mark.
            assertTrue(row.findViewById<View>(R.id.descText).right <= row.findViewById<View>(R.id.endRadio).left)
        }
        LauncherRun("coredata/home.json").use { run ->
            CoreJni.navigate("notifications-settings", "")
            run.settle()
            assertTrue(run.top.findViewById<View>(R.id.messageCenterToggleContainer).findViewById<View>(R.id.endSwitch).onScreen())
        }
    }

    /** The settings root draws its title in its tall app bar, below the toolbar row; a row's screen shows its title in its toolbar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun toolbarTitlesAreDrawn() = LauncherRun("coredata/robot-settings.json").use { run ->
        CoreJni.navigate("settings-screen", "")
        run.settle()
        val bar = run.top.findViewById<View>(R.id.appBarLayout)
        val image = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
        val belowToolbar = run.top.findViewById<View>(R.id.navigationBar).bottom until image.height
        assertTrue("no title drawn in the app bar", belowToolbar.any { y -> (0 until image.width).any { x -> Color.luminance(image.getPixel(x, y)) < 0.05f } })

        run.click("Reboot robot")
        fun titles(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { titles(v.getChildAt(it)) }
            else listOfNotNull(v.takeIf { it is TextView && it.parent is Toolbar && it.text.toString() == "Reboot Rosie" })
        assertTrue(titles(run.top.window.decorView).any { it.onScreen() })
    }
}
