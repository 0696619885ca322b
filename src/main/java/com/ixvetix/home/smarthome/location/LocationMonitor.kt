/*
 * Runs a foreground location service and keeps the boot receiver's enabled state in step with it.
 * start() checks several conditions in order before launching: monitoring is enabled, the service
 * is not already running, the persisted "location_active" flag is true, and fine-location
 * permission is granted. On success it enables the boot receiver. stop() stops the service through
 * the saved intent and disables the receiver. enable() records the flag, then calls start() or
 * stop(). The isRunning flag makes repeated start or stop calls no-ops.
 */
package com.ixvetix.home.smarthome.location

import android.Manifest
import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.ixvetix.common.logging.Log
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.application.AppUtils

/**
 * Return Home Location Services Monitoring Manager
 *
 * Manages starting and stopping the LocationForegroundService. Manages the boot
 * BroadcastReceiver and its enabled state.
 *
 */
class LocationMonitor {
	/**
	 * Defaults to true, so start() works before enable() is ever called; only enable(false) blocks
	 * it.
	 */
	private var isEnabled = true
	private var isRunning = false
	/**
	 * Saved so stop() can stop the same service that start() launched; it stays null until the
	 * first successful start.
	 */
	private var locationServiceIntent: Intent? = null

	// Internal constructor so classes outside the module can't create this class.
	internal constructor()

	@Synchronized
	fun start() {
		if (!isEnabled) {
			Log.getGlobalLogger().w(LocationMonitor::class.java.simpleName, "start: Monitoring is disabled")
			return
		} else if (isRunning ) {
			Log.getGlobalLogger().d(LocationMonitor::class.java.simpleName, "start: Monitoring is already running")
			return
		}

		Log.getGlobalLogger().d(LocationMonitor::class.java.simpleName, "starting")
		val persistenceHandler = RegistryService.getInstance().applicationUIService.serviceData.platformManager.persistenceHandler
		val isLocationActive = persistenceHandler.readBool("location_active", false)

		// verify Location Service is active
		if (!isLocationActive) {
			Log.getGlobalLogger().w(LocationMonitor::class.java.simpleName, "LocationForegroundService not started: Location Services is inactive")
			return
		}
		
		// Get application instance
		val application = AppUtils.getApp()

		// With no application, start() returns without setting isRunning, so a later call tries
		// again.
		if (application != null) {
			// Verify app has permissions granted to use location
			if (ContextCompat.checkSelfPermission(
					application,
					Manifest.permission.ACCESS_FINE_LOCATION
				) != PackageManager.PERMISSION_GRANTED
			) {
				Log.getGlobalLogger().w(LocationMonitor::class.java.simpleName, "LocationForegroundService not started: check location permissions")
				return
			}

			val intent = Intent(application, LocationForegroundService::class.java)
			locationServiceIntent = intent
			application.startForegroundService(intent)
			enableBootReceiver(application, true)
			isRunning = true
		}
	}

	@Synchronized
	fun stop() {
		if (!isRunning) {
			Log.getGlobalLogger().d(LocationMonitor::class.java.simpleName, "stop: Monitoring is not running")
			return
		}
		
		Log.getGlobalLogger().d(LocationMonitor::class.java.simpleName, "stopping")
		val application = AppUtils.getApp()
		val context = application?.applicationContext
		
		// If there is no context or the alarm service is not an AlarmManager, isRunning stays true
		// and a later stop() can try again.
		if (context != null && context.getSystemService(Context.ALARM_SERVICE) is AlarmManager) {
			locationServiceIntent?.let {
				context.stopService(it)
			}
			enableBootReceiver(context, false)
			isRunning = false
		} else {
			Log.getGlobalLogger().e(LocationMonitor::class.java.simpleName, "stop: FAILED")
		}
	}

	@Synchronized
	fun enable(isEnabled: Boolean) {
		Log.getGlobalLogger().d(LocationMonitor::class.java.simpleName, "enable: " + isEnabled)
		this.isEnabled = isEnabled
		
		if (isEnabled) {
			start()
		} else {
			stop()
		}
	}
	
	private fun enableBootReceiver(context: Context, enabled: Boolean) {
		val receiver = ComponentName(context, LocationBootReceiver::class.java)
		val flag = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
		
		// DONT_KILL_APP keeps the running app process alive while the receiver component is
		// toggled.
		context.packageManager.setComponentEnabledSetting(receiver, flag, PackageManager.DONT_KILL_APP)
	}

	companion object {
		// Singleton instance
		@JvmStatic
		var instance: LocationMonitor = LocationMonitor()
			private set
	}
}
