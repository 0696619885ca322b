/*
 * When started, opens MyHomeFragment as a new flow named HomeSettings through the activity's
 * navigator; incoming broadcasts are ignored.
 */
package com.ixvetix.home.smarthome

import android.content.Context
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.component.BaseUIComponent

class UserHomeComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    /**
     * Nothing starts if the context is not an IRobotBaseActivity or it has no navigator.
     */
    override fun start(context: Context) {
        super.start(context)

        (getContext() as? IRobotBaseActivity)?.navigator?.startFlow(MyHomeFragment.newInstance(), "HomeSettings")
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // do nothing
    }
}
