/*
 * Adapts the pre-Q handler for Android Q and later. requestConnect never joins a network by SSID
 * and always reports NotFound. Wi-Fi detection checks the network's transport capabilities.
 */
package com.ixvetix.core.platform.network.wifi

import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import com.ixvetix.core.WiFiState

@RequiresApi(Build.VERSION_CODES.Q)
class WiFiHandlerQ(
    context: Context
) : WiFiHandlerPreQ(context) {

    override fun requestConnect(ssid: String): Boolean {
        wifiManager.removeNetworkSuggestions(ArrayList())
        // The result is always false, so callers must rely on the peer-connect path on these
        // versions.
        listener?.onStateChanged(WiFiState.NotFound, ssid)
        return false
    }

    override fun isWiFiNetwork(network: Network?): Boolean {
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }
}
