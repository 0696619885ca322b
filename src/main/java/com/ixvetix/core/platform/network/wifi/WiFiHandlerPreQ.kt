/*
 * Handles Wi-Fi connection requests and mDNS discovery for pre-Q Android through the deprecated
 * WifiManager configuration calls. A peer request replaces any running WiFiNetworkConnector with a
 * new one that scans for the given SSID prefixes and reports to the listener through a
 * WiFiInternalStateListener. A direct request uses a saved network configuration. Each mDNS
 * discovery is registered with its callback under a lock before it starts. assetsDiscovered later
 * takes that callback out and hands it the found addresses.
 */
package com.ixvetix.core.platform.network.wifi

import android.content.Context
import android.net.wifi.WifiConfiguration
import com.ixvetix.common.ui.extensions.getLogTag
import com.ixvetix.core.MDNSDiscoveryResultCallback
import com.ixvetix.core.WiFiState
import com.ixvetix.core.platform.discovery.MDNSServiceDiscovery
import com.ixvetix.core.platform.network.utils.NetworkUtils
import java.util.WeakHashMap

@Suppress("DEPRECATION")
open class WiFiHandlerPreQ(val context: Context) : WiFiHandlerBase(context),
    MDNSServiceDiscovery.AssetsDiscoveredCallback {

    /**
     * Null when no peer connection is in progress; each successful requestPeerConnect replaces it.
     */
    private var networkConnector: WiFiNetworkConnector? = null
    /**
     * Keyed by discovery instance, with weak keys; an entry is removed when its discovery reports
     * results.
     */
    private var mdnsServicesToCallbacksMap = WeakHashMap<MDNSServiceDiscovery, MDNSDiscoveryResultCallback?>()
    /**
     * Guards every access to mdnsServicesToCallbacksMap.
     */
    private val wifiHandlerLock = Object()

    override fun requestPeerConnect(ssidPrefixes: ArrayList<String>?): Boolean {
        if (!ssidPrefixes.isNullOrEmpty()) {
            // The previous connector is cancelled and dropped first, so only the newest request
            // keeps scanning.
            networkConnector?.apply {
                log.d(this@WiFiHandlerPreQ.getLogTag(), "Cancel ongoing peer connection request")
                cancel()
                cancelConnectionToSsid()
                networkConnector = null
            }
            // Without a listener no connector is created and the method returns false.
            listener?.let {
                networkConnector = WiFiNetworkConnector(
                    wifiManager,
                    connectivityManager,
                    WiFiInternalStateListener(it),
                    ssidPrefixes
                )
                networkConnector?.startScan(context)
                return true
            }
        } else {
            log.e(getLogTag(), "Cannot request peer connect with null or empty ssid prefix")
        }
        return false
    }

    override fun requestConnect(ssid: String): Boolean {
        val currentWifi = NetworkUtils.getCurrentWifiInfo()
        // The SSIDs are compared as exact strings, so the caller's ssid must use the same quoting
        // as the reported current SSID.
        if (ssid == currentWifi?.ssid) {
            log.d(getLogTag(), "Already connected to $ssid")
            return true
        }
        // try connect with configured network
        wifiManager.configuredNetworks.firstOrNull { it.SSID == ssid }
            ?.let {
                connectToNetwork(it)
                return true
            }
        // Reached only when the SSID is neither current nor saved.
        listener?.onStateChanged(WiFiState.NotFound, ssid)
        return false
    }

    override fun cancelPeerConnect() {
        networkConnector?.cancelConnectionToSsid()
    }

    /**
     * Disconnects, enables the saved network with disableOthers set to true, persists the
     * configuration, then reconnects.
     */
    @Suppress("DEPRECATION")
    private fun connectToNetwork(network: WifiConfiguration) {
        log.d(getLogTag(), "Disconnecting from current Wifi")
        wifiManager.disconnect()
        wifiManager.enableNetwork(network.networkId, true)
        wifiManager.saveConfiguration()
        log.d(getLogTag(), "Reconnecting to ${network.SSID}")
        wifiManager.reconnect()
    }

    override fun startMDNSDiscovery(
        searchServiceType: String?, searchDataKey: String?,
        discoveryDuration: Int, callback: MDNSDiscoveryResultCallback?
    ) {
        val mdnsServiceDiscovery = MDNSServiceDiscovery(
            searchServiceType, this, discoveryDuration
        )
        // The callback is registered before start(), so a result that arrives early still finds
        // it.
        synchronized(wifiHandlerLock) {
            mdnsServicesToCallbacksMap[mdnsServiceDiscovery] = callback
        }
        mdnsServiceDiscovery.start()
    }

    override fun cancelMDNSDiscovery() {
        synchronized(wifiHandlerLock) {
            // This only finishes the discoveries; the entries are removed only when
            // assetsDiscovered runs for each one.
            mdnsServicesToCallbacksMap.forEach {
                it.key.finish()
            }
        }
    }

    override fun assetsDiscovered(addressMap: MutableMap<String, Boolean>?, service: MDNSServiceDiscovery?) {
        val addresses = ArrayList<String>().apply {
            addressMap?.entries?.forEach {
                add(it.key)
            }
        }
        // The callback is read and removed under the lock but invoked outside it, so it fires at
        // most once per discovery; a null or unknown service yields no callback.
        val callback: MDNSDiscoveryResultCallback?
        synchronized(wifiHandlerLock) {
            callback = mdnsServicesToCallbacksMap[service]
            mdnsServicesToCallbacksMap.remove(service)
        }
        callback?.mdnsDiscoveryFinished(addresses)
    }

}
