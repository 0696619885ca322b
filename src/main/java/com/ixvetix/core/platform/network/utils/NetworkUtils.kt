/*
 * Reads the phone's Wi-Fi state through the system WifiManager and ConnectivityManager, both
 * looked up from the application that AuthenticationUtils returns, so while there is no
 * application the helpers fall back to null, false, "0 s" or empty text. SSIDs come back from the
 * system wrapped in double quotes, and the helpers strip one pair before checking or returning
 * them. isPhoneConnectedToRobotSoftAP chains getCurrentWifiInfo, isValidSsid and AssetSSID's
 * SoftAP check, while the remaining helpers turn network details into text for logs.
 */
package com.ixvetix.core.platform.network.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Patterns
import com.ixvetix.core.AssetSSID
import com.ixvetix.core.platform.authentication.AuthenticationUtils

/**
 * The phone's Wi-Fi as the app needs it: current network, robot SoftAP checks, and text for logs.
 */
object NetworkUtils {
    /**
     * Compared after the quotes are stripped, so this text is rejected whether or not it was
     * quoted.
     */
    private const val UNKNOWN_SSID = "<unknown ssid>"

    /**
     * The as? cast gives null instead of throwing when the service is missing or is not a
     * WifiManager.
     */
    private fun wifiManager(): WifiManager? =
        AuthenticationUtils.getApplication()?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getCurrentWifiInfo(): WifiInfo? = wifiManager()?.connectionInfo

    /** False for null, empty and the system's placeholder for a hidden or unknown SSID. */
    @JvmStatic
    fun isValidSsid(ssid: String?): Boolean {
        // removeSurrounding strips a quote only when both ends carry one, so "\"Home\"" becomes
        // Home while a lone leading quote stays, and "\"\"" becomes empty and fails isNotBlank.
        val name = ssid?.removeSurrounding("\"") ?: return false
        return name.isNotBlank() && name != UNKNOWN_SSID && name != "0x"
    }

    /**
     * The !! cannot fail because isValidSsid has already returned false for null, and the quotes
     * are stripped again because isValidSsid does not hand back the stripped name.
     */
    @JvmStatic
    fun isRobotSsid(ssid: String?): Boolean =
        isValidSsid(ssid) && AssetSSID.create(ssid!!.removeSurrounding("\"")).isAssetSoftAPNetwork

    /**
     * matches() needs the whole text to fit WEB_URL, so a URL embedded in other words fails.
     */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = !url.isNullOrBlank() && Patterns.WEB_URL.matcher(url).matches()

    /**
     * False both when there is no Wi-Fi info and when the current network is not a robot's.
     */
    @JvmStatic
    fun isPhoneConnectedToRobotSoftAP(): Boolean = isRobotSsid(getCurrentWifiInfo()?.ssid)

    @JvmStatic
    fun getPhoneWifiSsid(): String? = getCurrentWifiInfo()?.ssid?.removeSurrounding("\"")

    /**
     * A lease of 3600 gives "3600 s".
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getPhoneWifiDHCPLease(): String = "${wifiManager()?.dhcpInfo?.leaseDuration ?: 0} s"

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getActiveWifiNetworkInfo(): String? {
        // The connectivity service is looked up on the application itself, not on its
        // applicationContext as wifiManager does.
        val cm = AuthenticationUtils.getApplication()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.toString()
    }

    /**
     * Each scan result becomes one tab-separated line, such as "Home\taa:bb:cc:dd:ee:ff\t-60
     * dBm\t2412 MHz".
     */
    @JvmStatic
    fun getAvailableWifiNetworksInfo(): String =
        wifiManager()?.scanResults.orEmpty().joinToString("\n") { "${it.SSID}\t${it.BSSID}\t${it.level} dBm\t${it.frequency} MHz" }
}
