/*
 * Shows the voice assistant interstitial as a bottom modal flow when the component starts, built
 * from the asset id and the UI payload. The component keeps no fragment of its own. The modal's
 * end controller action finishes the navigator's current flow.
 */
package com.ixvetix.home.component.smartHome

import android.content.Context
import com.ixvetix.common.ui.navigation.stack.ModalFlowRootFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.smarthome.VoiceAssistantInterstitialFragment

class VoiceAssistantInterstitialUIComponent(assetIds: ArrayList<String>,
                                            jsonPayload: String) : BaseUIComponent(assetIds, jsonPayload) {

    override fun start(context: Context) {
        super.start(context)
        // With no navigator set, nothing is shown.
        navigator?.apply {
            showModalFlow(
                VoiceAssistantInterstitialFragment.newInstance(
                    mAssetId,
                    mUIPayload
                ),
                "VoiceAssistantInterstitial",
                position = ModalFlowRootFragment.Position.BOTTOM,
                endControllerAction = {
                    this@VoiceAssistantInterstitialUIComponent.navigator?.finishCurrentFlow()
                }
            )

        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
