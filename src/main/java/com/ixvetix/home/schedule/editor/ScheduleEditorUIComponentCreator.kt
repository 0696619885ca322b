/*
 * Turns a component type string into a schedule editor component. "schedule-editor" builds the
 * modal-flow version and "schedule-editor-v2" builds the fragment-manager version, both given the
 * same asset ids and payload. Any other type is logged as an error and yields null.
 */
package com.ixvetix.home.schedule.editor

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

class ScheduleEditorUIComponentCreator : UIComponentCreator() {
    private val LOG_TAG = LogUtils.generateLogTagName("ScheduleEditorUIComponentCreator")

    /**
     * @param assetIds assetIds.
     * @param componentType The component type connected to this UIComponent.
     * @param jsonPayload The UI payload.
     * @return A UIComponent.
     */
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): UIComponent? {
        // Matching is exact: "schedule-editor-v2" returns a ScheduleEditorV2UIComponent, while
        // "Schedule-Editor" falls through to the error branch.
        return when (componentType) {
            "schedule-editor" -> ScheduleEditorUIComponent(assetIds, jsonPayload)
            "schedule-editor-v2" -> ScheduleEditorV2UIComponent(assetIds, jsonPayload)
            else -> {
                Log.getGlobalLogger().e(
                    LOG_TAG, "Wrong component type!? This "
                            + componentType + " component is not supported by "
                            + javaClass.simpleName
                )
                // Null tells the caller that no component was built for this type.
                null
            }
        }
    }
}
