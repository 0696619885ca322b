package com.ixvetix.home.smarthome.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Restarts Location Services monitoring after the device boots. LocationMonitor enables this
 * receiver while monitoring runs and disables it when monitoring stops.
 */
class LocationBootReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
			LocationMonitor.instance.start()
		}
	}
}
