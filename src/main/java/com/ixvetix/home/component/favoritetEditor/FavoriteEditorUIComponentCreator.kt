/*
 * Builds a favorite editor component from a type string: "favorite-editor" gives the modal variant
 * and "favorite-editor-v2" the fragment variant, each receiving the asset ids and JSON payload
 * unchanged. Any other type is logged as an error and returns null, so callers must be ready for a
 * null component.
 */
package com.ixvetix.home.component.favoritetEditor

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

import java.util.ArrayList

class FavoriteEditorUIComponentCreator : UIComponentCreator() {

    private val LOG_TAG = LogUtils.generateLogTagName("FavoriteEditorUIComponentCreator")

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): BaseUIComponent? {

        return when (componentType) {
            "favorite-editor" -> {
                FavoriteEditorUIComponent(assetIds, jsonPayload)
            }
            "favorite-editor-v2" -> {
                FavoriteEditorV2UIComponent(assetIds, jsonPayload)
            }
            else -> {
                Log.e(
                    LOG_TAG,
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
                )

                null
            }
        }
    }
}
