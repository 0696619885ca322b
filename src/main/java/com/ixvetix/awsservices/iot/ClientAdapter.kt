package com.ixvetix.awsservices.iot

import com.ixvetix.awsservices.iot.mqttclient.AwsIotSdkClient
import com.ixvetix.awsservices.iot.mqttclient.AwsMqttClient
import com.ixvetix.awsservices.iot.mqttclient.AwsMqttWebsocketClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener

/**
 * Adapter to the AWS MQTT Client. Currently in place to handle the subscriptions
 * from multiple logical session connections to a single AWS client.
 */
internal class ClientAdapter(shouldOverrideHostname: Boolean) {
    /**
     * One proxy receives status events from the single client and fans them out to every
     * registered session.
     */
    private val statusCallbackProxy = ConnectionStatusCallbackProxy()
    private val subscriptionsProxy = SubscriptionsProxy()

    /**
     * Action listeners of sessions that subscribed while the topic's request was pending, keyed by
     * topic. They are told that request's outcome.
     */
    private val postponedListeners = HashMap<String, MutableList<IMqttActionListener>>()

    /**
     * A hostname override selects the websocket client; otherwise the SDK client is used. Both
     * report through the same status proxy.
     */
    val client: AwsMqttClient =
            when (shouldOverrideHostname) {
                true -> {
                    AwsMqttWebsocketClient(statusCallbackProxy)
                }
                false -> {
                    AwsIotSdkClient(statusCallbackProxy)
                }
            }

    /**
     * Each session key holds one callback, so registering again with the same key replaces the
     * earlier one.
     */
    fun addCallback(sessionKey: String, connectionStatusCallback: AwsMqttClient.ConnectionStatusCallback) {
        statusCallbackProxy.addCallback(sessionKey, connectionStatusCallback)
    }

    fun hasCallbacks(): Boolean {
        return !statusCallbackProxy.isEmpty
    }

    fun removeCallback(sessionKey: String) {
        statusCallbackProxy.removeCallback(sessionKey)
    }

    fun hasPendingSubscriptions(topicFilter: String): Boolean {
        return subscriptionsProxy.hasPendingSubscriptions(topicFilter)
    }

    fun hasActiveSubscriptions(topicFilter: String): Boolean {
        return subscriptionsProxy.hasActiveSubscriptions(topicFilter)
    }

    fun addPendingSubscription(topicFilter: String, sessionKey: String) {
        subscriptionsProxy.addPendingSubscription(topicFilter, sessionKey)
    }

    fun addActiveSubscription(topicFilter: String, sessionKey: String) {
        subscriptionsProxy.addActiveSubscription(topicFilter, sessionKey)
    }

    /**
     * Moves the topic from pending to active. Returns the owning session key, or null if nothing
     * was pending.
     */
    fun confirmSubscription(topicFilter: String): String? {
        return subscriptionsProxy.confirmSubscription(topicFilter)
    }

    fun removePendingSubscription(topicFilter: String): String? {
        return subscriptionsProxy.removePendingSubscription(topicFilter)
    }

    fun removeActiveSubscription(topicFilter: String) {
        subscriptionsProxy.removeActiveSubscription(topicFilter)
    }

    @Synchronized
    fun postponeListener(topicFilter: String, actionListener: IMqttActionListener) {
        postponedListeners.getOrPut(topicFilter) { ArrayList() }.add(actionListener)
    }

    @Synchronized
    fun takePostponedListeners(topicFilter: String): List<IMqttActionListener> {
        return postponedListeners.remove(topicFilter) ?: emptyList()
    }
}
