package com.ixvetix.awsservices.iot;

import com.amazonaws.logging.LogFactory;
import com.ixvetix.awsservices.iot.mqttclient.AwsMqttClient;
import com.ixvetix.awsservices.utils.AwsLogFactory;
import com.ixvetix.common.logging.ILogger;
import com.ixvetix.common.logging.Log;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Provides proxy API to connect to IoT broker.
 * It has the following goals:
 *  - Send a single subscribe request per topic and client,
 *    shared by all sessions subscribed to that topic
 *  - Single instance is used for all callers
 */
public class AwsIotBrokerConnectionProxy {
    private static final String LOG_TAG = "AwsIotBrokerConnProxy";
    /**
     * Cleared by releaseInstance once the last client is removed, so a later getInstance builds a
     * new proxy and registers the log factory again.
     */
    private static AwsIotBrokerConnectionProxy sInstance;

    private final ILogger mLog;
    /**
     * Keyed by clientKey. One adapter, and so one MQTT client, is shared by every session using
     * that key. This is a plain HashMap because every access runs inside this instance's
     * synchronized methods.
     */
    private final Map<String, ClientAdapter> mClientAdapters;

    private AwsIotBrokerConnectionProxy() {
        mLog = Log.getGlobalLogger();
        mClientAdapters = new HashMap<>();
        // Routes AWS SDK logging through AwsLogFactory. This runs each time a new instance is
        // created.
        LogFactory.setExternalLogFactory(new AwsLogFactory());

        mLog.d(LOG_TAG, String.format("init %d", hashCode()));
    }

    /**
     * Provide single instance for AwsIotBrokerConnectionProxy
     * @return - single instance
     */
    public static synchronized AwsIotBrokerConnectionProxy getInstance() {
        if (sInstance == null) {
            sInstance = new AwsIotBrokerConnectionProxy();
        }
        return sInstance;
    }

    /**
     * Release the AwsIotBrokerConnectionProxy object
     */
    private static synchronized void releaseInstance() {
        if (sInstance != null) {
            sInstance.mLog.d(LOG_TAG, String.format("deinit %d", sInstance.hashCode()));
        }
        sInstance = null;
    }

    /**
     * Client calls to publish data to the IoT broker
     * @param clientKey
     * @param sessionKey
     * @param topic
     * @param payload
     * @param qos
     * @param actionListener
     * @throws MqttException
     */
    public synchronized void publishToTopic(String clientKey,
                                            String sessionKey,
                                            String topic,
                                            String payload,
                                            int qos,
                                            IMqttActionListener actionListener) throws MqttException {
        // An unknown clientKey is only logged. Neither publish nor actionListener is called in
        // that case.
        ClientAdapter clientAdapter = mClientAdapters.get(clientKey);

        if (clientAdapter != null) {
            clientAdapter
                .getClient()
                .publishToTopic(topic, payload, qos, actionListener);
        } else {
            mLog.w(LOG_TAG, String.format("publish: Requested client %s for sessionKey %s is not found",
                    clientKey, sessionKey));
        }
    }

    /**
     * Register client subscription for a specific topic and message listener.
     * Only a single subscription request is sent unless the client
     * sends the unsubscribe request first.
     * Subsequent subscription requests are automatically acknowledged
     * @param clientKey
     * @param sessionKey
     * @param topicFilter
     * @param qos
     * @param actionListener
     * @param messageListener
     * @throws MqttException
     */
    public synchronized void subscribeToTopic(final String clientKey,
                                              String sessionKey,
                                              final String topicFilter,
                                              final int qos,
                                              final IMqttActionListener actionListener,
                                              IMqttMessageListener messageListener) throws MqttException {
        // Null sessionKey or topicFilter throws before any adapter state changes.
        if (sessionKey == null) {
            throw new MqttException(new Exception("subscribe: Null sessionKey"));
        }

        if (topicFilter == null) {
            throw new MqttException(new Exception("subscribe: Null topicFilter"));
        }

        final ClientAdapter clientAdapter = mClientAdapters.get(clientKey);

        if (clientAdapter != null) {
            // Every session's message listener gets the topic's messages.
            clientAdapter.addMessageListener(topicFilter, sessionKey, messageListener);
            // Three cases. If the topic is already active, the session is recorded and
            // acknowledged at once. If a request is pending, nothing is sent and the session is
            // acknowledged with that request's outcome. Otherwise one subscribe request is sent
            // for the topic.
            if (clientAdapter.hasActiveSubscriptions(topicFilter)) {
                // Adding extra session
                clientAdapter.addActiveSubscription(topicFilter, sessionKey);
                // Already subscribed, send ack right away
                mLog.d(LOG_TAG, "subscribe: Client %s already has subscription to %s",
                        clientKey, topicFilter);

                // The token is null because no broker round trip happens for an extra session.
                actionListener.onSuccess(null);
            } else if (clientAdapter.hasPendingSubscriptions(topicFilter)){
                // Postpone other callbacks
                clientAdapter.postponeListener(topicFilter, actionListener);
                mLog.d(LOG_TAG, "subscribe: Client %s has pending subscriptions to %s",
                        clientKey, topicFilter);
            } else {
                // The topic is marked pending before the request goes out, so a second session
                // subscribing meanwhile takes the pending branch instead of sending another
                // request.
                clientAdapter.addPendingSubscription(topicFilter, sessionKey);
                // Still not subscribed to the topic

                clientAdapter
                    .getClient()
                    .subscribeToTopic(topicFilter, qos, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken token) {
                            // This runs later from the MQTT client's callback, outside this
                            // proxy's lock. A null result from confirmSubscription only logs and
                            // acknowledges nothing.
                            if (clientAdapter.confirmSubscription(topicFilter) != null) {
                                // Acknowledge previous call
                                actionListener.onSuccess(token);
                                for (IMqttActionListener postponed : clientAdapter.takePostponedListeners(topicFilter)) {
                                    postponed.onSuccess(token);
                                }
                            } else {
                                mLog.w(LOG_TAG, "subscribe.onSuccess: Client %s - empty callbacks for %s",
                                        clientKey, topicFilter);
                            }
                        }

                        @Override
                        public void onFailure(IMqttToken token, Throwable exception) {
                            if (clientAdapter.removePendingSubscription(topicFilter) != null) {
                                // Notify callback
                                if (exception == null) {
                                    // The caller's onFailure always receives a non-null Throwable.
                                    exception = new MqttException(new Exception("Unknown subscription failure"));
                                }

                                actionListener.onFailure(token, exception);
                                for (IMqttActionListener postponed : clientAdapter.takePostponedListeners(topicFilter)) {
                                    postponed.onFailure(token, exception);
                                }
                            } else {
                                mLog.w(LOG_TAG, "subscribe.onFailure: Client %s has no callback for %s",
                                        clientKey, topicFilter);
                            }
                        }
                    }, (topic, message) -> {
                        for (IMqttMessageListener listener : clientAdapter.getMessageListeners(topicFilter)) {
                            listener.messageArrived(topic, message);
                        }
                    });
            }
        } else {
            // An unknown clientKey is only logged, and no listener is called.
            mLog.w(LOG_TAG, "subscribe: Requested client %s for sessionKey %s is not found",
                    clientKey, sessionKey);
        }
    }

    /**
     * Remove the registered subscription for a specific topic.
     * Client should perform subscribeToTopic() - unsubscribe() sequence exactly once
     * @param clientKey
     * @param sessionKey
     * @param topicFilter
     * @throws MqttException
     */
    public synchronized void unsubscribe(String clientKey,
                                         String sessionKey,
                                         String topicFilter) throws MqttException {
        if (sessionKey == null) {
            throw new MqttException(new Exception("subscribe: Null sessionKey is passed"));
        }

        if (topicFilter == null) {
            throw new MqttException(new Exception("subscribe: Null topicFilter"));
        }

        ClientAdapter clientAdapter = mClientAdapters.get(clientKey);

        if (clientAdapter != null) {
            // This session's entries are removed before the check below, and the topic's pending
            // and active entries with the last session's, so the broker-level unsubscribe depends
            // only on what other sessions still hold.
            clientAdapter.removeMessageListener(topicFilter, sessionKey);
            if (!clientAdapter.hasSubscribedSessions(topicFilter)) {
                clientAdapter.removePendingSubscription(topicFilter);
                clientAdapter.removeActiveSubscription(topicFilter);
            }

            // The broker unsubscribe is sent only when no pending or active subscription to this
            // topic remains on the client.
            if (!clientAdapter.hasPendingSubscriptions(topicFilter)
                    && !clientAdapter.hasActiveSubscriptions(topicFilter)) {
                // No more active or pending subscriptions
                clientAdapter
                    .getClient()
                    .unsubscribe(topicFilter);
            } else {
                // Other sessions may still subscribe to these topics
                mLog.d(LOG_TAG, String.format("unsubscribe: Client %s still has other subscriptions to %s",
                        clientKey, topicFilter));
            }
        } else {
            mLog.w(LOG_TAG, String.format("unsubscribe: Requested client %s for sessionKey %s is not found",
                    clientKey, sessionKey));
        }
    }

    /**
     * Connect to the IoT broker using passed parameters
     * @param clientKey
     * @param sessionKey
     * @param brokerUrl
     * @param clientId
     * @param authorizerName
     * @param authorizerSignature
     * @param irobotAuth
     * @param hostName
     * @param callback
     * @throws MqttException
     */
    public synchronized void connect(String clientKey,
                                     String sessionKey,
                                     String brokerUrl,
                                     String clientId,
                                     String authorizerName,
                                     String authorizerSignature,
                                     String irobotAuth,
                                     String hostName,
                                     AwsMqttClient.ConnectionStatusCallback callback) throws MqttException {
        // An empty hostName counts as absent. The flag matters only when a new adapter is created;
        // an existing adapter keeps the value it was built with.
        boolean hasHostName = hostName != null && !hostName.isEmpty();

        // Init client
        ClientAdapter clientAdapter = initClientAdapter(clientKey, sessionKey, hasHostName, callback);
        AwsMqttClient client = clientAdapter.getClient();

        // If the client is already connected, this session is told Connected at once and no broker
        // call is made. Otherwise the status arrives later through the client's callbacks.
        if (client.isConnected()) {
            mLog.d(LOG_TAG, "connect: Client %s is already connected for sessionKey %s", clientKey, sessionKey);
            // Notify callback
            callback.onConnectionStatusChanged(AwsMqttClient.ConnectionStatus.Connected, null);
        } else {
            // Do not connect to the broker directly
            // Let the AwsMqttClient do required validation
            client.connect(brokerUrl,
                    clientId,
                    authorizerName,
                    authorizerSignature,
                    irobotAuth,
                    hostName);
        }
    }

    /**
     * Initialize ClientAdapter object
     * @param clientKey
     * @param sessionKey
     * @param hasHostName
     * @param callback
     * @return
     */
    private ClientAdapter initClientAdapter(final String clientKey,
                                            final String sessionKey,
                                            boolean hasHostName,
                                            AwsMqttClient.ConnectionStatusCallback callback) {
        ClientAdapter clientAdapter = mClientAdapters.get(clientKey);
        boolean reuseExisting = true;

        if (clientAdapter == null) {
            // The adapter is built with the hasHostName of the first session that connects with
            // this clientKey.
            clientAdapter = new ClientAdapter(hasHostName);
            mClientAdapters.put(clientKey, clientAdapter);

            reuseExisting = false;
        }

        // The callback is registered for this sessionKey on both new and reused adapters.
        // disconnect later removes it by the same key.
        clientAdapter.addCallback(sessionKey, callback);

        mLog.d(LOG_TAG, String.format("%s client %s for sessionKey %s",
                reuseExisting ? "Reusing existing" : "Creating",
                clientKey,
                sessionKey));

        return clientAdapter;
    }

    /**
     * Return true if client connection is valid for the clientKey
     * @param clientKey
     * @return
     */
    public synchronized boolean isConnectionValid(String clientKey) {
        // An unknown clientKey returns false.
        ClientAdapter clientAdapter = mClientAdapters.get(clientKey);

        if (clientAdapter != null) {
            return clientAdapter
                .getClient()
                .isConnected();
        }

        mLog.w(LOG_TAG, String.format("isConnectionValid: Requested client %s is not found", clientKey));

        return false;
    }

    /**
     * Remove the client callback from ClientAdapter and call disconnect()
     * to do the actual disconnection from the IoT broker.
     * If no callbacks are registered to the clientKey, release the client
     * @param clientKey
     * @param sessionKey
     * @throws MqttException
     */
    public synchronized void disconnect(String clientKey,
                                        String sessionKey) throws MqttException {
        ClientAdapter clientAdapter = mClientAdapters.get(clientKey);

        if (clientAdapter != null) {
            // The broker connection is closed only when the last session's callback is gone.
            // Otherwise it stays open for the remaining sessions.
            clientAdapter.removeCallback(sessionKey);
            clientAdapter.removeMessageListeners(sessionKey);

            if (!clientAdapter.hasCallbacks()) {
                // There are no more callbacks
                mClientAdapters.remove(clientKey);
                mLog.d(LOG_TAG, String.format("disconnect: Removed client %s by request for sessionKey %s",
                        clientKey, sessionKey));

                clientAdapter
                    .getClient()
                    .disconnect();
            } else {
                mLog.d(LOG_TAG, String.format("disconnect: Removed callback for %s, client %s has active callbacks",
                        sessionKey, clientKey));
            }
        } else {
            mLog.w(LOG_TAG, String.format("disconnect: Requested client %s for sessionKey %s is not found",
                    clientKey, sessionKey));
        }

        // This check also runs when the clientKey was not found. Once the map is empty the
        // singleton is dropped. References obtained earlier still point to the old instance, which
        // getInstance no longer returns.
        if (mClientAdapters.isEmpty()) {
            // Release the instance once no clients are left
            releaseInstance();
        }
    }
}
