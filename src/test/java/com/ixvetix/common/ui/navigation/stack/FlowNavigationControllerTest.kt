/*
 * Drives FlowNavigationController against a real IRobotBaseActivity under Robolectric. Flows are
 * named stacks of fragments shown in one container view. Each test wires a fresh controller to a
 * generated container and registers it as the activity's navigator. After each navigation call the
 * main looper is idled so the posted fragment work runs before the assertions on the active flow,
 * the top fragment, the stack count and whether the activity is finishing.
 */
package com.ixvetix.common.ui.navigation.stack

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ixvetix.core.platform.base.IRobotBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlowNavigationControllerTest {

    /**
     * Screen returns a bare TextView, which gives the fragment a view to place in the container
     * without any layout resource.
     */
    class Screen : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context)
    }

    private lateinit var activity: IRobotBaseActivity
    private lateinit var navigator: FlowNavigationController

    /**
     * Runs every task queued on Robolectric's paused main looper, which is where pending fragment
     * transactions execute.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        // generateViewId gives the container a unique id, and the controller adds fragments into
        // the container by that id.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        navigator = FlowNavigationController(activity, activity.supportFragmentManager, container.id)
        // The back-press steps in the first test depend on this registration to pop screens and
        // end flows through the controller.
        activity.setNavigator(navigator)
    }

    @Test
    fun screensArePushedAndPoppedWithinAFlowUntilBackFinishesTheActivity() {
        val first = Screen()
        val second = Screen()
        navigator.startFlow(first, "setup")
        idle()
        assertEquals("setup", navigator.activeFlowId)
        assertSame(first, navigator.peekFragment())

        navigator.pushScreen(second, tag = "second")
        idle()
        assertSame(second, navigator.peekFragment())
        // The pushed screen hides the one beneath it instead of removing it, which is why first
        // can come back on the next back press.
        assertTrue(first.isHidden)

        activity.onBackPressed()
        idle()
        assertSame(first, navigator.peekFragment())
        // The first back press only pops within the flow. The activity finishes only after the
        // second press removes the last screen of the last flow.
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        idle()
        assertNull(navigator.activeFlowId)
        assertNull(navigator.peekFragment())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun startingTheActiveFlowAgainOrADialogAsAFlowIsIgnored() {
        val first = Screen()
        navigator.startFlow(first, "setup")
        idle()
        // Two starts should be ignored: one reuses the id of the flow already active, and the
        // other passes a DialogFragment as a flow root. The stack count therefore stays at 1.
        navigator.startFlow(Screen(), "setup")
        navigator.startFlow(DialogFragment(), "dialog")
        idle()
        assertEquals(1, navigator.stackCount)
        assertSame(first, navigator.peekFragment())
    }

    @Test
    fun pushingOntoAFlowThatIsNotAliveIsIgnored() {
        // No flow named "missing" was started, so the push adds nothing and the stack stays empty.
        navigator.pushScreen(Screen(), "missing", null)
        idle()
        assertEquals(0, navigator.stackCount)
        assertNull(navigator.peekFragment())
    }

    @Test
    fun finishingAFlowReturnsToThePreviousFlow() {
        val home = Screen()
        navigator.startFlow(home, "home")
        idle()
        // Starting settings keeps home underneath. finishCurrentFlow drops settings as a whole and
        // makes home active again with its own top screen.
        navigator.startFlow(Screen(), "settings", FlowTransitionStyle.SLIDE_UP)
        idle()
        assertEquals("settings", navigator.activeFlowId)

        navigator.finishCurrentFlow()
        idle()
        assertEquals("home", navigator.activeFlowId)
        assertSame(home, navigator.peekFragment())
    }
}
