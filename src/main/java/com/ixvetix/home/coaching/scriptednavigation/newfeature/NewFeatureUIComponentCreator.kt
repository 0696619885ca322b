/*
 * Creates a NewFeatureUIComponent only for the component type "new-feature". Any other type is
 * logged as an error and yields null, so the caller gets no component.
 */
package com.ixvetix.home.coaching.scriptednavigation.newfeature

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class NewFeatureUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): NewFeatureUIComponent? {
        return when {
            componentType == "new-feature" -> NewFeatureUIComponent(assetIds, jsonPayload)
            else -> {
                Log.e("NewFeatureUIComponentCr", "Wrong component type!? This " + componentType + " component is not supported by " + javaClass.simpleName)
                null
            }
        }
    }
}
