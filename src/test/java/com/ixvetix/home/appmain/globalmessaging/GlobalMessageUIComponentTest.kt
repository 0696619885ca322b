package com.ixvetix.home.appmain.globalmessaging

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.home.LauncherRun
import com.ixvetix.home.Person
import com.ixvetix.home.R
import com.ixvetix.home.changedData
import com.ixvetix.home.coaching.appreview.AppFeedbackFragment
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.scriptednavigation.ScriptedFragment
import com.ixvetix.start.StartApp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** A global message that the core completes with code 1 opens the new-feature announcement. */
@RunWith(RobolectricTestRunner::class)
class GlobalMessageUIComponentTest {
    private val completion = "core.complete.GlobalMessageViewModel"

    @After
    fun clear() {
        System.clearProperty(completion)
    }

    @Test
    fun codeOneStartsTheNewFeatureFlow() {
        System.setProperty(completion, "1")
        val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
        val flows = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(flows)
        val navigator = FlowNavigationController(activity, activity.supportFragmentManager, flows.id)
        activity.setNavigator(navigator)

        // As AppMainFragment attaches it for the active robot.
        CommonUIComponentRegistry.getInstance().createComponent(arrayListOf("robot"), "global-message", "").start(activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("NewFeature", navigator.activeFlowId)
        val shown = navigator.peekFragment()
        assertTrue(shown is ScriptedFragment)
        assertEquals("new_feature_non_mapping_flow", shown!!.requireArguments().getString("flow_id"))
    }

    /** By the start command: OK on "Removed: Rosie." (code 22) opens a new home, which shows the core's dashboard once the old one goes. */
    @Test
    fun removedRobotsOkOpensAHomeWithItsDashboard() {
        val run = StartApp.run("core.data" to "coredata/dashboard.json", "core.complete.SplashViewModel" to "0", completion to "22",
            "start.steps" to "click:OK")
        assertNotNull(Person.find(run.onScreen(), "Robot settings"))
    }

    /** With two robots: the old home's teardown leaves the new home's view models, so its New job opens the mission sheet. */
    @Test
    fun removedRobotsOkThenTheNewHomesNewJobOpensTheMissionSheet() {
        // The message completes with 22 on the first home only.
        val data = changedData("coredata/two-robots.json") {
            put("GlobalMessageViewModel.initialize", JSONObject("""{"complete": 22, "GlobalMessageViewModel.initialize": {}}"""))
        }
        val run = StartApp.run("core.data" to data, "core.complete.SplashViewModel" to "0", "start.steps" to "click:OK;click:New job")
        assertNotNull(Person.find(run.onScreen(), "Start now"))
    }

    /** Code 10 opens the app feedback sheet; its help lookup fails (the core gives no help address here), and the sheet stays up: the app doesn't crash. */
    @Test
    fun theFeedbackSheetOutlivesAFailedHelpLookup() {
        System.setProperty(completion, "10")
        val crashes = CopyOnWriteArrayList<Throwable>()
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val activity = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup().get()
            val flows = FrameLayout(activity).apply { id = View.generateViewId() }
            activity.setContentView(flows)
            activity.setNavigator(FlowNavigationController(activity, activity.supportFragmentManager, flows.id))
            CommonUIComponentRegistry.getInstance().createComponent(arrayListOf("robot"), "global-message", "").start(activity)
            shadowOf(Looper.getMainLooper()).idle()
            fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            val feedback = all(activity.supportFragmentManager).filterIsInstance<AppFeedbackFragment>().single()
            val loading = feedback.requireView().findViewById<View>(R.id.loading)
            // The lookup runs off the main thread; its end hides the spinner.
            repeat(50) {
                if (loading.visibility != View.GONE) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
            }
            // A failure of the lookup reaches the handler just after the spinner is hidden.
            Thread.sleep(300)
            assertEquals(View.GONE, loading.visibility)
            assertEquals(emptyList<Throwable>(), crashes.toList())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }
    }

    /** The phone turned (the screen recreated) with the feedback sheet up: the sheet shows again, for the same robot. */
    @Test
    fun theFeedbackSheetShowsAgainWhenTheScreenIsRecreated() {
        System.setProperty(completion, "10")
        LauncherRun("coredata/dashboard.json").use { run ->
            assertNotNull(run.find("Need help? Contact Support."))
            run.top.recreate()
            run.settle()
            assertNotNull(run.find("Need help? Contact Support."))
            fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            assertEquals("robot1", all((run.top as FragmentActivity).supportFragmentManager).filterIsInstance<AppFeedbackFragment>().single().assetId)
        }
    }
}
