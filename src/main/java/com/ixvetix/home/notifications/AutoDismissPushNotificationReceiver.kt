/*
 * A broadcast receiver that dismisses a posted notification. It cancels the id found in the
 * "notification_id" extra. When that extra is absent it falls back to id 0.
 */
package com.ixvetix.home.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

class AutoDismissPushNotificationReceiver : BroadcastReceiver() {

    companion object {
        private const val KEY_EXTRA_NOTIFICATION_ID = "notification_id"
    }

    override fun onReceive(context: Context, intent: Intent) {
        NotificationManagerCompat.from(context).run {
            cancel(intent.getIntExtra(KEY_EXTRA_NOTIFICATION_ID, 0))
        }
    }
}
