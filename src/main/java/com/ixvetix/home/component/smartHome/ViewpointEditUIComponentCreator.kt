/*
 * Factory that builds a ViewpointEditUIComponent for the "viewpoint-edit" type only; any other
 * type is logged as an error and yields null, so callers must handle a null component.
 */
package com.ixvetix.home.component.smartHome

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator

class ViewpointEditUIComponentCreator : UIComponentCreator() {
    /**
     * The tag is built once per creator instance.
     */
    private val LOG_TAG = LogUtils.generateLogTagName("ViewpointEditUIComponentCreator")

    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): ViewpointEditUIComponent? {
        return when {
            componentType == "viewpoint-edit" -> {
                ViewpointEditUIComponent(assetIds, jsonPayload)
            }
            else -> {
                Log.e(LOG_TAG, "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                null
            }
        }
    }
}
