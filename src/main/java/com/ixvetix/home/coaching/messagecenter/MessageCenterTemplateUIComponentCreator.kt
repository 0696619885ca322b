/*
 * Turns a component type string into a UI component. Only "message-center-template" is recognised;
 * any other type is logged as an error and yields null.
 */
package com.ixvetix.home.coaching.messagecenter

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

class MessageCenterTemplateUIComponentCreator:UIComponentCreator() {
    private val LOG_TAG = LogUtils.generateLogTagName("MessageCenterTemplateUIComponentCreator")

    override fun createComponent(assetIds: ArrayList<String>, componentType: String,
                                 jsonPayload: String): UIComponent? {
        return when (componentType) {
            "message-center-template" -> {
                MessageCenterTemplateUIComponent(assetIds, jsonPayload)
            }
            else -> {
                // Callers receive null here, so they must handle an unsupported type themselves.
                Log.e(LOG_TAG, "Wrong component type!? This $componentType component is not supported " +
                        "by ${this.javaClass.simpleName}")
                null
            }
        }
    }
}
