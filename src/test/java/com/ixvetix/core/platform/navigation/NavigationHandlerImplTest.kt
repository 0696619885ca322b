/*
 * Exercises the activity's navigationHandler. Each pushed BaseUIComponent's fragment is added to
 * the activity's fragment manager under its tag and counted as a screen. popTo and pushNewRoot
 * trim that stack. A child handler from createChild holds its screens back until the parent
 * presents it, and popToParent removes it again. The main looper is idled after pushes so the
 * fragment transactions run.
 */
package com.ixvetix.core.platform.navigation

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixvetix.core.PresentationStyle
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.base.navigationHandler
import com.ixvetix.core.platform.component.BaseUIComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationHandlerImplTest {

    class Screen : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context)
    }

    /**
     * Component hands the handler a fixed fragment through getFragment. It carries an empty asset
     * list and payload, and it ignores broadcasts.
     */
    class Component(private val screen: Fragment) : BaseUIComponent(arrayListOf(), "") {
        override fun getFragment(): Fragment = screen
        override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
    }

    private val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
    private val fragments = activity.supportFragmentManager

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theCoresComponentsArePushedOverTheActivityAndPoppedByTag() {
        val handler = activity.navigationHandler!!
        val screens = List(3) { Screen() }
        // Each push is idled before the next, so screen0 to screen2 are all added and the count
        // reaches 3.
        screens.forEachIndexed { i, screen -> handler.push("screen$i", Component(screen)); idle() }
        assertEquals(3, handler.screenCount())
        assertSame(screens[2], fragments.findFragmentByTag("screen2"))

        // popTo keeps screen0 and drops the screens above it. The count is asserted with no idle
        // in between.
        handler.popTo("screen0")
        assertEquals(1, handler.screenCount())
        assertNull(fragments.findFragmentByTag("screen1"))

        // pushNewRoot clears the stack, so only "root" is counted and screen0 is gone.
        handler.pushNewRoot("root", Component(Screen()))
        idle()
        assertEquals(1, handler.screenCount())
        assertNull(fragments.findFragmentByTag("screen0"))
    }

    @Test
    fun aChildQueuesItsScreensUntilTheParentPresentsItAndPopsBackToTheParent() {
        val parent = activity.navigationHandler!!
        val child = parent.createChild()
        child.push("inner", Component(Screen()))
        idle()
        // The child has not been presented yet, so its "inner" screen is not in the fragment
        // manager.
        assertNull(fragments.findFragmentByTag("inner"))

        // Presented inline, the child counts as one screen on the parent and still holds its one
        // "inner" screen.
        parent.pushNavigationHandler("child", child, PresentationStyle.Inline)
        idle()
        assertEquals(1, parent.screenCount())
        assertEquals(1, child.screenCount())

        // popToParent removes the child from the parent along with its screen, bringing the
        // parent's count back to 0.
        child.popToParent()
        idle()
        assertEquals(0, parent.screenCount())
        assertNull(fragments.findFragmentByTag("inner"))
    }
}
