/*
 * Builds a bare IRobotBaseActivity whose content is a FrameLayout, with a FlowNavigationController
 * over its fragment manager as the activity's navigator. It then starts the reboot component for
 * robot-1 and idles the main looper. The test checks the navigator's flow id and top fragment. It
 * also checks that the registry holds a reboot view model under the same flow id.
 */
package com.ixvetix.home.settings

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.RebootRobotViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.RebootRobotFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The robot-care "reboot-robot" component: it opens the reboot screen on the host's navigator. */
@RunWith(RobolectricTestRunner::class)
class AssetRebootUIComponentTest {

    @Test
    fun rebootComponentOpensTheRebootScreenForItsRobot() {
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        // A generated id makes the container unique, and the navigator places its fragments into
        // the view with that id.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, container.id)
        // The navigator must be set before start, because the component opens its screen on the
        // host's navigator.
        activity.setNavigator(navigator)

        AssetRebootUIComponent(arrayListOf("robot-1"), "").start(activity)
        // Idling runs the posted fragment transaction, so peekFragment sees the reboot screen.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("RebootRobot", navigator.activeFlowId)
        assertTrue(navigator.peekFragment() is RebootRobotFragment)
        // The view model is looked up by the same "RebootRobot" key as the active flow id.
        val viewModel = RegistryService.getInstance().viewModelFactory
            .getViewModel(RebootRobotViewModel.getTypeName(), "RebootRobot")
        assertNotNull(viewModel)
    }
}
