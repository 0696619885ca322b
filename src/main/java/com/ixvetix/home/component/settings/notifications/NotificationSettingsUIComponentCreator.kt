/*
 * Creates the notification settings component only for the type key "notifications-settings" and
 * passes the asset ids and payload through unchanged. Any other key produces an error log and a
 * null result.
 */
package com.ixvetix.home.component.settings.notifications

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

/**
 * Component creator for Push Notification settings related methods.
 *
 */
class NotificationSettingsUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): NotificationSettingsUIComponent? {
        return if (componentType == "notifications-settings") {
            NotificationSettingsUIComponent(assetIds, jsonPayload)
        } else {
            // Every unsupported key ends here, and the message names both the key and this
            // creator's class.
            Log.e(
                    "NotificationSettingsUIC",
                    "Wrong component type!? This " + componentType + " component is not supported by "
                            + javaClass.simpleName
            )
            null
        }
    }
}
