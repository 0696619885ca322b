/*
 * Acts on a push notification that was cached before the main screen could handle it.
 * checkForPendingPushNotification reads the notificationType extra of the cached intent and routes
 * it to the global message component, a robot-health component, or a slide-up flow on the
 * navigator. Every branch, including unknown types, clears the cache after handling, so a
 * notification is acted on once. If no intent is cached or it carries no type, the method returns
 * and the cache stays as it is.
 */
package com.ixvetix.home.appmain

import android.content.Context
import android.content.Intent
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.ReturnHomeCleaningPausedViewModel
import com.ixvetix.home.R
import com.ixvetix.home.appmain.globalmessaging.GlobalMessageUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.smarthome.ReturnHomeCleaningPausedFragment
import com.ixvetix.home.smarthome.location.LocationServiceActiveFragment
import com.ixvetix.home.util.PushNotificationUtils

object AppMainPushNotificationHandler {

    fun checkForPendingPushNotification(navigator: FlowNavigationController, context: Context, globalMessageUIComponent: GlobalMessageUIComponent?) {
        val notificationIntent = PushNotificationUtils.getCachedNotificationIntent() ?: return
        val notificationType = notificationIntent.getStringExtra("notificationType") ?: return
        when (notificationType) {
            "lv" -> {
                // With a null component the live-view notice is dropped, but the cache is still
                // cleared.
                globalMessageUIComponent?.liveViewReadyPushNotificationReceived()
                PushNotificationUtils.resetCachedNotificationIntent()
            }
            "mca_pn_hd" -> {
                processProductHealthNotification(context, notificationIntent)
                PushNotificationUtils.resetCachedNotificationIntent()
            }
            "shcp" -> {
                processSmartHomeCleaningPausedNotification(navigator, notificationIntent)
                PushNotificationUtils.resetCachedNotificationIntent()
            }
            "shls" -> {
                processSmartHomeLocationServiceNotification(navigator, notificationIntent)
                PushNotificationUtils.resetCachedNotificationIntent()
            }
            else -> {
                // Unknown types are logged as warnings and still cleared, so they are not picked
                // up again on the next check.
                Log.getGlobalLogger().w(TAG, "Unhandled push notification type: $notificationType")
                PushNotificationUtils.resetCachedNotificationIntent()
            }
        }
    }

    private fun processProductHealthNotification(appContext: Context, notificationIntent: Intent) {
        val assets = ArrayList<String>()
        // A missing ASSET_ID still adds one entry, so the asset list always holds exactly one
        // element.
        val assetId: String = notificationIntent.getStringExtra("ASSET_ID") ?: ""
        assets.add(assetId)
        // The component is created for the robot-health type with an empty payload and started
        // right away with the given context.
        CommonUIComponentRegistry.getInstance().createComponent(assets, "robot-health", "").start(appContext)
    }

    private fun processSmartHomeCleaningPausedNotification(navigator: FlowNavigationController, notificationIntent: Intent) {
        // Extract data from the intent
        val pausedRobots = notificationIntent.getStringArrayListExtra("PAUSED_ROBOTS") ?: ArrayList<String>()
        // Missing integer extras fall back to -1 and missing lists to empty lists; the fragment
        // gets these values as they are.
        val pausedTimestamp = notificationIntent.getIntExtra("PAUSED_TIMESTAMP", -1)
        val timeElapsed = notificationIntent.getIntExtra("TIME_ELAPSED", -1)
        val timeRemaining = notificationIntent.getIntExtra("TIME_REMAINING", -1)
        val regionsRemaining = notificationIntent.getStringArrayListExtra("REGIONS_REMAINING") ?: ArrayList<String>()
        // Whether the auto-dismiss timer has run out is worked out from the pause timestamp at
        // handling time and passed in with the raw values.
        val isAutoDismissTimerExpired = ReturnHomeCleaningPausedViewModel.isAutoDismissTimerExpired(pausedTimestamp)
        val fragment = ReturnHomeCleaningPausedFragment.newInstance(pausedRobots, pausedTimestamp, timeElapsed, timeRemaining, regionsRemaining, isAutoDismissTimerExpired)
        AnalyticsSubsystem.getInstance().trackEvent("return home pause and notify push notification clicked")
        // Show the dialog on top of any screen
        navigator.startFlow(
            fragment,
            "ReturnHomeCleaningPaused",
            FlowTransitionStyle.SLIDE_UP,
            backgroundRes = R.color.fully_transparent
        )
    }

    private fun processSmartHomeLocationServiceNotification(navigator: FlowNavigationController, notificationIntent: Intent) {
        // Shows the location service fragment under the flow name ContextualMessage, sliding up
        // over a transparent background like the paused-cleaning flow.
        navigator.startFlow(
            LocationServiceActiveFragment.newInstance(),
            "ContextualMessage",
            FlowTransitionStyle.SLIDE_UP,
            backgroundRes = R.color.fully_transparent
        )
    }

    private const val TAG = "AppMainPushNotification"
}
