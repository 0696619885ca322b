/*
 * Builds a HistoryShelfUIComponent only for the "shelf-history" type; any other type is logged as
 * an error and returns null, which callers must handle.
 */
package com.ixvetix.home.history.component

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class HistoryShelfUIComponentCreator : UIComponentCreator() {
    public override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): HistoryShelfUIComponent? {
        return if ("shelf-history" == componentType) {
            // The JSON payload is passed through unparsed.
            HistoryShelfUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e(
                "HistoryShelfUIComponent",
                "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
