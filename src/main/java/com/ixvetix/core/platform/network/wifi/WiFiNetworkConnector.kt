/*
 * Scans for Wi-Fi access points whose SSID begins with one of the given prefixes and connects to
 * the first match. startScan registers this receiver for scan-result broadcasts, starts a give-up
 * timer and requests a scan. Each scan-result broadcast either starts a connection or schedules
 * another scan. Above API P the connection is a network request whose callback binds the process
 * to the network and reports to the listener. On older versions an open WifiConfiguration is added
 * or reused and then enabled, and cancel clears the receiver and both jobs.
 */
package com.ixvetix.core.platform.network.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.common.ui.extensions.getLogTag
import com.ixvetix.core.WiFiState
import com.ixvetix.core.platform.device.DeviceInfoHandlerImpl
import com.ixvetix.core.platform.network.utils.NetworkCallbackWrapper
import com.ixvetix.core.platform.network.utils.NetworkUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The order of prefixes sets priority. With prefixes ["A","B"] and results "B1" then "A1", the
 * match for "A" comes first, so "A1" is chosen.
 */
class WiFiNetworkConnector(
    val wifiManager: WifiManager,
    val connectivityManager: ConnectivityManager,
    val listener: WiFiHandlerBase.WiFiInternalStateListener,
    val prefixes: List<String>
) : BroadcastReceiver() {

    @SuppressLint("NewApi")
    private val peerConnectionCallback = NetworkCallbackWrapper.create(object : ConnectivityManager.NetworkCallback() {
        private val LOG_TAG = LogUtils.generateLogTagName("WiFiNetworkConnector.NetworkCallback")
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Binding the process routes all of its sockets over the peer network until it is
            // unbound with null.
            connectivityManager.bindProcessToNetwork(network)
            listener.onPeerConnected(network)
            log.d(LOG_TAG, "Network is available: $network")
        }

        override fun onUnavailable() {
            super.onUnavailable()
            log.d(LOG_TAG, "onUnavailable")
            // Called when the request cannot be fulfilled. It tears down the request before
            // reporting Cancelled with an empty SSID.
            notifyListener(WiFiState.Cancelled, "")
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            log.d(LOG_TAG, "Network is lost: $network")
            // On loss the process is unbound and the request is dropped, but the listener is not
            // told.
            unregisterNetworkCallback()
        }

        private fun notifyListener(state: WiFiState, ssid: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val list = ArrayList<WifiNetworkSuggestion>()
                wifiManager.removeNetworkSuggestions(list)
            }
            unregisterNetworkCallback()
            listener.onStateChanged(state, ssid)
        }
    })

    private val log: ILogger = Log.getGlobalLogger()

    private val LOG_TAG = getLogTag(this)

    private val WIFI_SCAN_TIMEOUT_MS = 20000L
    private val WIFI_RESCAN_TIMEOUT_MS = 10000L

    /**
     * SupervisorJob keeps one failed job from cancelling the scope. Jobs run on Default threads,
     * which is why cancel and the rescan check share the connector's lock.
     */
    private val handlerScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Non-null only while this receiver is registered, so cancel unregisters at most once per
     * startScan.
     */
    private var receiverContext: Context? = null
    private var cancelJob: Job? = null
    private var scanJob: Job? = null

    @SuppressLint("SwitchIntDef")
    override fun onReceive(c: Context, intent: Intent) {
        log.d(LOG_TAG, "onReceive : $intent")
        when (intent.action) {
            WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> handleWifiScanResults(intent)
            else -> log.d(LOG_TAG, "Unhandled action : ${intent.action}")
        }
    }

    fun startScan(context: Context) {
        log.d(LOG_TAG, "Starting scan")
        cancelJob?.cancel()
        // Give-up timer. After 20 s it calls cancel, which also cancels this job. Nothing suspends
        // afterwards, so NotFound is still reported.
        cancelJob = handlerScope.launch {
            delay(WIFI_SCAN_TIMEOUT_MS)
            log.d(LOG_TAG, "Cancelling scan")
            cancel()
            listener.onStateChanged(WiFiState.NotFound, "")
        }
        receiverContext = context
        // Registered before startScan so that the resulting broadcast cannot be missed.
        receiverContext?.registerReceiver(this, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        // A refused scan request is retried by rescans, and the give-up timer still bounds the
        // whole attempt.
        if (!wifiManager.startScan()) {
            log.d(LOG_TAG, "Cannot starting scan, rescheduling new one")
            scheduleReScan()
        }
    }

    @Synchronized
    fun cancel() {
        log.d(LOG_TAG, "cancel()")
        receiverContext?.unregisterReceiver(this)
        receiverContext = null
        scanJob?.cancel()
        scanJob = null
        cancelJob?.cancel()
        cancelJob = null
    }

    private fun handleWifiScanResults(intent: Intent) {
        // A missing extra counts as success, so the cached results are read.
        val scanSuccess = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, true)
        if (!scanSuccess) {
            log.d(LOG_TAG, "handleWifiScanResults: scan was not successful")
            scheduleReScan()
            return
        }
        log.d(LOG_TAG, "handleWifiScanResults: successful scan received")
        try {
            val scanResults = wifiManager.scanResults
            // For each prefix, the first result whose SSID starts with it. Prefixes with no match
            // are dropped.
            val parsedResults: List<ScanResult> = prefixes.mapNotNull { prefix ->
                scanResults.find {
                    val ssid = it.SSID.stripSsidQuotes()
                    ssid.startsWith(prefix)
                }
            }
            parsedResults.firstOrNull()?.let { sResult ->
                log.d(LOG_TAG, "Network found : $sResult")
                // If the connection fails, no rescan is scheduled, so the pending give-up timer
                // later reports NotFound. On success, cancel stops scanning and the timer.
                if (!connectToSsid(sResult.SSID, sResult.BSSID)) {
                    log.w(LOG_TAG, "Cannot connect to ${sResult.SSID}!")
                } else {
                    cancel()
                }
            } ?: scheduleReScan()
        } catch (se: SecurityException) {
            log.d(LOG_TAG, "Failed to scan for networks: ${se.localizedMessage}")
        }
    }

    private fun scheduleReScan() {
        log.d(LOG_TAG, "Scheduling rescan")
        scanJob?.cancel()
        // This only re-requests a scan; its results arrive through onReceive. isActive is checked
        // under the lock, so a rescan cannot be rescheduled after cancel has cancelled this job.
        scanJob = handlerScope.launch {
            delay(WIFI_RESCAN_TIMEOUT_MS)
            log.d(LOG_TAG, "Starting scan")
            if (!wifiManager.startScan()) {
                log.d(LOG_TAG, "Cannot starting scan, rescheduling new one")
                synchronized(this@WiFiNetworkConnector) {
                    if (isActive) scheduleReScan()
                }
            }
        }
    }

    private fun String?.stripSsidQuotes() = DeviceInfoHandlerImpl.stripSsidQuotes(this)

    /**
     * A negative id means addNetwork failed and no configured network had the same SSID.
     */
    private fun enableNetworkAndConnect(networkId: Int): Boolean = if (networkId < 0) {
        val msg = "Called enableNetworkAndConnect with invalid id: $networkId"
        log.e(LOG_TAG, msg)
        LogUtils.logToCrashlytics(android.util.Log.ERROR, msg)
        false
    } else {
        // The result is that of reconnect, and it is reached only if enableNetwork succeeded.
        if (wifiManager.enableNetwork(networkId, /*attemptConnect=*/ true)) {
            log.d(LOG_TAG, "New network enabled ... reconnecting.")
            val result = wifiManager.reconnect()
            log.d(LOG_TAG, "New network enabled ... reconnecting :  ${if (result) "done" else "fails"}")
            result
        } else {
            log.d(LOG_TAG, "Network enabling fails.")
            false
        }
    }

    @SuppressLint("NewApi")
    private fun connectToSsid(ssid: String, bssid: String): Boolean {
        log.d(LOG_TAG, "connectToSsid: $ssid")

        // if already connected to the robot's ssid, return true
        if (ssid == NetworkUtils.getCurrentWifiInfo()?.ssid.stripSsidQuotes()) {
            log.d(LOG_TAG, "Already connected to $ssid")
            return true
        }

        if (ssid.isBlank()) {
            log.e(LOG_TAG, "connectToSsid: robot ssid is blank")
            return false
        }

        // From Q on, true only means the request was filed. The outcome arrives later through
        // onAvailable or onUnavailable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val specifier = WifiNetworkSpecifier.Builder().run {
                setSsid(ssid)
                build()
            }

            val request = NetworkRequest.Builder().run {
                addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                setNetworkSpecifier(specifier)
                build()
            }

            connectivityManager.requestNetwork(request, peerConnectionCallback)
            return true
        }

        // Legacy path: drop the current connection first so that reconnect moves to the new
        // network.
        wifiManager.disconnect()

        log.i(LOG_TAG, "Connecting to: $ssid")
        val newWifiConfig = WifiConfiguration().apply {
            // WifiConfiguration expects the SSID in double quotes. KeyMgmt.NONE configures an open
            // network with no password.
            SSID = "\"$ssid\""
            BSSID = bssid
            status = WifiConfiguration.Status.ENABLED
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }

        var addNetworkResult = wifiManager.addNetwork(newWifiConfig)
        if (addNetworkResult < 0) {
            // addNetwork failed - look for an already configured network with the same SSID
            // in WifiManager.configuredNetworks and reuse its network id
            val networks = wifiManager.configuredNetworks
            // Compared against the quoted SSID, because configured networks store it quoted as
            // well.
            val newWNet = networks.find { it.networkId >= 0 && it.SSID == newWifiConfig.SSID }

            if (newWNet != null) {
                newWNet.BSSID = bssid
                newWNet.status = WifiConfiguration.Status.ENABLED
                newWNet.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)

                wifiManager.updateNetwork(newWNet)

                // If nothing matched, addNetworkResult stays negative and enableNetworkAndConnect
                // returns false.
                addNetworkResult = newWNet.networkId
                log.d(LOG_TAG, "Joining existing network with id = $addNetworkResult")
            }
        } else {
            log.d(LOG_TAG, "New network created: id = $addNetworkResult")
        }

        return enableNetworkAndConnect(addNetworkResult)
    }

    @SuppressLint("NewApi")
    fun cancelConnectionToSsid() {
        // Does the same as unregisterNetworkCallback, but swallows exceptions such as the one
        // thrown when the callback is not registered.
        try {
            connectivityManager.bindProcessToNetwork(null)
            connectivityManager.unregisterNetworkCallback(peerConnectionCallback)
        } catch (e : Exception) {
            log.d(LOG_TAG,"Failed to unregisterNetworkCallback: ${e.localizedMessage}")
        }
    }

    @SuppressLint("NewApi")
    fun unregisterNetworkCallback() {
        // Exceptions propagate to the caller. The network callback itself calls this from onLost
        // and notifyListener.
        connectivityManager.bindProcessToNetwork(null)
        connectivityManager.unregisterNetworkCallback(peerConnectionCallback)
    }
}
