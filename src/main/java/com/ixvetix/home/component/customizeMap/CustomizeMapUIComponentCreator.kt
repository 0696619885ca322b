/*
 * Creates the map component for either of its two types and passes the type on, so start picks the
 * screen; other types are logged and get null.
 */
package com.ixvetix.home.component.customizeMap

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

class CustomizeMapUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {
        return when (componentType) {
            // Type matching is exact and case-sensitive, so "floor-plan-list" would not match.
            CustomizeMapUIComponent.TYPE_CUSTOMIZE_MAP, CustomizeMapUIComponent.TYPE_FLOOR_PLAN_LIST ->
                CustomizeMapUIComponent(assetIds, jsonPayload, componentType)
            else -> {
                Log.getGlobalLogger().e(
                    javaClass.simpleName.take(23),
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
                )
                null
            }
        }
    }
}
