/*
 * Has no screen of its own: after the base start runs, starting it opens the notification settings
 * activity through the given context, and broadcasts are ignored.
 */
package com.ixvetix.home.component.settings.notifications

import android.content.Context
import android.content.Intent

import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.notifications.settings.NotificationSettingsActivity

import java.util.ArrayList

/**
 * Class for all Push Notification settings related methods.
 *
 */
class NotificationSettingsUIComponent(
        assetIds: ArrayList<String>,
        payload: String
) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        // The intent carries no extras, so neither the asset ids nor the payload reach the
        // activity.
        context.startActivity(Intent(context, NotificationSettingsActivity::class.java))
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }
}
