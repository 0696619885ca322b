/*
 * Opens the obstacle detection screen for this component's asset as soon as the component starts;
 * broadcasts are ignored, so the component does nothing more after that launch.
 */
package com.ixvetix.home.component.gentlemode

import android.content.Context
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.ObstacleDetectionActivity

@Suppress("unused")
class GentleModeSettingsUIComponent(
    assetIds: ArrayList<String>, payload: String
) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        ObstacleDetectionActivity.startActivity(context, mAssetId)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // ignore
    }
}
