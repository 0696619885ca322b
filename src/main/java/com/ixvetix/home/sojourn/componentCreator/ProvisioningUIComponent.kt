/*
 * Starting this component opens the provisioning flow screen as a new activity, with the
 * "SideMenu" extra set to true.
 */
package com.ixvetix.home.sojourn.componentCreator

import android.content.Context
import android.content.Intent
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity

class ProvisioningUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        val intent = Intent(context, ProvisioningFlowActivity::class.java)
            // NEW_TASK is needed because the given Context may not be an Activity, and starting an
            // activity from a non-activity context requires that flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("SideMenu", true)
        context.startActivity(intent)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }
}
