/*
 * Connects assets to an MQTT broker through the shared AwsIotBrokerConnectionProxy and maps
 * request keys onto its connect, subscribe, publish and unsubscribe calls. Calls must come in
 * order: startSession records the broker URL, and a "connect" request then records the client key
 * and connects. Only after that do subscribe, publish and unsubscribe find a client key.
 * "disconnect" and stopSession drop all three per-asset entries. A subscribe's callback is
 * answered once for the subscription and then again for every message on its topic.
 */
package com.ixvetix.core.platform.network.session;

import com.ixvetix.awsservices.iot.AwsIotBrokerConnectionProxy;
import com.ixvetix.awsservices.iot.mqttclient.AwsMqttClient;
import com.ixvetix.core.AssetId;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.NetworkResponse;
import com.ixvetix.core.NetworkSessionHandler;
import com.ixvetix.core.NetworkSessionType;
import com.ixvetix.core.platform.network.core.NetworkAddressSessionHandler;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MQTT sessions with the AWS IoT broker, one per asset, through AwsIotBrokerConnectionProxy (which
 * shares one client per client id). A request's key is the operation: "connect" (JSON clientId,
 * authorizerName, authorizerSignature, token, hostName), "subscribe", "publish" (the JSON is the
 * payload), "unsubscribe" or "disconnect"; its identifier is the topic. Messages on a subscribed
 * topic come to the subscribe callback's onSuccess, the topic as request key.
 */
public class IotNetworkSessionHandler extends NetworkSessionHandler {
    /**
     * QoS 1 for subscribe and publish, which LocalSecureSocketNetworkSessionHandler uses as well.
     */
    static final int QOS = 1;
    private final NetworkSessionType mSessionType;
    private final Map<String, String> mBrokerUrls = new ConcurrentHashMap<>();
    /**
     * The clientId from each asset's connect request. Its presence is the only check sendRequest
     * makes before subscribe, publish or unsubscribe.
     */
    private final Map<String, String> mClientKeys = new ConcurrentHashMap<>();
    /**
     * Keeps each asset's status callback reachable until stopSession removes it.
     */
    private final Map<String, AwsMqttClient.ConnectionStatusCallback> mStatusCallbacks = new ConcurrentHashMap<>();

    public IotNetworkSessionHandler(NetworkSessionType sessionType) {
        mSessionType = sessionType;
    }

    public NetworkSessionType getSessionType() {
        return mSessionType;
    }

    /**
     * Only records the broker URL for a later connect. Nothing is opened yet, and a second call
     * replaces the URL.
     */
    @Override
    public void startSession(AssetId assetId, String brokerUrl) {
        mBrokerUrls.put(assetId.getId(), brokerUrl);
    }

    /**
     * Clears the asset's entries and disconnects only if a connect recorded a client key.
     */
    @Override
    public void stopSession(AssetId assetId) {
        String session = assetId.getId();
        mBrokerUrls.remove(session);
        String clientKey = mClientKeys.remove(session);
        mStatusCallbacks.remove(session);
        if (clientKey != null) {
            try {
                AwsIotBrokerConnectionProxy.getInstance().disconnect(clientKey, session);
            } catch (MqttException ignored) {
                // the proxy has already dropped the session
            }
        }
    }

    /**
     * connect and disconnect are handled before the client-key check, so they need no earlier
     * connect. Errors thrown here fail the callback with code 4: bad connect JSON, a missing
     * client key or an unknown request key. Failures the proxy reports later use code 3.
     */
    @Override
    public void sendRequest(AssetId assetId, String requestKey, String topic, String jsonRequest, double timeout,
                            NetworkJsonCallback callback) {
        String session = assetId.getId();
        AwsIotBrokerConnectionProxy proxy = AwsIotBrokerConnectionProxy.getInstance();
        try {
            switch (requestKey) {
                case "connect":
                    connect(assetId, session, new JSONObject(jsonRequest), callback);
                    return;
                case "disconnect":
                    stopSession(assetId);
                    callback.onSuccess(NetworkResponse.create(assetId, null, requestKey, 200), "{}");
                    return;
                default:
                    break;
            }
            String clientKey = mClientKeys.get(session);
            if (clientKey == null) {
                throw new MqttException(new IllegalStateException("not connected: " + session));
            }
            switch (requestKey) {
                case "subscribe":
                    // The listener answers the subscription itself under the request key. After
                    // that, each message arrives with its topic as request key and its payload
                    // decoded as UTF-8.
                    proxy.subscribeToTopic(clientKey, session, topic, QOS, listener(assetId, requestKey, callback),
                            (t, message) -> callback.onSuccess(NetworkResponse.create(assetId, null, t, 200),
                                    new String(message.getPayload(), StandardCharsets.UTF_8)));
                    break;
                case "publish":
                    proxy.publishToTopic(clientKey, session, topic, jsonRequest, QOS, listener(assetId, requestKey, callback));
                    break;
                case "unsubscribe":
                    // Answered at once with status 200; nothing waits for the broker's
                    // acknowledgement.
                    proxy.unsubscribe(clientKey, session, topic);
                    callback.onSuccess(NetworkResponse.create(assetId, null, requestKey, 200), "{}");
                    break;
                default:
                    throw new MqttException(new IllegalArgumentException("Unknown request " + requestKey));
            }
        } catch (MqttException | JSONException e) {
            fail(callback, assetId, requestKey, 4, e);
        }
    }

    /**
     * Missing JSON fields become empty strings. The clientId serves both as the proxy's client key
     * and as the MQTT client id.
     */
    private void connect(AssetId assetId, String session, JSONObject json, NetworkJsonCallback callback) throws MqttException {
        String clientKey = json.optString("clientId");
        mClientKeys.put(session, clientKey);
        // The first Connected or ConnectionLost status answers the request. Later status changes,
        // such as a loss after connecting, don't call the callback again.
        AtomicBoolean answered = new AtomicBoolean();
        AwsMqttClient.ConnectionStatusCallback status = (connectionStatus, cause) -> {
            if (connectionStatus == AwsMqttClient.ConnectionStatus.Connected && !answered.getAndSet(true)) {
                callback.onSuccess(NetworkResponse.create(assetId, null, "connect", 200), "{}");
            } else if (connectionStatus == AwsMqttClient.ConnectionStatus.ConnectionLost && !answered.getAndSet(true)) {
                // A cause that isn't an Exception is wrapped in an MqttException.
                fail(callback, assetId, "connect", 3,
                        cause instanceof Exception ? (Exception) cause : new MqttException(cause));
            }
        };
        // the proxy holds status callbacks weakly
        mStatusCallbacks.put(session, status);
        AwsIotBrokerConnectionProxy.getInstance().connect(clientKey, session, mBrokerUrls.get(session), clientKey,
                json.optString("authorizerName"), json.optString("authorizerSignature"), json.optString("token"),
                json.optString("hostName"), status);
    }

    /**
     * Prefixes the message with the request key, e.g. "publish failed: " followed by the
     * exception's message.
     */
    static void fail(NetworkJsonCallback callback, AssetId assetId, String requestKey, int code, Exception e) {
        NetworkAddressSessionHandler.fail(callback, assetId, requestKey, code, requestKey + " failed: " + e.getMessage(), e);
    }

    /**
     * Turns an action's completion into status 200 with "{}", or into code 3 on failure.
     */
    private static IMqttActionListener listener(AssetId assetId, String requestKey, NetworkJsonCallback callback) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                callback.onSuccess(NetworkResponse.create(assetId, null, requestKey, 200), "{}");
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                fail(callback, assetId, requestKey, 3,
                        exception instanceof Exception ? (Exception) exception : new MqttException(exception));
            }
        };
    }
}
