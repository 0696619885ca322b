/*
 * Builds the side-menu row component for the one supported component type,
 * "navigationrow-my-irobot-select", passing asset ids and payload through unchanged.
 */
package com.ixvetix.home.appmain.row.sidemenu.myIrobotSelect

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

// Longest log tag Android accepts
private const val MAX_TAG_LENGTH = 23

class MyIrobotSelectSideMenuRowUIComponentCreator : UIComponentCreator() {

    /**
     * Matching is exact and case-sensitive, as when compares strings with equals.
     */
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): MyIrobotSelectSideMenuRowUIComponent? {

        return when (componentType) {
            "navigationrow-my-irobot-select" -> MyIrobotSelectSideMenuRowUIComponent(assetIds, jsonPayload)
            else -> {
                Log.getGlobalLogger().e(
                    MyIrobotSelectSideMenuRowUIComponentCreator::class.java.simpleName.take(MAX_TAG_LENGTH),
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
                )
                // Any other type is logged as an error and yields null instead of a component.
                null
            }
        }
    }

}
