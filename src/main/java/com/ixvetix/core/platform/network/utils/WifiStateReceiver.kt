/*
 * A single shared receiver, reached through getInstance, that forwards Wi-Fi network-state
 * broadcasts to a set of listeners. The first registerListener call made while an application is
 * known registers it for NETWORK_STATE_CHANGED_ACTION, and unregisterListener unregisters it once
 * the set is empty. Listener changes and the snapshot taken in onReceive share one lock.
 */
package com.ixvetix.core.platform.network.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import com.ixvetix.core.platform.authentication.AuthenticationUtils

/**
 * Tells its listeners of each Wi-Fi connection state change (NETWORK_STATE_CHANGED_ACTION). It
 * registers itself with the application context while it has listeners.
 */
class WifiStateReceiver private constructor() : BroadcastReceiver() {

    interface OnWifiStateChanged {
        fun wifiStateChanged(state: NetworkInfo.DetailedState, networkInfo: NetworkInfo)
        fun scanResultsAvailable(networkInfo: NetworkInfo)
    }

    /**
     * Insertion order is kept, so listeners hear events in the order they registered, and
     * registering the same listener twice keeps one entry.
     */
    private val listeners = LinkedHashSet<OnWifiStateChanged>()
    /**
     * Null while unregistered; it blocks a second registration and names the context to unregister
     * from.
     */
    private var registeredWith: Context? = null

    @Synchronized
    fun registerListener(listener: OnWifiStateChanged) {
        listeners.add(listener)
        val context = AuthenticationUtils.getApplication()
        // With no application yet, the listener is kept but the receiver stays unregistered until
        // a later call finds one.
        if (registeredWith == null && context != null) {
            context.registerReceiver(this, IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION))
            registeredWith = context
        }
    }

    @Synchronized
    fun unregisterListener(listener: OnWifiStateChanged) {
        listeners.remove(listener)
        // Removing an unknown listener from an empty set also lands here; registeredWith is null
        // then, so nothing is unregistered.
        if (listeners.isEmpty()) {
            registeredWith?.unregisterReceiver(this)
            registeredWith = null
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO) ?: return
        // Listeners may register or unregister during their callbacks, because those callbacks run
        // on this copy outside the lock.
        val current = synchronized(this) { listeners.toList() }
        current.forEach { it.wifiStateChanged(info.detailedState, info) }
    }

    companion object {
        private val instance = WifiStateReceiver()

        @JvmStatic
        fun getInstance(): WifiStateReceiver = instance
    }
}
