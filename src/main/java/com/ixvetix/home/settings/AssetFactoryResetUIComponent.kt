/*
 * Settings entry that opens ResetTableViewActivity for one asset, passing its id and display name
 * as intent extras; it reacts to no broadcasts.
 */
package com.ixvetix.home.settings

import android.content.Context
import android.content.Intent

import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.ResetTableViewActivity
import com.ixvetix.home.util.IRUtils

import java.util.ArrayList

class AssetFactoryResetUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {
    override fun start(context: Context) {
        super.start(context)
        val startIntent = Intent(context, ResetTableViewActivity::class.java)
        startIntent.putExtra("ASSET_ID", mAssetId)
        // The display name is looked up from the id when the component starts, so it reflects
        // whatever IRUtils returns at that moment.
        startIntent.putExtra("Robot_Name", IRUtils.getAssetName(mAssetId))
        context.startActivity(startIntent)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Unimplemented
    }
}
