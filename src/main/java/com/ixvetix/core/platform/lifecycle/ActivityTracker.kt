/*
 * Follows activity lifecycle callbacks to log launches and send launch analytics, and attaches
 * fragment tracking to each FragmentActivity. onActivityStarted picks its case before it updates
 * the count, so the first start while no activity exists is treated as an application start. A
 * launch from a push notification goes to trackAppLaunched. A start while not in the foreground,
 * with activities still existing, sends an "app launched" property event. The set and the count
 * change only in onActivityStarted and onActivityDestroyed, and those two methods must stay
 * paired.
 */
package com.ixvetix.core.platform.lifecycle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ixvetix.common.logging.Log
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.PropertyBuilder

/**
 * existingActivityCount rises on an activity's first start and falls on its destroy, not on stop.
 * It counts activities that exist, not visible ones.
 */
class ActivityTracker : ActiveActivitiesCounter() {

    companion object {
        private val LOG_TAG: String = ActivityTracker::class.java.simpleName
    }

    private var existingActivityCount: Int = 0
    /**
     * Lets a restart after onActivityStopped pass without raising the count again.
     */
    private val startedActivities = mutableSetOf<Activity>()
    /**
     * One tracker instance is shared by every FragmentActivity; it is registered before create and
     * unregistered on destroy.
     */
    private val fragmentTracker = FragmentTracker()

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPreCreated(activity, savedInstanceState)

        when (activity) {
            is FragmentActivity -> {
                // Passing true makes the callbacks also cover fragments nested in child fragment
                // managers.
                activity
                    .supportFragmentManager
                    .registerFragmentLifecycleCallbacks(fragmentTracker, true)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // With a count of 0, the push extra selects this branch; without it, the next branch logs
        // a plain application start.
        if (existingActivityCount == 0 && isLaunchedFromPushNotification(activity)) {
            Log.getGlobalLogger().i(
                LOG_TAG,
                "Starting activity ${activity::class.java.simpleName} from notification ${printIntent(activity.intent)}"
            )
            val assets = PMIApplicationService.getInstance().assets
            AnalyticsSubsystem.getInstance().trackAppLaunched(true, assets)
        } else if (existingActivityCount == 0) {
            Log.getGlobalLogger().i(
                LOG_TAG,
                "Starting application with activity ${activity::class.java.simpleName} ${printIntent(activity.intent)}"
            )
        } else if (!isForeground()) {
            Log.getGlobalLogger().i(
                LOG_TAG,
                "Starting activity ${activity::class.java.simpleName} from background ${printIntent(activity.intent)}"
            )
            val builder = PropertyBuilder.create()
            // This branch runs only when the count is not 0, so the flag is true unless the count
            // has dropped below zero.
            builder.addBool("app was backgrounded", existingActivityCount > 0)
            AnalyticsSubsystem.getInstance().trackPropertyEvent("app launched", builder)
        } else {
            Log.getGlobalLogger().i(
                LOG_TAG,
                "Starting new activity ${activity::class.java.simpleName} ${printIntent(activity.intent)}"
            )
        }
        // add returns false for an activity that is already in the set, so only its first start
        // counts.
        if (startedActivities.add(activity)) {
            ++existingActivityCount
        }
        // The base class is called only after the launch checks above have read isForeground.
        super.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)

        Log.getGlobalLogger().i(
            LOG_TAG,
            "Sending activity ${activity::class.java.simpleName} to background."
        )
    }

    override fun onActivityPreDestroyed(activity: Activity) {
        super.onActivityPreDestroyed(activity)

        Log.getGlobalLogger().i(
            LOG_TAG,
            "Destroying activity ${activity::class.java.simpleName}."
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        startedActivities.remove(activity)
        // The count drops even for an activity that was never added to the set, such as one
        // destroyed before it started, and can go below zero; that case is only logged.
        if (--existingActivityCount < 0) {
            Log.w(LOG_TAG, "Invalid existing activity count.. NEED ATTENTIONS!")
        }

        when (activity) {
            is FragmentActivity -> activity
                .supportFragmentManager
                .unregisterFragmentLifecycleCallbacks(fragmentTracker)
        }
    }

    private fun isLaunchedFromPushNotification(activity: Activity): Boolean {
        // A missing extra reads as false.
        return activity.intent.getBooleanExtra("IS_LAUNCHED_FROM_PUSH", false)
    }

    private fun printIntent(intent: Intent): String {
        val result = StringBuilder("[")
            .append(intent)
        // Extras are appended only when the intent has a bundle.
        intent.extras?.let { result.append(", $it") }
        result.append("]")
        return result.toString()
    }
}
