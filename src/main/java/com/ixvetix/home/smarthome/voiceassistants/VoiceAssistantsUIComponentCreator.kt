/*
 * Builds a VoiceAssistantsUIComponent only for the "voice-assistants" type. For any other type it
 * logs an error and returns null.
 */
package com.ixvetix.home.smarthome.voiceassistants

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class VoiceAssistantsUIComponentCreator: UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String?, jsonPayload: String): VoiceAssistantsUIComponent? {
        var uic: VoiceAssistantsUIComponent? = null
        // Kotlin's String?.equals accepts a null receiver and returns false for it, so a null
        // componentType ends up in the error branch.
        if (componentType.equals("voice-assistants")) {
            uic = VoiceAssistantsUIComponent(assetIds, jsonPayload)
        } else {
            val logger = Log.getGlobalLogger()
            logger.e(TAG, "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}")
        }
        return uic
    }

    companion object {

        // Class name cut to the 23-character log tag limit
        private const val TAG = "VoiceAssistantsUICompon"
    }
}
