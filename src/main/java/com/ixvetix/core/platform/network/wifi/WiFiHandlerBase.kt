/*
 * Tracks Android Wi-Fi networks through a ConnectivityManager callback registered in the
 * constructor, and reports Connected and Disconnected with an SSID to one WiFiStateListener. It
 * also answers SSID, gateway, IP and netmask queries from WifiManager, and sends UDP datagrams
 * over a socket bound to a Wi-Fi network when one is found. A network is reported Connected only
 * after onAvailable has seen it and its first capabilities update has arrived; the capabilities
 * are stored before the listener is called. onLost clears the network from every tracked structure
 * and reports Disconnected. sendUdpPacket returns at once and delivers replies, completion or
 * errors only through its callback on the IO dispatcher.
 */
package com.ixvetix.core.platform.network.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.NetworkAddress
import com.ixvetix.core.SendUdpPacketResultCallback
import com.ixvetix.core.WiFiCurrentSecurityType
import com.ixvetix.core.WiFiHandler
import com.ixvetix.core.WiFiIpAddressDetails
import com.ixvetix.core.WiFiState
import com.ixvetix.core.WiFiStateListener
import com.ixvetix.core.platform.device.DeviceInfoHandlerImpl
import com.ixvetix.core.platform.network.utils.NetworkCallbackWrapper

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A datagram longer than this many bytes is truncated by DatagramSocket.receive, so only its first
 * 1024 bytes reach the callback.
 */
private const val RECEIVE_BUFFER_SIZE = 1024

abstract class WiFiHandlerBase(context: Context) : WiFiHandler() {

    private val LOG_TAG = LogUtils.generateLogTagName("WiFiHandlerBase")

    protected val log: ILogger = Log.getGlobalLogger()

    protected val wifiManager: WifiManager

    protected val connectivityManager: ConnectivityManager

    protected val unknownSsid: String = "<unknown ssid>"

    // network reported by the peer connection; cleared when that network is lost
    protected var peerNetwork: Network? = null

    /**
     * Written on every capabilities update and removed in onLost, so it holds the latest
     * capabilities only for networks that have not been lost.
     */
    protected val wifiNetworkCapabilities = mutableMapOf<Network, NetworkCapabilities>()

    /**
     * Networks seen by onAvailable that have not yet had a capabilities update; it acts as a
     * one-shot gate so Connected fires once per availability, not on every capability change.
     */
    private val pendingNetworks = linkedSetOf<Network>()

    protected val networkCallback = NetworkCallbackWrapper.create(object :
        ConnectivityManager.NetworkCallback() {
        private val LOG_TAG =
            LogUtils.generateLogTagName("WiFiHandler.NetworkCallback")

        // Network is available, meaning the device is connected to a wireless AP. The SSID is
        // reported in onCapabilitiesChanged(..).
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            log.d(LOG_TAG, "Network is available: $network")
            // The network is only remembered here; nothing is reported until its capabilities
            // arrive.
            pendingNetworks.add(network)
        }

        // Called when the associated network's capabilities change
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Stored before the listener runs, so an override of getSsidByNetwork called below can
            // already read this entry.
            wifiNetworkCapabilities[network] = networkCapabilities
            log.d(LOG_TAG, "Network $network capabilities: $networkCapabilities")
            // Only the first update after onAvailable reports Connected. For example,
            // onAvailable(A), then two updates for A, give one Connected while the map is
            // refreshed twice.
            if (pendingNetworks.contains(network)) {
                pendingNetworks.remove(network)
                listener?.onStateChanged(WiFiState.Connected, getSsidByNetwork(network))
            }
        }

        // Called when a network disappears.
        // Consider this a Disconnect no matter what the reason
        override fun onLost(network: Network) {
            super.onLost(network)
            // The SSID is looked up before the capabilities entry is removed, so an override that
            // reads wifiNetworkCapabilities still finds it.
            val ssid = getSsidByNetwork(network)
            pendingNetworks.remove(network)
            wifiNetworkCapabilities.remove(network)
            // peerNetwork is cleared only when the lost network is that exact network.
            if (network == peerNetwork) {
                peerNetwork = null
            }
            log.d(
                LOG_TAG, "Network is lost: $network"
            )
            // Disconnected is sent even if Connected never was, e.g. when a network is lost before
            // any capabilities update.
            listener?.onStateChanged(WiFiState.Disconnected, ssid)
        }
    })

    init {
        wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Matches any network with Wi-Fi transport, not just the default network.
        val builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // setIncludeOtherUidNetworks exists only from API 31, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Also include networks belonging to other apps
            builder.setIncludeOtherUidNetworks(true)
        }
        // Callbacks can arrive before setWiFiStateListener is called; while listener is null,
        // those events are not delivered to anyone.
        connectivityManager.registerNetworkCallback(
            builder.build(),
            networkCallback
        )
    }

    /**
     * Tries getCurrentWifiInfo first, then WifiManager.connectionInfo when that gives null, blank
     * or the placeholder SSID. A real name is passed through
     * DeviceInfoHandlerImpl.stripSsidQuotes; otherwise the result is "".
     */
    override fun getCurrentSsid(): String {
        var connectedWifiSsid: String? = getCurrentWifiInfo()?.ssid
        if (connectedWifiSsid.isNullOrBlank() || connectedWifiSsid == unknownSsid) {
            // If the current WiFi info returns a null, blank or unknown SSID,
            // we try to get the SSID from the wifi connection info directly.
            connectedWifiSsid = wifiManager?.connectionInfo?.ssid ?: ""
        }
        // Both an empty fallback and a fallback that is still the placeholder end up as "".
        return if (connectedWifiSsid.isNotEmpty() && connectedWifiSsid != unknownSsid) {
            DeviceInfoHandlerImpl.stripSsidQuotes(connectedWifiSsid)
        } else
            ""
    }

    /**
     * Formats the DHCP gateway as a dotted IPv4 string; the result is "" only when dhcpInfo is
     * null.
     */
    override fun getDefaultWiFiGateway(): String {
        return wifiManager.dhcpInfo?.let {
            Formatter.formatIpAddress(it.gateway)
        } ?: ""
    }

    // listener for general Wifi states (Connected, Disconnected, etc.)
    protected var listener: WiFiStateListener? = null

    /**
     * The base class never determines the security type.
     */
    override fun getCurrentSecurityType(): WiFiCurrentSecurityType = WiFiCurrentSecurityType.Unknown


    /**
     * Only one listener is kept: a new one replaces the old, and null stops notifications.
     */
    override fun setWiFiStateListener(listener: WiFiStateListener?) {
        this.listener = listener
    }

    /**
     * Because the base returns "", Connected and Disconnected events carry an empty SSID unless a
     * subclass overrides this.
     */
    open fun getSsidByNetwork(network: Network): String {
        return ""
    }

    /**
     * timeout is in milliseconds and is used both as the socket receive timeout and as the
     * broadcast collection window. Each reply goes to onReceive; the session ends with
     * onUdpSessionFinished or onSendUpdPacketError.
     */
    override fun sendUdpPacket(
        isBroadcast: Boolean,
        dataToSend: String,
        networkAddress: NetworkAddress,
        timeout: Int,
        callback: SendUdpPacketResultCallback,
    ) {

        // Runs in GlobalScope, so the work is tied to no caller lifecycle and keeps running after
        // this method returns.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // use closes the socket on every path, including exceptions thrown by send or
                // receive.
                createSocket().use { socket ->
                    socket.broadcast = isBroadcast
                    // A timeout of 0 disables the socket timeout, so receive can then wait
                    // indefinitely.
                    socket.soTimeout = timeout // stops from blocking forever
                    val buffer = ByteArray(RECEIVE_BUFFER_SIZE)

                    // Kotlin's toByteArray encodes as UTF-8 by default.
                    val sendPacketBytes: ByteArray = dataToSend.toByteArray()
                    val sendPacketBytesLength = sendPacketBytes.size
                    // getByName may resolve a host name; an UnknownHostException falls to the
                    // generic Exception branch below.
                    val requestPacket =
                        DatagramPacket(
                            sendPacketBytes,
                            sendPacketBytesLength,
                            InetAddress.getByName(networkAddress.host()),
                            networkAddress.port()
                        )

                    socket.send(requestPacket)
                    // Stays -1 until a broadcast reply has been handled, which lets the timeout
                    // handler tell "no reply at all" from "timed out after some replies".
                    var receieveDurationInMilliseconds: Long = -1

                    try {
                        val receieveStartTimeInMilliseconds = System.currentTimeMillis()
                        // block until receive
                        if (isBroadcast) {
                            // Each receive may wait the full timeout, and the loop continues while
                            // elapsed time is below timeout. With timeout 500 and a reply at 300
                            // ms, another receive starts and can wait until about 800 ms.
                            do {
                                val responsePacket = DatagramPacket(buffer, buffer.size)
                                socket.receive(responsePacket)
                                // The reply is reported with the sender's host but the request's
                                // port, not the sender's source port.
                                callback.onReceive(
                                    responseStringFromUdpPacket(responsePacket),
                                    NetworkAddress.networkAddressForHostWithPort(
                                        responsePacket.address.hostAddress,
                                        networkAddress.port()
                                    )
                                )
                                // stop once the receive timeout has elapsed
                                val timeNowInMilliseconds = System.currentTimeMillis()
                                receieveDurationInMilliseconds =
                                    timeNowInMilliseconds - receieveStartTimeInMilliseconds
                            } while (
                                receieveDurationInMilliseconds < timeout
                            )
                        } else {
                            // block until receive
                            val responsePacket = DatagramPacket(buffer, buffer.size)
                            // In unicast mode only one reply is read and reported with the
                            // original address.
                            socket.receive(responsePacket)
                            callback.onReceive(
                                responseStringFromUdpPacket(responsePacket),
                                networkAddress
                            )
                        }
                        // Reached after a unicast reply, or when the broadcast loop ends because
                        // elapsed time reached timeout.
                        callback.onUdpSessionFinished(networkAddress)

                    } catch (e: SocketTimeoutException) {
                        // A broadcast that got at least one reply finishes normally. A unicast
                        // timeout, or a broadcast with no reply, becomes error code 3.
                        if (isBroadcast && receieveDurationInMilliseconds >= 0) {
                            // this is okay on broadcast
                            callback.onUdpSessionFinished(networkAddress)
                        } else
                            callback.onSendUpdPacketError(
                                com.ixvetix.core.Error.create(
                                    3,
                                    e.message,
                                    HashMap()
                                ),
                                networkAddress
                            )
                    }
                }
            } catch (se: SocketException) {
                // Covers bind failures from createSocket as well as send and receive socket
                // errors; reported with code 0.
                val msg = "Socket Exception while attempting send datagram " + se.message

                log.pii(LOG_TAG, "$msg for address ${networkAddress.host()}", msg)

                callback.onSendUpdPacketError(
                    com.ixvetix.core.Error.create(
                        0,
                        se.message,
                        HashMap()
                    ),
                    networkAddress
                )
            } catch (ex: Exception) {
                // Any other failure, such as an unresolved host, is also reported with code 0.
                val msg =
                    "Exception while attempting send datagram, did we lose the WiFi connection? ${ex.message}"
                log.pii(LOG_TAG, "$msg for address ${networkAddress.host()}", msg)

                callback.onSendUpdPacketError(
                    com.ixvetix.core.Error.create(
                        0,
                        ex.message,
                        HashMap()
                    ),
                    networkAddress
                )
            }
        }
    }

    /**
     * Binding routes the traffic over the Wi-Fi network even when another network is the default.
     * If none is found, the socket is returned unbound and follows default routing.
     */
    private fun createSocket(): DatagramSocket {
        val socket = DatagramSocket()

        val network = getWifiNetwork()
        if (network != null) {
            try {
                network.bindSocket(socket)
            } catch (e: Exception) {
                // Closed here because the caller's use block never receives a socket whose binding
                // failed.
                socket.close()
                throw e
            }
        } else {
            log.e(LOG_TAG, "Cannot bind socket to WiFi network, network not available!")
        }
        return socket
    }

    /**
     * Decodes only the received length from the packet's offset, since the shared buffer may hold
     * bytes from a longer earlier reply.
     */
    private fun responseStringFromUdpPacket(udpPacket: DatagramPacket): String {
        // strip NUL characters
        return String(udpPacket.data, udpPacket.offset, udpPacket.length, Charsets.UTF_8).replace("\u0000", "")
    }

    /**
     * IPv4 address as an int with the first octet in the lowest byte, the order the byte loops
     * below read it in.
     */
    open fun getIpAddress(): Int {
        return wifiManager.dhcpInfo.ipAddress
    }

    override fun getWiFiIpAddressDetails(): WiFiIpAddressDetails {
        val dhcp = wifiManager.dhcpInfo

        val ip = getIpAddress()
        val netmask = if (dhcp.netmask > 0) dhcp.netmask else computeNetmaskFromIpv4Address(ip)

        val quads = ByteArray(4)
        // Byte k of the int becomes octet k; for example, 0x00FFFFFF gives 255.255.255.0.
        for (k in 0..3) quads[k] = (netmask shr k * 8 and 0xFF).toByte()

        val machineNetmask = InetAddress.getByAddress(quads).hostAddress

        val ipQuads = ByteArray(4)
        for (k in 0..3) ipQuads[k] = (ip shr k * 8 and 0xFF).toByte()

        val machineIpAddress = InetAddress.getByAddress(ipQuads).hostAddress

        return WiFiIpAddressDetails(machineIpAddress, machineNetmask)

    }

    /**
     * Builds the mask in the same low-byte-first layout: a prefix of 24 sets bits 0 to 23, giving
     * 0x00FFFFFF, i.e. 255.255.255.0. The first interface address with a prefix from 0 to 32 wins,
     * and 0 is returned if none matches or a lookup fails.
     */
    private fun computeNetmaskFromIpv4Address(ipv4Address: Int): Int {
        var mask = 0

        val addressQuads = ByteArray(4)
        for (quad in 0..3) {
            addressQuads[quad] = (ipv4Address shr quad * 8 and 0xFF).toByte()
        }

        try {
            val addr = InetAddress.getByAddress(addressQuads)

            // Null when no interface carries this address; the mask then stays 0.
            val nif = NetworkInterface.getByInetAddress(addr)
            if (nif != null) {
                if (nif.getInterfaceAddresses().isNotEmpty()) {
                    for (ifAddr in nif.interfaceAddresses) {
                        val netmaskBitLen = ifAddr.networkPrefixLength
                        if (netmaskBitLen < 0 || netmaskBitLen > 32) {
                            continue
                        }
                        for (bit in 0 until netmaskBitLen) {
                            mask = mask or (1 shl bit)
                        }
                        break
                    }
                }
            }
        } catch (e1: SocketException) {
            log.e(LOG_TAG, "Cannot get DHCP netmask [1]: ${e1.message}")
            return 0
        } catch (e2: UnknownHostException) {
            log.e(LOG_TAG, "Cannot get DHCP netmask [2]: ${e2.message}")
            return 0
        }

        return mask
    }

    /**
     * Prefers the active network if it is Wi-Fi; otherwise takes the first Wi-Fi network in
     * allNetworks, or null if there is none.
     */
    open fun getWifiNetwork(): Network? {
        var activeNetwork = connectivityManager.activeNetwork

        if (!isWiFiNetwork(activeNetwork)) {
            connectivityManager.allNetworks.forEach {
                if (isWiFiNetwork(it)) {
                    activeNetwork = it
                    return activeNetwork
                }
            }
            return null
        }

        return activeNetwork
    }

    open fun isWiFiNetwork(network: Network?): Boolean {
        return connectivityManager.getNetworkInfo(network)?.type == ConnectivityManager.TYPE_WIFI
    }

    open fun getCurrentWifiInfo(): WifiInfo? {
        return wifiManager.connectionInfo
    }

    /**
     * Forwards state changes unchanged to the wrapped listener. As an inner class it can also set
     * the outer handler's peerNetwork, which onLost clears again.
     */
    inner class WiFiInternalStateListener(val listener: WiFiStateListener) :
        WiFiStateListener() {
        override fun onStateChanged(state: WiFiState, ssid: String) {
            listener.onStateChanged(state, ssid)
        }

        fun onPeerConnected(network: Network) {
            peerNetwork = network
        }
    }
}
