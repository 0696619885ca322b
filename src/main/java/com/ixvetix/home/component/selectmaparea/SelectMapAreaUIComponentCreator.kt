/*
 * Builds the map-area selection component only for the type key "select-map-area" and passes it
 * the asset ids and JSON payload unchanged. Any other key is logged as an error and yields null,
 * so callers must handle a missing component.
 */
package com.ixvetix.home.component.selectmaparea

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

/**
 * Component Creator for selecting a map area.
 */
class SelectMapAreaUIComponentCreator : UIComponentCreator() {

    /**
     * The tag is derived once for each creator instance and reused for every error log below.
     */
    private val LOG_TAG = LogUtils.generateLogTagName("SelectMapAreaUIComponentCreator")

    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): SelectMapAreaUIComponent? {
        return if (componentType == "select-map-area") {
            SelectMapAreaUIComponent(assetIds, jsonPayload)
        } else {
            Log.e(
                    LOG_TAG,
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
