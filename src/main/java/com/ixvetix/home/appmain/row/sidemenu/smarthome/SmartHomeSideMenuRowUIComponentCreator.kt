/*
 * Maps a component type string to the smart-home row: only "navigationrow-myHome" yields a new
 * SmartHomeSideMenuRowUIComponent with the given asset ids and payload, and any other type is
 * logged as an error and yields null.
 */
package com.ixvetix.home.appmain.row.sidemenu.smarthome

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class SmartHomeSideMenuRowUIComponentCreator: UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): SmartHomeSideMenuRowUIComponent? {
        return if (componentType == "navigationrow-myHome") {
            SmartHomeSideMenuRowUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e("SmartHomeSideMenuRowUIC",
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
            null
        }
    }
}
