/*
 * Opens the history screen for the component's asset through the app bridge when the component
 * starts.
 */
package com.ixvetix.home.appmain.navigation

import android.content.Context

import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.core.platform.component.BaseUIComponent

/**
 * An SDUI component that opens the history screen.
 */
class HistoryListUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        // This reads the context property rather than the start parameter, and when that property
        // is null no navigation happens.
        this.context?.let {
            AppUIComponentBridge.getInstance().goToHistory(it, mAssetId)
        }
    }

    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?
    ) {
        TODO("Not yet implemented")
    }
}
