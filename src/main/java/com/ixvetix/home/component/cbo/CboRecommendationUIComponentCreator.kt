/*
 * Creates the clean zone recommendation component for the "rcbo" type, and logs and returns null
 * for any other type.
 */
package com.ixvetix.home.component.cbo

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

class CboRecommendationUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {
        // The type is compared with the component's own constant, so both sides agree on "rcbo".
        return if (componentType == CboRecommendationUIComponent.COMPONENT_TYPE) {
            CboRecommendationUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e(
                javaClass.simpleName.take(23),
                "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
