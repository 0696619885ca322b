/*
 * Checks that the time-window fragment runs the click listeners handed to newInstance, and that
 * both it and its bottom-sheet variant are gone after an activity recreation. The first test
 * attaches the fragment directly, clicks the start row and save, then presses back. The other two
 * show the sheet or push the screen under a tag, recreate the activity and expect the tag lookup
 * to return null.
 */
package com.ixvetix.home.smarthome

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The time-window editor runs the caller's actions: its rows, save, and cancel also on back. */
@RunWith(RobolectricTestRunner::class)
class TimeWindowFragmentTest {

    @Test
    fun buttonsAndBackRunTheCallersActions() {
        val calls = mutableListOf<String>()
        val fragment = TimeWindowFragment.newInstance(
            "Window", "When to clean",
            TimeWindowListItem("Start", "9:00", View.OnClickListener { calls += "start" }),
            TimeWindowListItem("End", "17:00", View.OnClickListener { calls += "end" }),
            "Save" to View.OnClickListener { calls += "save" },
            "Cancel" to View.OnClickListener { calls += "cancel" })
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        // commitNow attaches the fragment at once, and the idle below lets posted view work finish
        // before views are looked up.
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        assertEquals("Save", view.findViewById<ButtonComponent>(R.id.saveButton).text.toString())
        view.findViewById<View>(R.id.startTimeRowComponent).performClick()
        view.findViewById<View>(R.id.saveButton).performClick()
        // A true result means the fragment handled back itself by running the cancel listener, so
        // the recorded order is start, save, cancel; the end row is never clicked.
        assertTrue(fragment.onBackPressed())
        assertEquals(listOf("start", "save", "cancel"), calls)
    }

    /** The phone turned (the screen recreated): the sheet, whose actions were its caller's, closes; its caller shows a new one. */
    @Test
    fun theSheetClosesWhenTheScreenIsRecreated() {
        val noAction = View.OnClickListener { }
        val controller = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup()
        TimeWindowBottomSheetDialogFragment.newInstance(
            "Window", "When to clean",
            TimeWindowListItem("Start", "9:00", noAction), TimeWindowListItem("End", "17:00", noAction),
            "Save" to noAction, "Cancel" to noAction).show(controller.get().supportFragmentManager, "timeWindow")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("timeWindow"))

        // recreate destroys and rebuilds the activity, and the fragment manager restores tagged
        // fragments by default, so the null lookup afterwards shows the sheet dismissed itself.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("timeWindow"))
    }

    /** The phone turned on the pushed time-window screen, whose actions were its caller's: it closes instead of crashing. */
    @Test
    fun theScreenClosesWhenRecreated() {
        val noAction = View.OnClickListener { }
        val controller = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup()
        // The asynchronous commit with a back-stack entry stands for a pushed screen; the idle
        // below executes it.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, TimeWindowFragment.newInstance(
            "Window", "When to clean",
            TimeWindowListItem("Start", "9:00", noAction), TimeWindowListItem("End", "17:00", noAction),
            "Save" to noAction, "Cancel" to noAction), "timeWindowScreen").addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("timeWindowScreen"))

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("timeWindowScreen"))
    }
}
