/*
 * Accepts only the "smart-clean-schedule-editor" type and returns the narrower
 * SmartCleanScheduleEditorUIComponent? type in its override. Any other type logs an error and
 * returns null.
 */
package com.ixvetix.home.schedule.editor

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

class SmartCleanScheduleEditorUIComponentCreator : UIComponentCreator() {
    private val LOG_TAG = LogUtils.generateLogTagName("SmartCleanScheduleEditorUIComponentCreator")

    /**
     * @param assetIds assetIds.
     * @param componentType The component type connected to this UIComponent.
     * @param jsonPayload The UI payload.
     * @return A UIComponent.
     */
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): SmartCleanScheduleEditorUIComponent? {
        // For example, "schedule-editor" is not accepted here and gives null, even though
        // ScheduleEditorUIComponentCreator handles it.
        return when (componentType) {
            "smart-clean-schedule-editor" -> SmartCleanScheduleEditorUIComponent(assetIds, jsonPayload)
            else -> {
                // The message names the rejected type and this creator's class.
                Log.getGlobalLogger().e(
                    LOG_TAG, "Wrong component type!? This "
                            + componentType + " component is not supported by "
                            + javaClass.simpleName
                )
                null
            }
        }
    }
}
