package com.ixvetix.home.coaching.contextualmessage

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.component.CommonUIComponentRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A coaching message whose action asks for a half modal opens as one, with the message's text. */
@RunWith(RobolectricTestRunner::class)
class ContextualMessageUIComponentTest {

    @After
    fun clearData() {
        System.clearProperty("core.data")
    }

    @Test
    fun aHalfModalMessageOpensWithItsText() {
        // The notification centre's data for the message that the core picked (the README's contextual messages data).
        System.setProperty("core.data", "coredata/contextual-messages.json")
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val flows = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(flows)
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, flows.id)
        activity.setNavigator(navigator)

        // As AppMainFragment starts it when the contextual message view model completes with 1.
        CommonUIComponentRegistry.getInstance().createComponent(arrayListOf("robot"), "contextual-message", "tip-1").start(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = navigator.peekFragment()
        assertTrue(shown is HalfScreenContextualMessageFragment)
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(shown!!.requireView())
        assertTrue(texts.toString(), "Empty the bin after every second run." in texts)
        // The message gives no buttons, so the modal shows none (no placeholder action).
        assertFalse(shown.requireView().findViewById<View>(com.ixvetix.home.R.id.primaryActionButton).isShown)
        assertFalse(shown.requireView().findViewById<View>(com.ixvetix.home.R.id.secondActionButton).isShown)
    }
}
