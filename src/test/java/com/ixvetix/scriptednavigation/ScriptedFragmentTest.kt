/*
 * Hosts a ScriptedFragment for the "demo" flow in an IRobotBaseActivity and drives it with taps,
 * back presses and lifecycle changes. setUp puts two things into shared configuration: a
 * ResourceDelegate that serves the JSON script, and a factory that builds a plain
 * ScriptedNavigationController. tearDown clears both. The fragment's listener records each shown
 * screen id in shown and sets finished on onFinish, and the tests assert against these.
 */
package com.ixvetix.scriptednavigation

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.bridge.ResourceDelegate
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationController
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationControllerFactory
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScriptedFragmentTest {

    /**
     * The root is intro. Next pushes details, Ask raises an alert, Done pushes "finish", and the
     * hidden Missing pushes a screen key that the script never defines.
     */
    private val script = """{"setup_root_screen_key": "intro",
        "intro": {"class_key": "info_screen", "header_text": "Welcome",
            "navigation": [{"identifier": "next", "title": "Next", "push": {"screen_key": "details"}},
                           {"identifier": "ask", "title": "Ask", "alert": {"title": "Sure?", "message": "Really?"}}]},
        "details": {"class_key": "info_screen", "header_text": "Details",
            "navigation": [{"identifier": "done", "title": "Done", "push": {"screen_key": "finish"}},
                           {"identifier": "missing", "title": "Missing", "push": {"screen_key": "nowhere"},
                            "hidden": true}]}}"""

    /** Texts are their own keys; the flow's script is the only file. */
    private inner class Resources : ResourceDelegate {
        override fun getStringResource(context: Context, resourceId: String?, assetId: String?) = resourceId
        override fun getImageResource(context: Context, resourceId: String?): Bitmap? = null
        override fun getFileResource(context: Context, resourceId: String) = if (resourceId == "demo") script else null
        override fun getColorResource(context: Context, resourceId: String?, fallback: String?): Int? = null
        override fun getDrawableResourceId(context: Context, resourceId: String) = 0
        override fun getVideoResourcePath(context: Context, resourceId: String): String? = null
        override fun getAssetImage(context: Context?, sku: String): Bitmap? = null
    }

    /**
     * Screen ids in the order onScreenChanged reported them, repeats included, so a return to
     * intro appends it again.
     */
    private val shown = mutableListOf<String?>()
    private var finished = false
    private lateinit var controller: ActivityController<IRobotBaseActivity>
    private lateinit var activity: IRobotBaseActivity
    private lateinit var fragment: ScriptedFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        CommonViewConfigurations.resourceDelegate = Resources()
        ScriptedNavigationConfiguration.scriptedNavigationControllerFactory = object : ScriptedNavigationControllerFactory {
            override fun getScriptedController(
                context: Context, flowId: String, scriptedNavigationClient: ScriptedNavigationController.ScriptedNavigationClient,
                assetId: String?, scopeId: String?
            ) = ScriptedNavigationController(context, flowId, scriptedNavigationClient, assetId)
        }
        // setup() takes the activity through create, start and resume before the container and
        // fragment are added; controller is kept so a test can pause and stop the activity later.
        controller = Robolectric.buildActivity(IRobotBaseActivity::class.java).setup()
        activity = controller.get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        // The flow id "demo" is the one key that getFileResource maps to the script.
        fragment = ScriptedFragment.newInstance("demo", null)
        fragment.navigationStateChangeListener = object : ScriptedFragment.NavigationStateChangeListener {
            override fun onScreenChanged(screen: ScriptedScreen) {
                shown += screen.screenData?.screenId
            }

            override fun onFinish() {
                finished = true
            }
        }
        // commitNow adds the fragment at once, and idle then runs whatever it posted, so each test
        // starts with intro already recorded.
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        idle()
    }

    @After
    fun tearDown() {
        CommonViewConfigurations.resourceDelegate = null
        ScriptedNavigationConfiguration.scriptedNavigationControllerFactory = null
    }

    private fun tap(text: String) {
        val button = fragment.requireView().findViewsWithText(text)
        button.performClick()
        idle()
    }

    /**
     * single() throws unless exactly one view in the fragment holds the text, so a tap never lands
     * on an absent or ambiguous button.
     */
    private fun View.findViewsWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test
    fun theFlowMovesFromScreenToScreenAndFinishes() {
        assertEquals(listOf("intro"), shown)

        tap("Next")
        assertEquals("details", shown.last())

        // Back on details is taken and returns to intro, which is reported again.
        assertTrue(fragment.onBackPressed())
        idle()
        assertEquals("intro", shown.last())

        tap("Next")
        tap("Done")
        assertTrue(finished)
    }

    @Test
    fun backOnTheFirstScreenIsTakenWithoutLeavingIt() {
        // Back on the root screen still returns true, but no screen change and no finish follow.
        assertTrue(fragment.onBackPressed())
        idle()
        assertEquals(listOf("intro"), shown)
        assertEquals(false, finished)
    }

    @Test
    fun aTargetToAScreenThatTheScriptLacksStaysOnTheScreen() {
        tap("Next")
        (fragment.childFragmentManager.fragments.last() as ScriptedScreen).navigateWithIdentifier("missing")
        idle()
        assertEquals(listOf("intro", "details"), shown)
        assertEquals(false, finished)
    }

    @Test
    fun theAppGoesToTheBackgroundWhileADialogOfTheFlowShows() {
        tap("Ask")
        // Pausing, stopping and saving state while the Ask alert is showing must pass with no
        // screen change.
        controller.pause().stop().saveInstanceState(Bundle())
        idle()
        assertEquals(listOf("intro"), shown)
    }
}
