/*
 * Settings entry that, once started, hands the asset id kept by the base class to the shared UI
 * bridge so the about-dock screen opens; broadcasts are ignored.
 */
package com.ixvetix.home.settings

import android.content.Context

import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.core.platform.component.BaseUIComponent

import java.util.ArrayList

class AssetAboutDockUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        AppUIComponentBridge.getInstance().goToAboutDockScreen(context, mAssetId)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Unimplemented
    }
}
