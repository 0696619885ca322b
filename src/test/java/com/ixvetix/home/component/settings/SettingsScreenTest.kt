/*
 * Points the core at a robot-settings fixture through the core.data property and hosts the
 * settings component in a flow navigator. It then taps the Reboot robot row and checks that the
 * reboot fragment opens with its text. The recursive find helper searches the view tree
 * depth-first for a TextView whose text matches exactly.
 */
package com.ixvetix.home.component.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.RebootRobotFragment
import com.ixvetix.home.component.CommonUIComponentRegistry
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The robot's settings root lists the rows of its form; a row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * core.data is a system property and outlives the test, so it is cleared after each run.
     */
    @After
    fun clear() {
        System.clearProperty("core.data")
    }

    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        // Children are searched in index order and the first match wins, so a matching label
        // anywhere under an earlier child shadows later ones.
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aRowOfTheSettingsRootOpensItsScreen() {
        System.setProperty("core.data", "coredata/robot-settings.json")
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val flows = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(flows)
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, flows.id)
        activity.setNavigator(navigator)

        CommonUIComponentRegistry.getInstance().createComponent(arrayListOf("robot1"), "settings-screen", "").start(activity)
        shadowOf(Looper.getMainLooper()).idle()
        var row = find(navigator.peekFragment()!!.requireView(), "Reboot robot")!!
        // The label is a TextView inside the row, and walking up through its parents reaches the
        // view that holds the click listener. If no ancestor had one, the walk would end in a
        // failed cast at the root.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val reboot = navigator.peekFragment() as RebootRobotFragment
        assertTrue(find(reboot.requireView(), "Reboot Rosie") != null)
    }
}
