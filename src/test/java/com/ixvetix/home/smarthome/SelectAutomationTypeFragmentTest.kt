/*
 * Verifies that a core completion with code 1 for the automation-type view model makes the type
 * fragment start the component registered under select-automation-connection. A recording creator
 * is swapped in so that starting the component adds a line to a list instead of opening a screen,
 * then the fragment is started as a flow and the looper idled so the completion is handled.
 */
package com.ixvetix.home.smarthome

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A chosen automation type that the core completes with code 1 opens the connection list. */
@RunWith(RobolectricTestRunner::class)
class SelectAutomationTypeFragmentTest {
    private val completion = "core.complete.SelectAutomationTypeViewModel"

    @After
    fun clear() {
        System.clearProperty(completion)
    }

    @Test
    fun coreCompletionStartsTheConnectionList() {
        System.setProperty(completion, "1:{\"type\":\"location\"}")
        val started = mutableListOf<String>()
        CommonUIComponentRegistry.getInstance().setCreator(object : UIComponentCreator() {
            override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String) =
                object : BaseUIComponent(assetIds, jsonPayload) {
                    override fun start(context: Context) {
                        // Each entry joins the component type, the single asset id and the
                        // payload; single() throws unless exactly one id was passed.
                        started += "$componentType ${assetIds.single()}|$mUIPayload"
                    }
                    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
                }
        }, "select-automation-connection")
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val flows = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(flows)
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, flows.id)
        activity.setNavigator(navigator)

        navigator.startFlow(SelectAutomationTypeFragment(), "Automations")
        shadowOf(Looper.getMainLooper()).idle()

        // The space before the bar means the fragment passed one empty asset id, and the payload
        // is the property's text after its 1: prefix.
        assertEquals(listOf("select-automation-connection |{\"type\":\"location\"}"), started)
    }
}
