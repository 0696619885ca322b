/*
 * Creates the new space component for the "cl-space-changed" type, and logs and returns null for
 * any other type.
 */
package com.ixvetix.home.component.space

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

class ClNewSpaceUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {
        // The type is compared with the component's own constant.
        return if (componentType == ClNewSpaceUIComponent.COMPONENT_TYPE) {
            ClNewSpaceUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e(
                javaClass.simpleName.take(23),
                "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
