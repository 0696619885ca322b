/*
 * Maps the component type "gentle-mode-settings" to a new GentleModeSettingsUIComponent built from
 * the asset ids and payload; any other type is logged as an error, and the creator variable stays
 * null, so null is returned.
 */
package com.ixvetix.home.component.gentlemode

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

class GentleModeSettingsUIComponentCreator : UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): UIComponent? {
        var creator: UIComponent? = null
        if ("gentle-mode-settings" == componentType) {
            creator = GentleModeSettingsUIComponent(assetIds, jsonPayload)
        } else {
            Log.e("GentleModeSettingsUICom", "Wrong component type!? This $componentType" +
                    " component is not supported by ${javaClass.simpleName}")
        }
        return creator
    }

}
