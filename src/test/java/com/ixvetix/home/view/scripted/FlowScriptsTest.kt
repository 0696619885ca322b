/*
 * Runs scripted flows under Robolectric and checks where each one ends. Each test starts a flow
 * from its activity, or from a UI component on a host, and taps visible buttons by their exact
 * text. It checks the texts on screen and whether the flow ends by closing, by finishing with a
 * result, or by starting another activity. views() walks the decor view tree, and texts() and
 * tap() read from or click in that walk. tap() then idles the main looper so the click's posted
 * work runs before the next assertion. System properties set through set() are removed by clear()
 * after each test.
 */
package com.ixvetix.home.view.scripted

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.EditText
import android.widget.TextView
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.R
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.coaching.scriptednavigation.day1onboarding.Day1OnboardingActivity
import com.ixvetix.home.coaching.scriptednavigation.troubleshooting.TroubleshootingUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.smarthome.AutomationSetupActivity
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingActivity
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.json.JSONObject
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
    /**
     * Names of the system properties this test has set, kept so clear() can remove each one after
     * the test.
     */
    private val properties = ArrayList<String>()

    /**
     * System properties are global to the JVM, so a value left in place would change how later
     * tests in the same run behave.
     */
    @After
    fun clear() {
        // If a name was set twice it appears twice here, and clearing it a second time removes
        // nothing more.
        properties.forEach { System.clearProperty(it) }
    }

    /**
     * Use this instead of System.setProperty so every name is recorded for clear().
     */
    private fun set(name: String, value: String) {
        properties.add(name)
        System.setProperty(name, value)
    }

    /**
     * Collects the text of every TextView that is shown, in depth-first order from the decor view
     * down, so texts in hidden fragments or hidden screens are left out.
     */
    private fun texts(activity: Activity): List<String> = views(activity.window.decorView)
        .mapNotNull { (it as? TextView)?.takeIf { view -> view.isShown }?.text?.toString() }.toList()

    /**
     * A lazy pre-order walk: a ViewGroup is yielded before its children, and children are visited
     * by index.
     */
    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /**
     * Clicks the one shown TextView whose text matches exactly, whether a Button or another
     * TextView subclass.
     */
    private fun tap(activity: Activity, text: String) {
        // single() throws if no shown view has this text or if more than one has it, so duplicate
        // labels on one screen fail the test instead of clicking either one.
        views(activity.window.decorView).single { (it as? TextView)?.text?.toString() == text && it.isShown }.performClick()
        // Runs the fragment transactions and handlers that the click posted, so the next screen is
        // in place before the test asserts on it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds a host activity whose content is a bare FrameLayout and attaches a
     * FlowNavigationController that places flow fragments into that layout.
     */
    private fun hostWithNavigator(): Pair<IRobotBaseActivity, FlowNavigationController> {
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        // The container needs a real id, since the controller is given only the id and must find
        // the layout through it.
        val flows = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(flows)
        // The controller is created after setContentView, so the container id already belongs to a
        // view in the activity.
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, flows.id)
        activity.setNavigator(navigator)
        // The navigator is returned as well so tests can read activeFlowId.
        return activity to navigator
    }

    @Test
    fun newFeatureAnnouncementIsWalkedToItsEndAndClosesItsFlow() {
        set("core.complete.GlobalMessageViewModel", "1")
        val (activity, navigator) = hostWithNavigator()
        // Creates the component for the asset list ["robot"] with type "global-message" and an
        // empty last argument, then starts it on the host.
        CommonUIComponentRegistry.getInstance().createComponent(arrayListOf("robot"), "global-message", "").start(activity)
        // Lets the start commit its flow fragment before the active flow id is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("NewFeature", navigator.activeFlowId)
        assertTrue(texts(activity).contains("What's new"))

        tap(activity, "Continue")
        assertTrue(texts(activity).contains("Notifications"))
        tap(activity, "Got it")
        // After the last button the navigator has moved away from this flow, which shows the flow
        // closed itself.
        assertNotEquals("NewFeature", navigator.activeFlowId)
    }

    @Test
    fun mappingTipsShowEachTipAndFinishWithOk() {
        // The intent carries the asset and the MAPPING_TIPS flow id, which together choose the
        // script the activity runs.
        val intent = SmartMapsOnboardingActivity.createIntent(RuntimeEnvironment.getApplication(), "robot",
            SmartMapsOnboardingFlow.MAPPING_TIPS.flowId)
        val activity = Robolectric.buildActivity(SmartMapsOnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(activity).contains("Clear the way"))

        // Two "Next tip" taps move from the first tip to the screen that shows "Give it a few
        // runs".
        tap(activity, "Next tip")
        tap(activity, "Next tip")
        assertTrue(texts(activity).contains("Give it a few runs"))
        tap(activity, "Got it")
        // The last button finishes the activity and sets RESULT_OK, which a caller waiting for a
        // result would receive.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun dayOneOnboardingOpensTheFlowOfItsStateAndCompletesToTheHomeScreen() {
        set("core.data", "coredata/day1-onboarding.json")
        val intent = Intent(RuntimeEnvironment.getApplication(), Day1OnboardingActivity::class.java).putExtra("ASSET_ID", "robot")
        val activity = Robolectric.buildActivity(Day1OnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(activity).contains("Setup complete"))

        tap(activity, "Continue")
        assertTrue(texts(activity).contains("Mapping run"))
        tap(activity, "Continue")
        tap(activity, "Done")
        // navigationFinished: the core completes the onboarding, and the home screen replaces it.
        assertTrue(activity.isFinishing)
        // Another activity has been started, and the test reads this as the home screen replacing
        // the onboarding.
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun troubleshootingGuideWalksToItsEndAndTheCoreClosesIt() {
        set("core.data", "coredata/troubleshooting.json")
        val (activity, navigator) = hostWithNavigator()
        // Starts the troubleshooting component on the host with the asset list ["robot"] and the
        // type string "troubleshooting".
        TroubleshootingUIComponent(arrayListOf("robot"), "troubleshooting").start(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Troubleshooting", navigator.activeFlowId)
        assertTrue(texts(activity).contains("Let's fix it"))
        // The data gives no Bluetooth alert: no dialog.
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog())

        tap(activity, "Continue")
        assertTrue(texts(activity).contains("Empty the bin"))
        tap(activity, "Done")
        assertNotEquals("Troubleshooting", navigator.activeFlowId)
    }

    @Test
    fun automationSetupGoesFromEmailAndLocationToTheConnectionTheViewModelPicks() {
        set("core.data", "coredata/automation-setup.json")
        val intent = Intent(RuntimeEnvironment.getApplication(), AutomationSetupActivity::class.java).putExtra("ASSET_ID", "robot")
        val activity = Robolectric.buildActivity(AutomationSetupActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The email field has to be filled in before "Continue" is tapped.
        val field = activity.findViewById<EditText>(R.id.userEmailEditText)
        // The code moves the scroll view that holds the screen's texts and field; the field stays under the texts.
        val body = activity.findViewById<View>(R.id.bodyText)
        // Local extension that reads a view's top edge in screen coordinates from
        // getLocationOnScreen.
        fun View.y() = IntArray(2).also { getLocationOnScreen(it) }[1]
        // The field's top is at or below the bottom of the body text, so the two do not overlap.
        assertTrue(field.y() >= body.y() + body.height)
        field.setText("me@example.org")
        tap(activity, "Continue")
        assertTrue(texts(activity).contains("Automation location"))

        // Granted before "Allow" is tapped, so the step after Allow finds both location
        // permissions already held and goes on to the connection screen.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        tap(activity, "Allow")
        assertTrue(texts(activity).contains("Connect IFTTT"))
    }

    @Test
    fun homeMonitoringSetupRunsTheScriptOfItsStateAndFinishesWhenTheCoreDoes() {
        val app = RuntimeEnvironment.getApplication()
        // Reads the raw script text so the data file can hand it to the view model as its
        // navigation script.
        val script = app.resources.openRawResource(R.raw.home_monitoring_setup).bufferedReader().readText()
        // Builds the data file in code because it has to contain the script text read above.
        val data = JSONObject()
            .put("PMIApplicationService.getAssets", org.json.JSONArray().put("robot"))
            .put("HomeMonitoringSetupViewModel.currentState", JSONObject().put("configuration", "Ready")
                .put("navigationFlowId", "home_monitoring_setup").put("navigationScript", script))
            .put("HomeMonitoringSetupViewModel.navigationScriptFinished", 4)
        // Written to a temp file that is deleted when the JVM exits; its absolute path is then
        // used as the data file.
        val file = java.io.File.createTempFile("home_monitoring", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        set("core.data", file.path)
        // Opens the component by its type string, with the asset and a done payload that holds the
        // map id "m1" and version "1".
        val intent = Intent(app, UIComponentFragmentActivity::class.java).putExtra("UI_COMPONENT_TYPE", "home-monitoring-setup-view-screen")
            .putExtra("ASSET_ID", "robot").putExtra("UI_COMPONENT_DONE_PAYLOAD", """{"mapId": "m1", "mapVersion": "1"}""")
        val activity = Robolectric.buildActivity(UIComponentFragmentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(activity).contains("Meet home monitoring"))

        // add_camera_zone: the setup takes the map of its payload and tells the core the script is done.
        tap(activity, "Continue")
        // Tapping "Continue" finishes the activity with RESULT_OK.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
