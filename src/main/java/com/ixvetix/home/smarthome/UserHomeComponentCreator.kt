/*
 * Maps a component type to a UI component: only user-home yields a UserHomeComponent, built from
 * the given asset ids and payload. Any other type logs an error and returns null.
 */
package com.ixvetix.home.smarthome

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

class UserHomeComponentCreator : UIComponentCreator() {

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): BaseUIComponent? {
        return when (componentType) {
            "user-home" -> UserHomeComponent(assetIds, jsonPayload)
            else -> {
                // substring needs a simple name of at least 23 characters;
                // UserHomeComponentCreator has 24, so the tag becomes UserHomeComponentCreato.
                Log.getGlobalLogger().e(
                    // Tag is the class name cut to 23 characters
                    UserHomeComponentCreator::class.java.simpleName.substring(0, 23),
                    String.format(
                        "Wrong component type!? This %s component is not supported by %s",
                        componentType,
                        UserHomeComponentCreator::class.java.simpleName
                    )
                )
                null
            }
        }
    }
}
