/*
 * Shares one MQTT client among several logical sessions, each identified by a session key.
 * Connection status from the client goes to a ConnectionStatusCallbackProxy, which forwards it to
 * every registered session callback. Per-topic subscription state is kept in a SubscriptionsProxy,
 * which records the session key a pending or active subscription belongs to. The adapter also
 * holds, per topic, the action listeners waiting on a pending request and the message listeners of
 * every subscribed session, so one client subscription can serve many sessions.
 */
package com.ixvetix.awsservices.iot

import com.ixvetix.awsservices.iot.mqttclient.AwsIotSdkClient
import com.ixvetix.awsservices.iot.mqttclient.AwsMqttClient
import com.ixvetix.awsservices.iot.mqttclient.AwsMqttWebsocketClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttMessageListener

/**
 * Adapter to the AWS MQTT Client. Currently in place to handle the subscriptions
 * from multiple logical session connections to a single AWS client.
 */
internal class ClientAdapter(shouldOverrideHostname: Boolean) {
    private val statusCallbackProxy = ConnectionStatusCallbackProxy()
    private val subscriptionsProxy = SubscriptionsProxy()

    /**
     * Action listeners of sessions that subscribed while the topic's request was pending, keyed by
     * topic. They are told that request's outcome.
     */
    private val postponedListeners = HashMap<String, MutableList<IMqttActionListener>>()

    /**
     * Message listeners of the sessions subscribed to each topic, keyed by topic and then by session
     * key. The topic's single subscription on the client hands each message to all of them.
     */
    private val messageListeners = HashMap<String, MutableMap<String, IMqttMessageListener?>>()

    /**
     * The websocket client is used when shouldOverrideHostname is true and the SDK client
     * otherwise; both report to the same status proxy, so sessions get status events the same way
     * with either client.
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
     * Moves the topic's pending session key to active and returns it, or returns null and changes
     * nothing when no request is pending.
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

    /**
     * These maps are guarded by the adapter's own monitor, which is separate from the lock
     * SubscriptionsProxy uses for subscription state.
     */
    @Synchronized
    fun postponeListener(topicFilter: String, actionListener: IMqttActionListener) {
        postponedListeners.getOrPut(topicFilter) { ArrayList() }.add(actionListener)
    }

    @Synchronized
    fun takePostponedListeners(topicFilter: String): List<IMqttActionListener> {
        // Removing the entry means each postponed listener is handed out only once; a topic with
        // none yields an empty list.
        return postponedListeners.remove(topicFilter) ?: emptyList()
    }

    @Synchronized
    fun addMessageListener(topicFilter: String, sessionKey: String, messageListener: IMqttMessageListener?) {
        // A second call for the same topic and session replaces the earlier listener, and a null
        // listener still counts as a subscribed session.
        messageListeners.getOrPut(topicFilter) { HashMap() }[sessionKey] = messageListener
    }

    @Synchronized
    fun removeMessageListener(topicFilter: String, sessionKey: String) {
        messageListeners[topicFilter]?.remove(sessionKey)
    }

    @Synchronized
    fun removeMessageListeners(sessionKey: String) {
        // Inner maps left empty stay in place, and hasSubscribedSessions then reports false for
        // that topic.
        messageListeners.values.forEach { it.remove(sessionKey) }
    }

    @Synchronized
    fun hasSubscribedSessions(topicFilter: String): Boolean {
        return messageListeners[topicFilter]?.isNotEmpty() == true
    }

    @Synchronized
    fun getMessageListeners(topicFilter: String): List<IMqttMessageListener> {
        // Null listeners are dropped here: with session A holding a listener and session B holding
        // null on one topic, hasSubscribedSessions is true but this returns a single listener.
        return messageListeners[topicFilter]?.values?.filterNotNull() ?: emptyList()
    }
}
