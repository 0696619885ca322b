/*
 * Opens the password update screen set when the component starts. It chooses the screen set id by
 * asking the account service whether multi-account support is needed, then launches the update
 * activity through its intent builder with that id and the payload.
 */
package com.ixvetix.home.component.manageaccount

import android.content.Context

import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UpdateAccountPasswordActivity_

import java.util.ArrayList

class UpdatePasswordUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {
    override fun start(context: Context) {
        super.start(context)
        // The multi-account id is used only when requiresMultiAccountSupport returns true;
        // otherwise the single-account id is chosen.
        val flowId = if (RegistryService.getInstance().accountService.requiresMultiAccountSupport()) {
            "iRobot-MultiAccount-Android-ProfileUpdate"
        } else {
            "iRobot-Android-ProfileUpdate"
        }
        // The payload names the screen set's start screen (manage account's profile row), else
        // the password screen starts.
        UpdateAccountPasswordActivity_.intent(context).screenSetId(flowId).startScreen(payload).start()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // do nothing
    }
}
