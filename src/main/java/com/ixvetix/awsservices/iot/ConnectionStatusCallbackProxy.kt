/*
 * Fans a single connection status event out to every session callback registered under a session
 * key. Each callback is held only through a weak reference, so the proxy does not keep it alive.
 */
package com.ixvetix.awsservices.iot

import com.ixvetix.awsservices.iot.mqttclient.AwsMqttClient
import com.ixvetix.common.logging.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Proxy class to manage the delegates for ConnectionStatusCallback
 */
internal class ConnectionStatusCallbackProxy : AwsMqttClient.ConnectionStatusCallback {

    private val statusCallbacks: MutableMap<String, WeakReference<AwsMqttClient.ConnectionStatusCallback>>

    init {
        statusCallbacks = ConcurrentHashMap<String, WeakReference<AwsMqttClient.ConnectionStatusCallback>>()
    }

    val isEmpty: Boolean
        get() = statusCallbacks.isEmpty()

    @Synchronized
    fun addCallback(sessionKey: String, connectionStatusCallback: AwsMqttClient.ConnectionStatusCallback) {
        statusCallbacks[sessionKey] =
                WeakReference<AwsMqttClient.ConnectionStatusCallback>(connectionStatusCallback)
    }

    @Synchronized
    fun removeCallback(sessionKey: String) {
        statusCallbacks.remove(sessionKey)
    }

    /**
     * Dispatch runs under the same lock as addCallback and removeCallback, so registrations wait
     * until every callback has been called.
     */
    @Synchronized
    override fun onConnectionStatusChanged(connectionStatus: AwsMqttClient.ConnectionStatus, exception: Throwable?) {
        Log.getGlobalLogger().d(LOG_TAG, "Received '$connectionStatus' with exception '$exception' for ${statusCallbacks.size} sessions")
        for (callbackRef in statusCallbacks.values) {
            val callback = callbackRef.get()
            // A callback that has already been garbage-collected is skipped, but its entry stays
            // until removeCallback, so isEmpty still counts it.
            callback?.onConnectionStatusChanged(connectionStatus, exception)
        }
    }

    companion object {
        private val LOG_TAG = "ConnectionStatusCallbackProxy"
    }
}
