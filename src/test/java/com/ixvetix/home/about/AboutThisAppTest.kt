/*
 * Sets up a bare IRobotBaseActivity whose only content is a FrameLayout used by a
 * FlowNavigationController. It then pushes the about-this-app component from the common registry
 * onto the navigation handler. Fragments are found by walking every fragment manager, since flow
 * screens sit in nested managers. The core.data property selects the data file for an account
 * without a robot and is cleared after each test.
 */
package com.ixvetix.home.about

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.base.navigationHandler
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.WebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** About this app shows the core's texts; its notices open in a web view, also for an account without a robot. */
@RunWith(RobolectricTestRunner::class)
class AboutThisAppTest {
    @After
    fun clear() {
        System.clearProperty("core.data")
    }

    /**
     * Depth-first walk in which each fragment comes before the fragments of its child manager, so
     * fragments nested inside flow containers are found too. The recursion ends at fragments with
     * no children.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun aboutShowsTheAppAndItsNoticesOpenInAWebView() {
        System.setProperty("core.data", "coredata/about-without-robot.json")
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        // The generated id gives the container an id the controller can place flow fragments into.
        val flows = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(flows)
        activity.setNavigator(FlowNavigationController(activity, activity.supportFragmentManager, flows.id))

        val about = CommonUIComponentRegistry.getInstance().createComponent(arrayListOf(""), "about-this-app", "")
        activity.navigationHandler!!.push("about-this-app", about)
        // Idling commits the push's fragment transactions, so the about fragment exists and has a
        // view before requireView() is called.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = all(activity.supportFragmentManager).first { it is AboutThisAppFragment }.requireView()
        assertEquals("Version 7.15.5", screen.findViewById<TextView>(R.id.appVersion).text.toString())
        screen.findViewById<View>(R.id.noticesListItem).performClick()
        // The second idle lets the notices click push its web view fragment before the final
        // check.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(all(activity.supportFragmentManager).any { it is WebViewFragment })
    }
}
