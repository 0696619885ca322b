/*
 * Maps a component type string to a new shelf component. Only "shelf-notification-center" yields
 * one, built from the given asset ids and payload. Any other type logs an error and returns null,
 * so callers must handle a missing component.
 */
package com.ixvetix.home.notificationcenter.component.shelf

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class NotificationShelfUIComponentCreator: UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): NotificationShelfUIComponent? {
        return when (componentType) {
            "shelf-notification-center" -> {
                NotificationShelfUIComponent(assetIds, jsonPayload)
            }
            else -> {
                // The message names both the rejected type and this creator's class.
                Log.getGlobalLogger().e(
                    "NotificationShelfUIComp",
                    "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}"
                )
                null
            }
        }
    }
}
