/*
 * Factory that builds a RobotHealthNavigationRowUIComponent only for the type
 * "navigationrow-robotHealth", passing the asset ids and JSON payload through unchanged. Any other
 * type is logged as an error and gives null.
 */
package com.ixvetix.home.appmain.row.navigation.robothealth

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class RobotHealthNavigationRowUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): RobotHealthNavigationRowUIComponent? = when (componentType) {
        "navigationrow-robotHealth" ->
            RobotHealthNavigationRowUIComponent(assetIds, jsonPayload)
        else -> {
            // The tag is the first 23 characters of this class's simple name.
            Log.getGlobalLogger().e(
                RobotHealthNavigationRowUIComponentCreator::class.java.simpleName.substring(0, 23),
                "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
