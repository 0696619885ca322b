/*
 * Verifies that when the core's completion for the connection-selection view model is preset
 * through a system property as code 1 with a JSON payload, starting the selection fragment as a
 * flow launches the automation setup activity for a result, carrying the asset id and that payload
 * unchanged.
 */
package com.ixvetix.home.smarthome

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.platform.base.IRobotBaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A chosen connection that the core completes with code 1 starts the automation setup. */
@RunWith(RobolectricTestRunner::class)
class SelectAutomationConnectionFragmentTest {
    private val completion = "core.complete.SelectAutomationConnectionViewModel"

    @After
    fun clear() {
        // Removes the preset completion so it cannot leak into later tests in the same JVM.
        System.clearProperty(completion)
    }

    @Test
    fun coreCompletionStartsTheAutomationSetup() {
        // Here 1 is the completion code; the text after the first colon is the payload asserted
        // below as automation_payload.
        System.setProperty(completion, "1:{\"connection\":\"ifttt\"}")
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val flows = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(flows)
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, flows.id)
        activity.setNavigator(navigator)

        navigator.startFlow(SelectAutomationConnectionFragment.newInstance("robot", "{}"), "Automations")
        // Runs the pending fragment transaction and its posted work before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AutomationSetupActivity::class.java.name, started.intent.component?.className)
        assertEquals("robot", started.intent.getStringExtra("ASSET_ID"))
        assertEquals("{\"connection\":\"ifttt\"}", started.intent.getStringExtra("automation_payload"))
    }
}
