package com.ixvetix.home.smarthome.location

import android.Manifest
import android.app.Activity

import androidx.core.app.ActivityCompat

import com.ifttt.location.ConnectLocation

import java.lang.ref.WeakReference

/**
 * Location Services status callback used by the IFTTT Connect Location Services SDK
 *
 */
class LocationStatusCallback(
    private val activity: WeakReference<Activity>? = null,
    private val startMonitoringAllowed: Boolean = false,
    private val stopMonitoringAllowed: Boolean = false,
) : ConnectLocation.LocationStatusCallback {

    /**
     * Permission request callback used by Connect Location when location permission should be
     * requested by the customer application
     */
    override fun onRequestLocationPermission() {
        // execute if activity reference is valid
        activity?.get()?.let {
            // Request code 1 comes back in the activity's permission result. If the activity has
            // already been collected, no request is made.
            ActivityCompat.requestPermissions(
                it,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
        }
    }

    /**
     * Location status updated callback. Starts or stops monitoring depending on the new
     * Location Services state, if this callback is allowed to do so.
     */
    override fun onLocationStatusUpdated(activated: Boolean) {
        val monitor = LocationMonitor.instance
        // Both flags default to false, so a callback built with defaults never starts or stops
        // monitoring.
        if (activated && startMonitoringAllowed) {
            monitor.start()
        } else if (!activated && stopMonitoringAllowed) {
            // stop() logs and returns if monitoring is not running, so repeated deactivation is
            // harmless.
            monitor.stop()
        }
    }
}
