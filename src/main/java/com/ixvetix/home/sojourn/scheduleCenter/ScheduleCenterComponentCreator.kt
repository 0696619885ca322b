/*
 * Builds a ScheduleCenterComponent from the given asset ids and payload only when the requested
 * type is "schedule-center"; for any other type it logs an error and returns no component.
 */
package com.ixvetix.home.sojourn.scheduleCenter

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

class ScheduleCenterComponentCreator : UIComponentCreator() {


    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String?,
        jsonPayload: String
    ): UIComponent? {
        // A null componentType fails this comparison and takes the error branch.
        return if (componentType == "schedule-center") {
            ScheduleCenterComponent(assetIds, jsonPayload)
        } else {
            Log.e(
                "ScheduleCenterComponent",
                "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}"
            )
            null
        }
    }

}
