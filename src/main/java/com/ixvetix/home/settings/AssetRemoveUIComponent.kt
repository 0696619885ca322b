/*
 * Settings entry that opens RemoveRobotActivity for one asset, passing its id and looked-up
 * display name as extras under the same keys the factory reset entry uses; broadcasts are ignored.
 */
package com.ixvetix.home.settings

import android.content.Context
import android.content.Intent

import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.RemoveRobotActivity
import com.ixvetix.home.util.IRUtils

import java.util.ArrayList

class AssetRemoveUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        val startIntent = Intent(context, RemoveRobotActivity::class.java)
        startIntent.putExtra("ASSET_ID", mAssetId)
        // The name comes from IRUtils at start time.
        startIntent.putExtra("Robot_Name", IRUtils.getAssetName(mAssetId))
        context.startActivity(startIntent)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
