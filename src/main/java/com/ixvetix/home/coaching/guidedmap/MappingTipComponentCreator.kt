/*
 * Maps the "mapping-tip" component type to a new MappingTipComponent with the given asset ids and
 * payload. Any other type is logged through the global logger and returns null.
 */
package com.ixvetix.home.coaching.guidedmap

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

import java.util.ArrayList

class MappingTipComponentCreator : UIComponentCreator() {

    /**
     * Narrows the return type to BaseUIComponent?, which Kotlin allows as a covariant override.
     */
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): BaseUIComponent? {
        return when (componentType) {
            "mapping-tip" -> MappingTipComponent(assetIds, jsonPayload)
            else -> {
                // Unlike the help-details creator, this logs through the global ILogger instance
                // rather than the static Log call.
                val globalLogger: ILogger = Log.getGlobalLogger()
                // Android log tags are limited to 23 characters
                val simpleName = MappingTipComponentCreator::class.java.simpleName
                // "MappingTipComponentCreator" has 26 characters and is cut to its first 23.
                val tag = if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
                globalLogger.e(
                    tag,
                    "Wrong component type!? This " + componentType + " component is not supported by " + javaClass.simpleName)
                // Null tells the caller that this creator does not handle the requested type.
                null
            }
        }
    }
}
