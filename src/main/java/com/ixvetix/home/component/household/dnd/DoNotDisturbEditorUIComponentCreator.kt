/*
 * Maps the "do-not-disturb-editor" component type to a new editor component built from the given
 * asset ids and JSON payload.
 */
package com.ixvetix.home.component.household.dnd

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class DoNotDisturbEditorUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String?, jsonPayload: String): DoNotDisturbEditorUIComponent? =
        when (componentType) {
            "do-not-disturb-editor" -> DoNotDisturbEditorUIComponent(assetIds, jsonPayload)
            else -> {
                // Any other type, including null, logs an error that names the type and this
                // creator's class, and the creator returns null.
                Log.e("DoNotDisturbEditorUICom", "Wrong component type!? This $componentType component is not supported by " + javaClass.simpleName)
                null
            }
        }
}
