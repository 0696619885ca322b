/*
 * Maps the component type "online-help" to a new OnlineHelpUIComponent built from the asset ids
 * and payload; any other type is logged as an error under LOG_TAG and yields null.
 */
package com.ixvetix.home.component.help.online

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator

class OnlineHelpUIComponentCreator : UIComponentCreator() {

    private val LOG_TAG = LogUtils.generateLogTagName(OnlineHelpUIComponentCreator::class.java.simpleName)

    /**
     * The narrowed return type lets callers use the result as an OnlineHelpUIComponent without a
     * cast.
     */
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): OnlineHelpUIComponent? {
        return if ("online-help" == componentType) {
            OnlineHelpUIComponent(
                assetIds,
                jsonPayload
            )
        } else {
            Log.e(
                LOG_TAG,
                "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }

}
