/*
 * Wraps a Paho asynchronous MQTT client that connects over secure WebSocket, sending
 * custom-authorizer values as handshake headers, and reports progress through an optional
 * ConnectionStatusCallback. connect builds or reuses the Paho client and starts an asynchronous
 * connect. Publish, subscribe and unsubscribe run only while isConnected is true; otherwise they
 * log a warning and return. The client reference, broker URL, client ID and disconnect flag are
 * shared with the Paho callback threads, so reads and writes of them go through mSyncObject.
 */
package com.ixvetix.awsservices.iot.mqttclient;

import android.text.TextUtils;

import com.ixvetix.common.logging.ILogger;
import com.ixvetix.common.logging.Log;

import java.nio.charset.Charset;
import java.util.Properties;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class AwsMqttWebsocketClient implements AwsMqttClient {
    private static final String LOG_TAG = "AwsMqttWebsocketClient";
    /**
     * Fixed port placed in the wss URL that connect builds, so any broker port other than 443
     * cannot be reached.
     */
    private static final int DEFAULT_WSS_PORT = 443;
    private static final String CHARSET_UTF_8 = "UTF-8";

    private final ILogger mLog;
    /**
     * Null until connect creates it. It is set back to null when connect fails, when a disconnect
     * call throws, or when dropClient discards it because the URL or client ID changed.
     */
    private IMqttAsyncClient mMqttClient;
    /**
     * Starts as DEFAULT_BROKER_URL and is overwritten by every connect call. It feeds the wss URL
     * and the connection log messages.
     */
    private String mBrokerUrl;
    /**
     * Set while a disconnect is outstanding. During that time isConnected reports false, so
     * publish, subscribe and unsubscribe are skipped. The disconnect success and failure callbacks
     * clear it, as does a disconnect call that throws.
     */
    private boolean mDisconnectRequested;
    /**
     * May be null; every status report in this class checks for null before calling it.
     */
    private final ConnectionStatusCallback mConnectionStatusCallback;
    /**
     * Lock object, separate from this, so callers synchronizing on the client instance do not
     * contend with the Paho callbacks.
     */
    private final Object mSyncObject;
    /**
     * Passed to setKeepAliveInterval, which takes seconds.
     */
    private final int DEFAULT_KEEP_ALIVE_TIMEOUT = 300; // seconds
    /**
     * Empty until the first connect. It is used as the Paho client ID and as the <id> prefix in
     * every log line.
     */
    private String mClientId;

    public AwsMqttWebsocketClient(ConnectionStatusCallback callback) {
        mBrokerUrl = DEFAULT_BROKER_URL;
        mClientId = "";
        mLog = Log.getGlobalLogger();
        mDisconnectRequested = false;
        mConnectionStatusCallback = callback;
        mSyncObject = new Object();
    }

    /**
     * Connect to the Aws websocket broker
     * @param brokerUrl - aws broker url
     * @param clientId - id of the client
     * @param authorizerName - name of the custom authorizer
     * @param authorizerSignature - of the custom authorizer
     * @param irobotAuth - auth header for custom auth
     * @param hostName - host name set on the connection options
     * @throws MqttException
     */
    @Override
    public void connect(String brokerUrl,
                        String clientId,
                        String authorizerName,
                        String authorizerSignature,
                        String irobotAuth,
                        String hostName) throws MqttException {
        // Validation runs before any field changes, so a rejected call leaves the current client
        // and URL untouched.
        if (TextUtils.isEmpty(brokerUrl)) {
            throw new MqttException(new Exception("Invalid brokerUrl parameter supplied"));
        }

        // All three custom-authorizer values must be non-empty; any one missing rejects the
        // connect.
        if (TextUtils.isEmpty(authorizerName) ||
                TextUtils.isEmpty(authorizerSignature) ||
                TextUtils.isEmpty(irobotAuth)) {
            throw new MqttException(new Exception("Invalid custom IoT authorizer parameters supplied"));
        }

        // Create MQTT client connection parameters
        MqttConnectOptions options = new MqttConnectOptions();
        // The host name is passed through even when null or empty.
        options.setHostName(hostName);

        // These key/value pairs become the WebSocket handshake headers through
        // setCustomWebSocketHeaders.
        Properties properties = new Properties();
        properties.setProperty("x-amz-customauthorizer-name", authorizerName);
        properties.setProperty("x-amz-customauthorizer-signature", authorizerSignature);
        properties.setProperty("x-irobot-auth", irobotAuth);

        options.setCustomWebSocketHeaders(properties);

        // The lock is held from client creation through the connect request, so isConnected,
        // disconnect and the send methods wait until the client reference is settled.
        synchronized (mSyncObject) {
            mBrokerUrl = brokerUrl;
            mClientId = clientId;

            try {
                String wsUrl = "wss://" + mBrokerUrl + ":" + DEFAULT_WSS_PORT + "/mqtt";
                // An existing client is reused only when both its server URI and its client ID
                // match. A change in either drops it, so a new MqttAsyncClient is built below.
                if (mMqttClient != null && (!TextUtils.equals(wsUrl, mMqttClient.getServerURI())
                        || !TextUtils.equals(mClientId, mMqttClient.getClientId()))) {
                    dropClient();
                }
                if (mMqttClient == null) {
                    mMqttClient = new MqttAsyncClient(wsUrl, mClientId, new MemoryPersistence());
                }

                // Registers the connection-loss callback and starts the asynchronous connect. The
                // result arrives later through the listener, not through this return.
                connect(options);
            } catch (MqttException ex) {
                // On any failure the client reference is cleared, so the next connect builds a
                // fresh client. Non-MQTT exceptions are wrapped so callers see only MqttException.
                mMqttClient = null;
                throw ex;
            } catch (Exception ex) {
                mMqttClient = null;
                throw new MqttException(ex);
            }
        }
    }

    /**
     * Disconnects the current client and drops it. Called with mSyncObject held.
     */
    private void dropClient() {
        try {
            // A failing disconnect is only logged, so connect can still go on to replace the
            // client.
            mMqttClient.disconnect();
        } catch (MqttException ex) {
            mLog.d(LOG_TAG, String.format("<%s> On disconnect call threw: %s", mClientId, ex));
        }
        mMqttClient = null;
    }

    /**
     * Connect to the Aws mqtt broker
     * @param options - to control the mqtt connection parameters
     * @throws MqttException
     */
    private void connect(MqttConnectOptions options) throws MqttException {
        mLog.d(LOG_TAG, String.format("<%s> Calling connect", mClientId));

        // A clean session means the broker keeps no session state, including subscriptions, once
        // the connection ends.
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        options.setCleanSession(true);
        options.setKeepAliveInterval(DEFAULT_KEEP_ALIVE_TIMEOUT);
        // Allows up to 1000 unacknowledged outgoing messages at once.
        options.setMaxInflight(1000);

        /**
         * {@link MqttCallback} that reports lost connections;
         * delivery and message callbacks are unused
         */
        MqttCallback callback = new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                // Runs on a Paho thread when an established connection drops. It reports
                // ConnectionLost with the cause, which may be null.
                logConnectionFailureException(String.format("lost connection to %s", mBrokerUrl), cause);

                if (mConnectionStatusCallback != null) {
                    mConnectionStatusCallback.onConnectionStatusChanged(ConnectionStatus.ConnectionLost, cause);
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                // Not implemented
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // Not implemented
            }
        };

        // Set the connection callback
        mMqttClient.setCallback(callback);

        // Connecting is reported before the request, so a status listener sees Connecting followed
        // by Connected or ConnectionLost.
        if (mConnectionStatusCallback != null) {
            mConnectionStatusCallback.onConnectionStatusChanged(ConnectionStatus.Connecting, null);
        }

        // Connect to broker
        try {
            IMqttActionListener actionListener = new AwsMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    super.onSuccess(token);

                    mLog.i(LOG_TAG, String.format("<%s> Websocket successfully connected to %s", mClientId, mBrokerUrl));

                    if (mConnectionStatusCallback != null) {
                        mConnectionStatusCallback.onConnectionStatusChanged(ConnectionStatus.Connected, null);
                    }
                }

                @Override
                public void onFailure(IMqttToken token, Throwable error) {
                    super.onFailure(token, error);

                    // The broker's reply, if any, is read from the token to log why the connect
                    // was refused.
                    MqttWireMessage response = null;
                    // Check if there is underlying MQTT error for the
                    //   connection failure
                    if (token != null) {
                        response = token.getResponse();
                    }

                    if (response != null) {
                        try {
                            mLog.d(LOG_TAG, String.format("mqtt msg: header: %s, payload: %s",
                                    new String(response.getHeader(), CHARSET_UTF_8),
                                    new String(response.getPayload(), CHARSET_UTF_8)
                            ));
                        } catch (Exception ex) {
                            // If the header or payload cannot be turned into text, the reply
                            // object itself is logged instead.
                            mLog.e(LOG_TAG, String.format("Conn failure, CONNACK not received, due to %s", response), ex);
                        }
                    }

                    logConnectionFailureException(String.format("could not connect to %s", mBrokerUrl), error);

                    if (mConnectionStatusCallback != null) {
                        // A failed connect is reported with the same ConnectionLost status as a
                        // dropped connection.
                        mConnectionStatusCallback.onConnectionStatusChanged(ConnectionStatus.ConnectionLost, error);
                    }
                }
            };

            // This client instance is passed as the user context of the connect token.
            mMqttClient.connect(options, this, actionListener);
        } catch (MqttException ex) {
            // Check if client is already connected
            switch (ex.getReasonCode()) {
                // A client that is already connected or connecting is reported as Connected or
                // Connecting rather than failing.
                case MqttException.REASON_CODE_CLIENT_CONNECTED:
                    if (mConnectionStatusCallback != null) {
                        mConnectionStatusCallback.onConnectionStatusChanged(ConnectionStatus.Connected, null);
                    }
                    break;
                case MqttException.REASON_CODE_CONNECT_IN_PROGRESS:
                    if (mConnectionStatusCallback != null) {
                        mConnectionStatusCallback.onConnectionStatusChanged(ConnectionStatus.Connecting, null);
                    }
                    break;
                default:
                    // Other reason codes propagate, so the outer connect clears mMqttClient and
                    // rethrows.
                    throw ex;
            }

            // Reached only for the two reason codes handled above.
            mLog.d(LOG_TAG, String.format("<%s> Websocket on connect call threw: %s", mClientId, ex));
        } catch (Exception ex) {
            // Any non-MQTT exception from the Paho call is wrapped.
            throw new MqttException(ex);
        }
    }

    /**
     * Disconnect from the Aws mqtt broker
     * @throws MqttException
     */
    @Override
    public void disconnect() throws MqttException {
        synchronized (mSyncObject) {
            // With no client there is nothing to close, so no Disconnected status is reported.
            if (mMqttClient == null) {
                mLog.d(LOG_TAG, String.format("<%s> Websocket is not initialized", mClientId));
                return;
            }
            // A second call while a disconnect is outstanding returns without sending another
            // request.
            if (mDisconnectRequested) {
                mLog.d(LOG_TAG, String.format("<%s> Websocket disconnect is already requested", mClientId));
                return;
            }

            // The flag is set before the request so isConnected turns false at once, blocking new
            // sends while the broker disconnect completes.
            mDisconnectRequested = true;
            mLog.d(LOG_TAG, String.format("<%s> Calling disconnect", mClientId));

            try {
                // On failure the base listener logs, and mDisconnectRequested is cleared.
                IMqttActionListener actionListener = new AwsMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken token) {
                        // Runs on a Paho thread, so the flag is cleared under the lock; afterwards
                        // Disconnected is reported.
                        synchronized (mSyncObject) {
                            mDisconnectRequested = false;
                        }
                        mLog.d(LOG_TAG, String.format("<%s> Websocket disconnected", mClientId));

                        if (mConnectionStatusCallback != null) {
                            mConnectionStatusCallback.onConnectionStatusChanged(ConnectionStatus.Disconnected, null);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken token, Throwable error) {
                        super.onFailure(token, error);
                        synchronized (mSyncObject) {
                            mDisconnectRequested = false;
                        }
                    }
                };

                // Asynchronous disconnect with no user context. mMqttClient is kept, so a later
                // connect with the same URL and ID reuses it.
                mMqttClient.disconnect(null, actionListener);
            } catch (MqttException ex) {
                // When the call throws, the client is dropped and the flag cleared whatever the
                // reason. Already-disconnected, disconnecting and closed states are treated as
                // done and only logged; any other code is rethrown.
                mMqttClient = null;
                mDisconnectRequested = false;
                switch (ex.getReasonCode()) {
                    case MqttException.REASON_CODE_CLIENT_ALREADY_DISCONNECTED:
                    case MqttException.REASON_CODE_CLIENT_DISCONNECTING:
                    case MqttException.REASON_CODE_CLIENT_CLOSED:
                        break;
                    default:
                        throw ex;
                }

                mLog.d(LOG_TAG, String.format("<%s> On disconnect call threw: %s", mClientId, ex));
            }
        }

    }

    /**
     * Publish a payload to a topic
     * @param topic
     * @param payload
     * @param qos
     * @param actionListener
     * @throws MqttException
     */
    @Override
    public void publishToTopic(String topic, String payload, int qos, final IMqttActionListener actionListener) throws MqttException {
        // The client is copied under the lock and used outside it, so the publish call itself does
        // not hold mSyncObject.
        IMqttAsyncClient client;
        synchronized (mSyncObject) {
            if (!isConnected()) {
                mLog.w(LOG_TAG, String.format("<%s> Websocket is not connected, unable to publish", mClientId));
                return;
            }
            client = mMqttClient;
        }

        // Messages are never retained by the broker.
        boolean retained = false;
        // The payload is encoded as UTF-8; a null payload throws NullPointerException here.
        IMqttToken token = client.publish(topic, payload.getBytes(Charset.forName(CHARSET_UTF_8)),
                qos, retained, null, actionListener);
        if (token != null) {
            // Sets the token's callback to a wrapper that logs the token and then forwards to
            // actionListener, skipping a null listener.
            token.setActionCallback(new AwsMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncToken) {
                    super.onSuccess(asyncToken);
                    if (actionListener != null) {
                        actionListener.onSuccess(asyncToken);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncToken, Throwable error) {
                    super.onFailure(asyncToken, error);
                    if (actionListener != null) {
                        actionListener.onFailure(asyncToken, error);
                    }
                }
            });
        }
    }

    /**
     * Add message listener for topicFilter
     * @param topicFilter
     * @param qos
     * @param actionListener
     * @param messageListener
     * @throws MqttException
     */
    @Override
    public void subscribeToTopic(final String topicFilter,
                                 final int qos,
                                 final IMqttActionListener actionListener,
                                 IMqttMessageListener messageListener) throws MqttException {
        IMqttAsyncClient client;
        synchronized (mSyncObject) {
            if (!isConnected()) {
                mLog.w(LOG_TAG, String.format("<%s> Websocket is not connected, unable to subscribe", mClientId));
                return;
            }
            client = mMqttClient;
        }

        mLog.d(LOG_TAG, String.format("<%s> Calling subscribe to %s", mClientId, topicFilter));

        // actionListener must be non-null, because both callbacks call it without a check.
        IMqttActionListener listener = new AwsMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                super.onSuccess(token);
                actionListener.onSuccess(token);
            }

            @Override
            public void onFailure(IMqttToken token, Throwable error) {
                super.onFailure(token, error);
                actionListener.onFailure(token, error);
            }
        };

        // No user context. messageListener receives the messages matching this filter for this
        // subscription.
        client.subscribe(topicFilter, qos, null, listener, messageListener);
    }

    /**
     * Remove message listener for topicFilter
     * @param topicFilter
     * @throws MqttException
     */
    @Override
    public void unsubscribe(String topicFilter) throws MqttException {
        IMqttAsyncClient client;
        synchronized (mSyncObject) {
            if (!isConnected()) {
                mLog.w(LOG_TAG, String.format("<%s> Websocket is not connected, unable to unsubscribe", mClientId));
                return;
            }
            client = mMqttClient;
        }

        mLog.d(LOG_TAG, String.format("<%s> Calling unsubscribe from %s", mClientId, topicFilter));
        // Unsubscribe is fire-and-forget; its token is neither kept nor watched.
        client.unsubscribe(topicFilter);
    }

    /**
     * @return - true if connected to the broker
     */
    @Override
    public boolean isConnected() {
        // Reports false when there is no client, while a disconnect is outstanding, or when Paho
        // reports the connection down. The send methods call it while already holding the lock,
        // which works because Java monitors are reentrant.
        synchronized (mSyncObject) {
            if (mMqttClient == null) {
                return false;
            }

            return !mDisconnectRequested && mMqttClient.isConnected();
        }
    }

    /**
     * Log exception received connect request
     * @param message
     * @param error
     */
    private void logConnectionFailureException(String message, Throwable error) {
        // Defaults that are logged when error is null ("null", -1) or is not an MqttException
        // (reason code stays -1).
        String exceptionMessage = "null";
        int reasonCode = -1;

        if (error != null) {
            exceptionMessage = error.getMessage();

            if (error instanceof MqttException) {
                reasonCode = ((MqttException)error).getReasonCode();
            }
        }

        // For example "<id> lost connection to host, reason code: 32109, reason: Connection lost",
        // with the stack trace added when error is present.
        String errorMessage = String.format("<%s> %s, reason code: %d, reason: %s",
                mClientId, message, reasonCode, exceptionMessage);

        if (error != null) {
            mLog.e(LOG_TAG, errorMessage, error);
        } else {
            mLog.e(LOG_TAG, errorMessage);
        }
    }

    /**
     * Handle async mqtt task
     */
    private class AwsMqttActionListener implements IMqttActionListener {

        /**
         * Base listener that only logs the token; the subclasses above call super first and then
         * add their own handling.
         */
        @Override
        public void onSuccess(IMqttToken token) {
            logMqttActionToken(token);
        }

        @Override
        public void onFailure(IMqttToken token, Throwable error) {
            // The token is logged first, then the error with its stack trace if one was given.
            logMqttActionToken(token);
            if (error != null) {
                mLog.e(LOG_TAG, "AwsMqttActionListener.onFailure", error);
            }
        }

        /**
         * Logs the reply type and the token's exception message, using an empty string and "none"
         * when they are absent. A null token is skipped.
         */
        private void logMqttActionToken(IMqttToken token) {

            if (token == null) {
                return;
            }

            MqttWireMessage response = token.getResponse();
            String responseMessage = response != null ? String.format("type: %s", response.toString()) : "";
            Exception ex = token.getException();
            String error = ex != null ? String.format("exception: %s", ex.getMessage()) : "none";

            mLog.d(LOG_TAG, String.format("mqtt token: %s, error: %s", responseMessage, error));
        }
    }
}
