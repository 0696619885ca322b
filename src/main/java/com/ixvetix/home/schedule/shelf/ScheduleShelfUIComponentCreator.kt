/*
 * Maps the component type shelf-schedule to a new ScheduleShelfUIComponent built from the given
 * asset ids and payload; any other type is logged as an error and yields null.
 */
package com.ixvetix.home.schedule.shelf

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class ScheduleShelfUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): ScheduleShelfUIComponent? {
        return when (componentType) {
            "shelf-schedule" -> ScheduleShelfUIComponent(assetIds, jsonPayload)
            else -> {
                Log.getGlobalLogger().e(
                        // Class name cut to the 23 character log tag limit
                        "ScheduleShelfUIComponen",
                        "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}"
                        )
                // Callers get null for every type other than shelf-schedule and must handle it.
                return null
            }
        }
    }
}
