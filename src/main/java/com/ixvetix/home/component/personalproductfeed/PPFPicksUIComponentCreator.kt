/*
 * Maps the component type "ppf-picks" to a new PPFPicksUIComponent built from the given asset ids
 * and payload. Any other type is logged as an error and yields null.
 */
package com.ixvetix.home.component.personalproductfeed

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

class PPFPicksUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): PPFPicksUIComponent? {
        return when (componentType) {
            "ppf-picks" -> {
                PPFPicksUIComponent(assetIds, jsonPayload)
            }
            else -> {
                // The tag is the class name cut to 23 characters, the same cap logTag applies.
                Log.getGlobalLogger().e("PPFPicksUIComponentCrea",
                    "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}")
                null
            }
        }
    }
}
