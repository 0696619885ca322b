/*
 * Builds obstacle review components and passes the asset ids and payload through unchanged. Only
 * the "obstacle-review" type is accepted; any other type is logged as an error and yields null, so
 * callers must handle a null result.
 */
package com.ixvetix.home.component.obstaclereview

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator

/**
 * Obstacle Review creator class
 */
class ObstacleReviewUIComponentCreator : UIComponentCreator() {
    private val LOG_TAG = LogUtils.generateLogTagName("ObstacleReviewUIComponentCreator")

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): ObstacleReviewUIComponent? {
        val obstacleReviewComponent: ObstacleReviewUIComponent?

        if (componentType == "obstacle-review") {
            obstacleReviewComponent = ObstacleReviewUIComponent(assetIds, jsonPayload)
        } else {
            // The message names both the rejected type and this creator's simple class name, so a
            // bad route can be traced from the log alone.
            Log.e(LOG_TAG, "Wrong component type!? This " + componentType + " component is not supported by " + this::class.java.simpleName)
            obstacleReviewComponent = null
        }

        return obstacleReviewComponent
    }
}
