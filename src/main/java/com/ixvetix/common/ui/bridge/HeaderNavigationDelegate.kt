package com.ixvetix.common.ui.bridge

import android.app.Activity

/**
 * Delegate for handling header navigation events (e.g. requesting navigation to another activity).
 */
fun interface HeaderNavigationDelegate {

    /**
     * Called when navigation requests to start an activity with an intent.
     * @param sourceActivity The currently running activity.
     * @param intentActionPattern The intent
     */
    fun startActivityByAction(sourceActivity: Activity, intentActionPattern: String)
}
