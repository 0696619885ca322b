package com.ixvetix.home.smarthome.location

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import com.ixvetix.home.util.PushNotificationUtils

/**
 * Keeps the app running in the foreground while Location Services monitors leaving and returning
 * home. Started and stopped by LocationMonitor.
 */
class LocationForegroundService : Service() {

	override fun onBind(intent: Intent?): IBinder? = null

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		val notification = PushNotificationUtils.getLocationServicesNotification(this)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
		} else {
			startForeground(NOTIFICATION_ID, notification)
		}
		return START_STICKY
	}

	companion object {
		private const val NOTIFICATION_ID = 1001
	}
}
