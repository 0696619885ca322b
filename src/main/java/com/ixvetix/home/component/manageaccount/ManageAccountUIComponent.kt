/*
 * Runs the base start and then hands control to AccountSettingsActivity's own start helper. The
 * start method does not read the payload.
 */
package com.ixvetix.home.component.manageaccount

import android.content.Context

import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.AccountSettingsActivity

import java.util.ArrayList

class ManageAccountUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {
    override fun start(context: Context) {
        super.start(context)
        AccountSettingsActivity.start(context)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // do nothing
    }
}
