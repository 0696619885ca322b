package com.ixvetix.home.view.scripted

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingActivity
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The flow scripts in res/raw, read by flow id through the app's resource delegate and walked with
 * their buttons to the result that each flow's handler gives.
 */
@RunWith(RobolectricTestRunner::class)
class FlowScriptsTest {
    private val properties = ArrayList<String>()

    @After
    fun clear() {
        properties.forEach { System.clearProperty(it) }
    }

    private fun set(name: String, value: String) {
        properties.add(name)
        System.setProperty(name, value)
    }

    private fun texts(activity: Activity): List<String> = views(activity.window.decorView)
        .mapNotNull { (it as? TextView)?.takeIf { view -> view.isShown }?.text?.toString() }.toList()

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun tap(activity: Activity, text: String) {
        views(activity.window.decorView).single { (it as? TextView)?.text?.toString() == text && it.isShown }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun hostWithNavigator(): Pair<IRobotBaseActivity, FlowNavigationController> {
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val flows = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(flows)
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, flows.id)
        activity.setNavigator(navigator)
        return activity to navigator
    }

    @Test
    fun newFeatureAnnouncementIsWalkedToItsEndAndClosesItsFlow() {
        set("core.complete.GlobalMessageViewModel", "1")
        val (activity, navigator) = hostWithNavigator()
        CommonUIComponentRegistry.getInstance().createComponent(arrayListOf("robot"), "global-message", "").start(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("NewFeature", navigator.activeFlowId)
        assertTrue(texts(activity).contains("New feature long"))

        tap(activity, "Continue")
        assertTrue(texts(activity).contains("Notifications"))
        tap(activity, "Got it")
        assertNotEquals("NewFeature", navigator.activeFlowId)
    }

    @Test
    fun mappingTipsShowEachTipAndFinishWithOk() {
        val intent = SmartMapsOnboardingActivity.createIntent(RuntimeEnvironment.getApplication(), "robot",
            SmartMapsOnboardingFlow.MAPPING_TIPS.flowId)
        val activity = Robolectric.buildActivity(SmartMapsOnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(activity).contains("Smart maps tips screen 1"))

        tap(activity, "Smart map next tip")
        tap(activity, "Smart map next tip")
        assertTrue(texts(activity).contains("Smart maps tips screen 3"))
        tap(activity, "Smart map tips complete")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
