/*
 * A single shared detector registers one broadcast receiver with the application when the first
 * listener is added. From then on it passes a reason string to every listener when the screen
 * turns off or the device enters idle mode. Listeners are kept in a set, so adding the same
 * listener twice has no extra effect.
 */
package com.ixvetix.home.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import com.ixvetix.core.platform.application.AppUtils

/**
 * Tells its listeners when the device goes into standby: idle (doze) mode or the screen turned off.
 */
class StandbyModeDetector private constructor() {

    fun interface OnStandbyModeChanged {
        fun standbyModeActivated(reason: String)
    }

    private val listeners = mutableSetOf<OnStandbyModeChanged>()
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val reason = when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> "screen off"
                // An idle mode change is passed on only when idle mode is now on; leaving idle
                // mode gives null, and the early return follows.
                PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED ->
                    if ((context.getSystemService(Context.POWER_SERVICE) as PowerManager).isDeviceIdleMode) "device idle" else null
                else -> null
            } ?: return
            // The listeners are copied before the loop, so a listener that registers another
            // during its callback does not disturb the iteration.
            listeners.toList().forEach { it.standbyModeActivated(reason) }
        }
    }

    @Synchronized
    fun registerListener(listener: OnStandbyModeChanged) {
        listeners.add(listener)
        if (!registered) {
            // If the application is not yet available, nothing is registered and registered stays
            // false, so a later registerListener call tries again; the listener is kept either
            // way.
            AppUtils.getApp()?.let {
                it.registerReceiver(receiver, IntentFilter().apply {
                    addAction(Intent.ACTION_SCREEN_OFF)
                    addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
                })
                registered = true
            }
        }
    }

    companion object {
        private val instance = StandbyModeDetector()

        @JvmStatic
        fun getInstance(): StandbyModeDetector = instance
    }
}
