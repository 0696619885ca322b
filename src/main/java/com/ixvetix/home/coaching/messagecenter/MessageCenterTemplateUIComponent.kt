/*
 * Starting this component opens a MessageCenterTemplateFragment, built from the component's asset
 * id and payload, as a new slide-in flow; broadcasts are ignored.
 */
package com.ixvetix.home.coaching.messagecenter

import android.content.Context

import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.core.platform.component.BaseUIComponent

class MessageCenterTemplateUIComponent(assetIds: ArrayList<String>, payload: String)
    : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)

        // navigator may be null, in which case start does nothing beyond the base call.
        navigator?.startFlow(MessageCenterTemplateFragment.newInstance(
                mAssetId,
                mUIPayload
        ), "MessageCenterTemplate", FlowTransitionStyle.SLIDE_IN)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }

}
