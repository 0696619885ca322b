/*
 * Settings entry that starts the reboot flow for one asset by giving the navigator a
 * RebootRobotFragment built from its id, under the name "RebootRobot"; with no navigator set,
 * nothing happens.
 */
package com.ixvetix.home.settings

import android.content.Context

import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.RebootRobotFragment

import java.util.ArrayList

class AssetRebootUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        val fragment = RebootRobotFragment.newInstance(mAssetId)
        navigator?.startFlow(fragment, "RebootRobot")
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
