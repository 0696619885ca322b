/*
 * Factory that builds a VoiceAssistantInterstitialUIComponent only for
 * "voice-assistant-interstitial"; other types are logged as errors and return null. It declares
 * the general UIComponent return type, unlike the sibling creators.
 */
package com.ixvetix.home.component.smartHome

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

class VoiceAssistantInterstitialUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): UIComponent? {
        return when {
            componentType == "voice-assistant-interstitial" -> {
                VoiceAssistantInterstitialUIComponent(assetIds, jsonPayload)
            }
            else -> {
                Log.e("VoiceAssistantInterstit", "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                // Null tells the caller the type is unsupported; nothing is thrown.
                null
            }
        }
    }
}
