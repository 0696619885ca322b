package com.ixvetix.home.component.household

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class HouseholdListUIComponentCreator : UIComponentCreator() {

    /* (non-Javadoc)
    * @see com.ixvetix.core.UIComponentCreator#createComponent(java.util.ArrayList, java.lang.String, java.lang.String)
    */
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): HouseholdListUIComponent? {
        // Create the corresponding component whenever Component Type is fullfilled
        // Ignore the assetId either way
        return if ("home-setup-dev-only" == componentType) {
            HouseholdListUIComponent(assetIds, jsonPayload)
        } else {
            // Any other type is logged and null is returned, so the caller gets no component for
            // it.
            Log.e("HouseholdListUIComponen", "Wrong component type!? This $componentType " +
                    "component is not supported by ${javaClass.simpleName}")
            null
        }
    }
}
