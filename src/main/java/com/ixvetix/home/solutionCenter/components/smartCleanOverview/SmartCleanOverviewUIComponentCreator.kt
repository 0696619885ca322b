/*
 * Maps a component type string to a new smart clean overview component, and returns null for any
 * other type.
 */
package com.ixvetix.home.solutionCenter.components.smartCleanOverview

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

class SmartCleanOverviewUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): SmartCleanOverviewUIComponent? = when (componentType) {
        "smart-clean-overview" -> SmartCleanOverviewUIComponent(assetIds, jsonPayload)
        else -> {
            // An unsupported type is logged as an error and yields null instead of throwing, so
            // callers must handle a missing component.
            Log.e("SmartCleanOverviewUICom", "Wrong component type!? This " + componentType + " component is not supported by " + this.javaClass.simpleName)
            null
        }
    }
}
