/*
 * Starts the obstacle review by reading the payload as an integer map id and, when that works,
 * opening mission details for the asset; it ignores broadcasts.
 */
package com.ixvetix.home.component.obstaclereview

import android.app.Activity
import android.content.Context
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.MapsActivityLauncher

/**
 * Component class for obstacle review
 */
class ObstacleReviewUIComponent(assetIds: java.util.ArrayList<String>, payload: String):
    BaseUIComponent(assetIds, payload) {
    override fun start(context: Context) {
        super.start(context)
        // A payload such as "12" gives 12, while "12a" or an empty payload gives null, so nothing
        // is launched.
        val mapId = mUIPayload.toIntOrNull()

        if (mapId != null) {
            // The cast throws unless the context passed to start is an Activity.
            MapsActivityLauncher.launchMissionDetails(context as Activity, mAssetId, mapId)
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
