/*
 * Maps a component type string to a UI component. Only "child-lock-setting" yields a
 * ChildLockSettingUIComponent, built from the given asset ids and JSON payload. Any other type is
 * logged as an error and yields null.
 */
package com.ixvetix.home.childlock

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class ChildLockSettingUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): ChildLockSettingUIComponent? =
        when (componentType) {
            "child-lock-setting" -> ChildLockSettingUIComponent(assetIds, jsonPayload)
            else -> {
                Log.getGlobalLogger().e("ChildLockSettingUICompo", "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}")
                null
            }
        }
}
