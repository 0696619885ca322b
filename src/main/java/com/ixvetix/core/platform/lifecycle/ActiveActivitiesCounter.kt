package com.ixvetix.core.platform.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the activities that are started and not yet stopped: the app is in the foreground while
 * one is.
 */
open class ActiveActivitiesCounter : Application.ActivityLifecycleCallbacks {

    private var startedActivityCount = 0

    fun isForeground(): Boolean = startedActivityCount > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        ++startedActivityCount
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (startedActivityCount > 0) --startedActivityCount
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
