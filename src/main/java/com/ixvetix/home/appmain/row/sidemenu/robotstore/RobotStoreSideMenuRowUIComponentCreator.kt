/*
 * Builds a side-menu robot store component from a type string, asset ids and a JSON payload,
 * accepting exactly one component type.
 */
package com.ixvetix.home.appmain.row.sidemenu.robotstore

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

class RobotStoreSideMenuRowUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): RobotStoreSideMenuRowUIComponent? = when (componentType) {
        "sidemenurow-iRobotStore" -> {
            RobotStoreSideMenuRowUIComponent(assetIds, jsonPayload)
        }
        else -> {
            // Any other type is logged as an error and yields null, so callers must handle a
            // missing component.
            Log.getGlobalLogger()
                .e(
                    "RobotStoreSideMenuRowUI",
                    "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}"
                )
            null
        }
    }
}
