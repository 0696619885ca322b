/*
 * Exercises troubleshooting in three ways. The first test wires an IRobotBaseActivity to a
 * FlowNavigationController over a generated container, starts the troubleshooting component
 * directly, and then drives the navigation handler with the care key. The other two tests go
 * through the launcher and CoreJni.navigate, settling before and after recreate so that their
 * assertions see the rebuilt view tree.
 */
package com.ixvetix.home.coaching.scriptednavigation.troubleshooting

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.corejni.CoreJni
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.changedData
import com.ixvetix.scriptednavigation.data.CustomNavigationData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Troubleshooting: the "troubleshooting" component opens the guide, whose "call customer care" handler opens the dialer. */
@RunWith(RobolectricTestRunner::class)
class TroubleshootingNavigationHandlerTest {

    @Test
    fun troubleshootingComponentOpensTheGuideAndItsCareHandlerDials() {
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        // The navigator places fragments in the container made just above, so that container must
        // already be the content view before the component starts.
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, container.id)
        activity.setNavigator(navigator)
        TroubleshootingUIComponent(arrayListOf("robot-1"), "troubleshooting_flow").start(activity)
        // The component's fragment transaction is posted; idling the main looper commits it before
        // peekFragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(navigator.peekFragment() is TroubleshootingFragment)

        val handler = TroubleshootingNavigationHandler(activity, "Troubleshooting")
        // The care handler returns no target, so navigation stays where it is; its effect is the
        // dial intent it starts on the activity.
        assertNull(handler.getNavigationTargetForConditions(CustomNavigationData(handlerKey = "call_customer_care_handler")))
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
    }

    /** The phone turned (the screen recreated): the guide shows again at its first screen. */
    @Test
    fun theGuideShowsAgainWhenTheScreenIsRecreated() = LauncherRun("coredata/troubleshooting-guide.json").use { run ->
        CoreJni.navigate("troubleshooting", "troubleshooting")
        run.settle()
        run.top.recreate()
        run.settle()
        assertNotNull(run.find("Let's fix it"))
    }

    /** The phone turned (the screen recreated): the support screen that the core picks for the error shows again. */
    @Test
    fun theSupportScreenShowsAgainWhenTheScreenIsRecreated() = LauncherRun(changedData("coredata/troubleshooting-guide.json") {
        // These entries make the core's troubleshooting-support check answer true and give the
        // support view model a ready state, whose header and secondary button text are looked for
        // after the recreate.
        put("TroubleshootingUtils.shouldShowTroubleshootingSupport[*]", true)
        put("TroubleshootingSupportViewModel.currentState", JSONObject().put("configuration", "ready")
            .put("headerText", "Call us").put("infoText", "We can help.").put("secondaryButtonTitle", "Not now"))
    }).use { run ->
        CoreJni.navigate("troubleshooting", "troubleshooting")
        run.settle()
        run.top.recreate()
        run.settle()
        assertNotNull(run.find("Call us"))
        assertNotNull(run.find("Not now"))
    }
}
