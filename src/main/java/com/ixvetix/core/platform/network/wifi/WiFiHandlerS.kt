/*
 * Reads Wi-Fi details on Android S and later from the WifiInfo carried as transportInfo in the
 * cached wifiNetworkCapabilities, and falls back to the parent handler when none is present.
 * getWifiNetwork first tries to pick the robot's network. It falls back to the active Wi-Fi
 * network or the last cached one.
 */
package com.ixvetix.core.platform.network.wifi

import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.os.Build
import androidx.annotation.RequiresApi
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.WiFiCurrentSecurityType
import com.ixvetix.core.platform.device.DeviceInfoHandlerImpl
import com.ixvetix.core.platform.network.utils.NetworkUtils

@RequiresApi(Build.VERSION_CODES.S)
class WiFiHandlerS(context: Context) : WiFiHandlerPreQ(context) {

    private val LOG_TAG = LogUtils.generateLogTagName("WiFiHandlerS")

    override fun getCurrentWifiInfo(): WifiInfo? {
        val network = getCurrentWiFiNetwork()
        // The WifiInfo comes from the capabilities of the network chosen by getCurrentWiFiNetwork,
        // not from WifiManager.
        return (wifiNetworkCapabilities[network]?.transportInfo as? WifiInfo)
            ?: super.getCurrentWifiInfo()
    }

    override fun getSsidByNetwork(network: Network): String {
        val wifiInfo = wifiNetworkCapabilities[network]?.transportInfo as? WifiInfo
        // A blank SSID or unknownSsid yields an empty string; otherwise the quotes are stripped.
        return wifiInfo?.ssid?.takeIf { it.isNotBlank() && it != unknownSsid }
            ?.let { DeviceInfoHandlerImpl.stripSsidQuotes(it) }
            ?: ""
    }


    override fun getCurrentSecurityType(): WiFiCurrentSecurityType {
        val securityType = getCurrentWifiInfo()?.currentSecurityType
        log.d(LOG_TAG, "securityType is $securityType")
        // Any other value, including null when no WifiInfo is available, maps to Unknown.
        return when (securityType) {
            WifiInfo.SECURITY_TYPE_OPEN -> WiFiCurrentSecurityType.Open
            WifiInfo.SECURITY_TYPE_WEP -> WiFiCurrentSecurityType.WEP
            WifiInfo.SECURITY_TYPE_PSK -> WiFiCurrentSecurityType.PSK
            WifiInfo.SECURITY_TYPE_SAE -> WiFiCurrentSecurityType.WPA3
            else -> WiFiCurrentSecurityType.Unknown
        }
    }

    override fun getIpAddress(): Int {
        return super.getIpAddress().let {
            // Zero means no address was found, so the capabilities of getWifiNetwork() are tried,
            // and the result stays 0 if those are missing too.
            return if (it == 0) {
                // fall back to the IP address reported by the wifi network capabilities
                getIpAddress(getWifiNetwork()) ?: 0
            } else it
        }
    }

    /**
     * Returns null when the network is not cached or has no WifiInfo.
     */
    fun getIpAddress(network: Network?): Int? {
        return (wifiNetworkCapabilities[network]?.transportInfo as? WifiInfo)?.ipAddress
    }

    fun getPossibleRobotWiFiNetwork(): Network? {
        // the best case is that the robot is the peer
        peerNetwork?.let { return it }
        // only one discovered wifi network
        val wifiNetworks = wifiNetworkCapabilities.filter { it.value?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true }
        // Example: with two Wi-Fi networks where only one has internet, this check fails and the
        // next one returns the other network.
        if (wifiNetworks.size == 1) {
            return wifiNetworks.entries.first().key
        }
        // only one wifi network without internet capability
        val noneInternetWifiNetworks = wifiNetworks.filter { it.value?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == false }
        if (noneInternetWifiNetworks.size == 1) {
            return noneInternetWifiNetworks.entries.first().key
        }
        // filter none robot wifi networks and pick the last discovered one
        return noneInternetWifiNetworks.entries.lastOrNull {
            null != (it.value?.transportInfo as? WifiInfo)?.ssid
                ?.takeIf { it.isNotBlank() && NetworkUtils.isRobotSsid(it) }
        }?.key
    }

    private fun getCurrentWiFiNetwork(): Network? {
        // The active network wins whenever it is Wi-Fi.
        val activeNetwork = connectivityManager.activeNetwork
        val activeNetworkCapability = connectivityManager.getNetworkCapabilities(activeNetwork)
        if (activeNetworkCapability?.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) == true
        ) {
            return activeNetwork
        }
        // try pick the last wifi network
        return wifiNetworkCapabilities.entries.lastOrNull {
            it.value?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }?.key
    }

    override fun getWifiNetwork(): Network? {
        // The robot heuristics take priority, so this can return a network other than the active
        // one.
        return getPossibleRobotWiFiNetwork() ?: getCurrentWiFiNetwork()
    }

}
