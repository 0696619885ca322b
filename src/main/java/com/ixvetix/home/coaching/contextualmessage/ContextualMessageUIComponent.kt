/*
 * Launches a contextual message screen when the component starts. It looks up the notification
 * whose event id is the UI payload, scans its action payload maps for a value naming the half or
 * full modal view, and starts the matching fragment as a slide-up flow with a transparent
 * background. The first map holding either value decides, and within one map the half modal is
 * checked first.
 */
package com.ixvetix.home.coaching.contextualmessage

import android.content.Context
import androidx.fragment.app.Fragment
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R

class ContextualMessageUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    /**
     * Broadcasts are deliberately ignored by this component.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    override fun start(context: Context) {
        super.start(context)
        val serviceData = RegistryService.getInstance()
            .getNotificationCenterUIService(mAssetId)
            .serviceData

        // The UI payload serves as the notification's event id. The same value is passed to the
        // fragment, which repeats the lookup itself.
        val notification = serviceData.getNotification(mUIPayload)
        notification?.let {
            var fragment: Fragment? = null
            for (item: Map<String, String> in notification.actionPayload) {
                if (item.containsValue("half_modal_view")) {
                    fragment = HalfScreenContextualMessageFragment.newInstance(mAssetId, mUIPayload)
                    break
                }
                if (item.containsValue("full_modal_view")) {
                    fragment = FullScreenContextualMessageFragment.newInstance(mAssetId, mUIPayload)
                    break
                }
            }
            // apply returns the navigator itself, so isStarted is true whenever a fragment was
            // chosen and a navigator exists; it does not reflect what startFlow did.
            val isStarted = fragment?.let {
                navigator?.apply {
                    startFlow(
                        it,
                        "ContextualMessage",
                        FlowTransitionStyle.SLIDE_UP,
                        null,
                        R.color.fully_transparent
                    )
                } != null
            } ?: false

            if (!isStarted) {
                Log.e("ContextualMessageUIComp", "Action payload doesn't have correct actionDisplay key")
            }
        } ?: kotlin.run {
            Log.e(
                "ContextualMessageUIComp",
                "Couldn't start ContextualMessageUIComponent without notificationCenterDataItem."
            )
        }
    }
}
