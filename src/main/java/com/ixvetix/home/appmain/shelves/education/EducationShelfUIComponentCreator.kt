/*
 * Builds the education shelf component for the "shelf-education" type, and logs and returns null
 * for any other type.
 */
package com.ixvetix.home.appmain.shelves.education

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

class EducationShelfUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {
        // Matching is exact and case-sensitive.
        return if (componentType == "shelf-education") {
            EducationShelfUIComponent(assetIds, jsonPayload)
        } else {
            // The tag is the class name cut to 23 characters, while the message keeps the full
            // name.
            Log.getGlobalLogger().e(
                javaClass.simpleName.take(23),
                "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
