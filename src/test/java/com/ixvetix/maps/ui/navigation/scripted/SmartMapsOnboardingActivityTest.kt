/*
 * Runs SmartMapsOnboardingActivity on the delete-map flow, with its script served through a test
 * ResourceDelegate, and checks that tapping Delete finishes the activity with RESULT_OK. The test
 * puts the resource delegate and a controller factory into shared configuration objects before
 * building the activity. tearDown clears both, so later tests start with neither.
 */
package com.ixvetix.maps.ui.navigation.scripted

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.bridge.ResourceDelegate
import com.ixvetix.scriptednavigation.ScriptedNavigationConfiguration
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationController
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationControllerFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmartMapsOnboardingActivityTest {

    /** The delete-map tip: "Delete" goes on to the flow's end. */
    private val script = """{"setup_root_screen_key": "intro",
        "intro": {"class_key": "info_screen", "header_text": "Start over?",
            "navigation": [{"identifier": "delete", "title": "Delete", "custom": {"handler_key": "map_delete_button_pressed",
                            "navigation_action": {"push": {"screen_key": "finish"}}}}]}}"""

    /**
     * Each text comes back as its own key, so the button titled "Delete" can be found by that
     * text. Only the delete-map flow id yields a file, the script above; every image, color, video
     * and drawable lookup yields nothing.
     */
    private inner class Resources : ResourceDelegate {
        override fun getStringResource(context: Context, resourceId: String?, assetId: String?) = resourceId
        override fun getImageResource(context: Context, resourceId: String?): Bitmap? = null
        override fun getFileResource(context: Context, resourceId: String) =
            if (resourceId == SmartMapsOnboardingFlow.DELETE_MAP.flowId) script else null
        override fun getColorResource(context: Context, resourceId: String?, fallback: String?): Int? = null
        override fun getDrawableResourceId(context: Context, resourceId: String) = 0
        override fun getVideoResourcePath(context: Context, resourceId: String): String? = null
        override fun getAssetImage(context: Context?, sku: String): Bitmap? = null
    }

    @After
    fun tearDown() {
        CommonViewConfigurations.resourceDelegate = null
        ScriptedNavigationConfiguration.scriptedNavigationControllerFactory = null
    }

    /**
     * single() throws unless exactly one view under the decor holds the text. After the click,
     * idling the main looper lets the navigation it triggers run before anything is asserted.
     */
    private fun tap(activity: Activity, text: String) {
        val views = ArrayList<View>()
        activity.window.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        views.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deletingTheMapInTheDeleteMapTipFinishesTheFlow() {
        CommonViewConfigurations.resourceDelegate = Resources()
        // As the app's factory does for the Smart Maps flows.
        ScriptedNavigationConfiguration.scriptedNavigationControllerFactory = object : ScriptedNavigationControllerFactory {
            override fun getScriptedController(
                context: Context, flowId: String, scriptedNavigationClient: ScriptedNavigationController.ScriptedNavigationClient,
                assetId: String?, scopeId: String?
            ) = SmartMapsOnboardingScriptedNavigationController(context, flowId, scriptedNavigationClient, assetId, scopeId)
        }
        val intent = SmartMapsOnboardingActivity.createIntent(RuntimeEnvironment.getApplication(), "robot",
            SmartMapsOnboardingFlow.DELETE_MAP.flowId)
        // setup() takes the activity through create, start and resume; idling afterwards runs any
        // work the flow posted while starting.
        val activity = Robolectric.buildActivity(SmartMapsOnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)

        // Delete's navigation action pushes the "finish" screen, and the test expects that to end
        // the activity with RESULT_OK.
        tap(activity, "Delete")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
