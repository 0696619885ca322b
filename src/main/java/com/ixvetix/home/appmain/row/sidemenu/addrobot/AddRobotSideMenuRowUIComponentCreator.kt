/*
 * Builds the add robot side menu row UI component only when the component type is exactly
 * "navigationrow-addRobot", and logs an error and returns null for any other type.
 */
package com.ixvetix.home.appmain.row.sidemenu.addrobot

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

/**
 * Creates the add robot side menu row UI component.
 */
class AddRobotSideMenuRowUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): AddRobotSideMenuRowUIComponent? {
        return if (componentType == "navigationrow-addRobot") {
            AddRobotSideMenuRowUIComponent(assetIds,jsonPayload)
        } else {
            // The tag is cut to 23 characters, the same log tag limit that the other classes here
            // apply.
            Log.getGlobalLogger().e("AddRobotSideMenuRowUICo","Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
            null
        }
    }
}
