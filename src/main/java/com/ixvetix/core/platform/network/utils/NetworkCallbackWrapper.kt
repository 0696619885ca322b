package com.ixvetix.core.platform.network.utils

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

/**
 * A new callback object that forwards every event to the given one, so that one callback can be
 * registered more than once (ConnectivityManager refuses an object that is already registered).
 */
object NetworkCallbackWrapper {
    @JvmStatic
    fun create(callback: ConnectivityManager.NetworkCallback): ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = callback.onAvailable(network)
            override fun onLosing(network: Network, maxMsToLive: Int) = callback.onLosing(network, maxMsToLive)
            override fun onLost(network: Network) = callback.onLost(network)
            override fun onUnavailable() = callback.onUnavailable()
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
                callback.onCapabilitiesChanged(network, capabilities)
            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) =
                callback.onLinkPropertiesChanged(network, linkProperties)
            override fun onBlockedStatusChanged(network: Network, blocked: Boolean) =
                callback.onBlockedStatusChanged(network, blocked)
        }
}
