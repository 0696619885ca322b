/*
 * Handles a notification action button. It cancels the notification named by the NOTIFICATION_ID
 * extra, then sends an HTTPS request to the ACTION_URL extra through the application UI service.
 * The two steps are independent, so a missing id still sends the request and a missing URL still
 * dismisses the notification.
 */
package com.ixvetix.home.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.ixvetix.core.ApplicationUIServiceCommand
import com.ixvetix.core.RegistryService

sealed class PushNotificationActionReceiver : BroadcastReceiver() {

    companion object {
        /**
         * -1 marks a missing id, so no cancel is attempted.
         */
        private const val INVALID_NOTIFICATION_ID = -1
    }

    override fun onReceive(context: Context, intent: Intent) {
        val url = intent.getStringExtra("ACTION_URL")
        val id = intent.getIntExtra("NOTIFICATION_ID", INVALID_NOTIFICATION_ID)

        // Dismiss notification
        if (id != INVALID_NOTIFICATION_ID) {
            NotificationManagerCompat.from(context.applicationContext)
                .cancel(id)
        }

        // Perform HTTPS request
        if (url != null) {
            // Both the data object and the service come from the RegistryService singleton.
            val data = RegistryService.getInstance().createApplicationUIServiceData()
            data.setHttpsRequest(url, null, null)
            RegistryService.getInstance()
                .applicationUIService
                .sendCommand(ApplicationUIServiceCommand.SendHttpsRequest, data)
        }
    }
}
