/*
 * Builds a GuidedMapComponent only when componentType is exactly "guide-map". Every other type is
 * logged as an error through the global logger, and null is returned, so callers must handle a
 * missing component.
 */
package com.ixvetix.home.coaching.guidedmap

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

import java.util.ArrayList

class GuidedMapComponentCreator : UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload:String): BaseUIComponent? {
        var component: BaseUIComponent? = null
        if (componentType == "guide-map") {
            component = GuidedMapComponent(assetIds, jsonPayload)
        } else {
            val globalLogger: ILogger = Log.getGlobalLogger()
            globalLogger.e(
                "GuidedMapComponentCreat",
                "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}"
            )
        }
        // Null here means the type was unsupported, and the error has already been logged.
        return component
    }
}
