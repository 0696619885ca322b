/*
 * Factory that builds a ViewpointNameEditorUIComponent only for "waypoint-refinement-rename"; any
 * other type is logged under a fixed tag and yields null instead of throwing.
 */
package com.ixvetix.home.component.smartHome.homeMonitoring

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class ViewpointNameEditorUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): ViewpointNameEditorUIComponent? {
        return when {
            // The rename type maps to the name editor, whose fragment reads IS_MID_MISSION from
            // this same payload.
            componentType == "waypoint-refinement-rename" -> {
                ViewpointNameEditorUIComponent(assetIds, jsonPayload)
            }
            else -> {
                Log.e(
                    "ViewpointNameEditorUICo",
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
                )
                null
            }
        }
    }

}
