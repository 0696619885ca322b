package com.ixvetix.core.platform.network.session;

import com.ixvetix.core.AssetId;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.NetworkResponse;
import com.ixvetix.core.NetworkSessionHandler;
import com.ixvetix.core.NetworkSessionType;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * MQTT over TLS to a robot's own broker on the local network (port 8883), the robot's certificate
 * checked against the local trust store. Requests as in IotNetworkSessionHandler: "connect" (JSON
 * user and password), "subscribe", "publish", "unsubscribe", "disconnect"; identifier = topic.
 */
public class LocalSecureSocketNetworkSessionHandler extends NetworkSessionHandler {
    static final int LOCAL_MQTT_PORT = 8883;
    private final NetworkSessionType mSessionType;
    private final Map<String, String> mAddresses = new ConcurrentHashMap<>();
    /**
     * One client per asset id, put in the map before its connect completes.
     */
    private final Map<String, MqttAsyncClient> mClients = new ConcurrentHashMap<>();
    /**
     * Null until setSessionTrustStore succeeds; connect refuses to run without it.
     */
    private SSLContext mSslContext;

    public LocalSecureSocketNetworkSessionHandler(NetworkSessionType sessionType) {
        mSessionType = sessionType;
    }

    public NetworkSessionType getSessionType() {
        return mSessionType;
    }

    /**
     * Builds a TLS context whose trust managers come from the given key store; every client built
     * afterwards uses it. Any failure is rethrown as an IllegalArgumentException with the cause
     * attached.
     */
    public void setSessionTrustStore(KeyStore trustStore) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);
            mSslContext = SSLContext.getInstance("TLS");
            mSslContext.init(null, tmf.getTrustManagers(), null);
        } catch (Exception e) {
            throw new IllegalArgumentException("Unusable trust store", e);
        }
    }

    /**
     * Only records the address; no connection is opened.
     */
    @Override
    public void startSession(AssetId assetId, String address) {
        mAddresses.put(assetId.getId(), address);
    }

    /**
     * Forgets the address and disconnects the client without closing it; an MqttException is
     * ignored.
     */
    @Override
    public void stopSession(AssetId assetId) {
        mAddresses.remove(assetId.getId());
        MqttAsyncClient client = mClients.remove(assetId.getId());
        if (client != null) {
            try {
                client.disconnect();
            } catch (MqttException ignored) {
                // already disconnected
            }
        }
    }

    /**
     * connect and disconnect need no connected client. For other keys, a missing or unconnected
     * client throws REASON_CODE_CLIENT_NOT_CONNECTED. Like bad connect JSON or an unknown key,
     * this fails the callback with code 4.
     */
    @Override
    public void sendRequest(AssetId assetId, String requestKey, String topic, String jsonRequest, double timeout,
                            NetworkJsonCallback callback) {
        String session = assetId.getId();
        try {
            if ("connect".equals(requestKey)) {
                connect(assetId, new JSONObject(jsonRequest), timeout, callback);
                return;
            }
            if ("disconnect".equals(requestKey)) {
                stopSession(assetId);
                callback.onSuccess(NetworkResponse.create(assetId, null, requestKey, 200), "{}");
                return;
            }
            MqttAsyncClient client = mClients.get(session);
            if (client == null || !client.isConnected()) {
                throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
            }
            IMqttActionListener listener = listener(assetId, requestKey, callback);
            switch (requestKey) {
                case "subscribe":
                    // The listener answers the subscription. Each later message arrives on the
                    // same callback with its topic as request key and its payload as UTF-8 text.
                    client.subscribe(topic, IotNetworkSessionHandler.QOS, null, listener,
                            (t, message) -> callback.onSuccess(NetworkResponse.create(assetId, null, t, 200),
                                    new String(message.getPayload(), StandardCharsets.UTF_8)));
                    break;
                case "publish":
                    // The JSON text is sent as UTF-8 bytes with the retained flag off.
                    client.publish(topic, jsonRequest.getBytes(StandardCharsets.UTF_8), IotNetworkSessionHandler.QOS, false, null, listener);
                    break;
                case "unsubscribe":
                    // Unlike IotNetworkSessionHandler, this answers unsubscribe only through the
                    // listener, once Paho completes the action.
                    client.unsubscribe(topic, null, listener);
                    break;
                default:
                    throw new MqttException(new IllegalArgumentException("Unknown request " + requestKey));
            }
        } catch (MqttException | JSONException e) {
            IotNetworkSessionHandler.fail(callback, assetId, requestKey, 4, e);
        }
    }

    /**
     * Without an address or TLS context it throws before any client exists.
     */
    private void connect(AssetId assetId, JSONObject json, double timeout, NetworkJsonCallback callback) throws MqttException {
        String session = assetId.getId();
        String address = mAddresses.get(session);
        if (address == null || mSslContext == null) {
            throw new MqttException(new IllegalStateException("No local session for " + session));
        }
        MqttConnectOptions options = new MqttConnectOptions();
        options.setSocketFactory(mSslContext.getSocketFactory());
        // robots have no host name: the local CA vouches for them
        options.setHttpsHostnameVerificationEnabled(false);
        // When the JSON lacks them, the user defaults to the asset id and the password to an empty
        // one.
        options.setUserName(json.optString("user", session));
        options.setPassword(json.optString("password").toCharArray());
        // The timeout in seconds is rounded up: 2.5 gives 3 and 0.2 gives 1.
        options.setConnectionTimeout((int) Math.ceil(timeout));
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        MqttAsyncClient client = new MqttAsyncClient("ssl://" + address + ":" + LOCAL_MQTT_PORT, session, new MemoryPersistence());
        // An earlier client for the asset is forcibly disconnected and then closed, and each
        // step's MqttException is ignored. Until the new client connects, requests fail the
        // isConnected check.
        MqttAsyncClient previous = mClients.put(session, client);
        if (previous != null) {
            try {
                previous.disconnectForcibly();
            } catch (MqttException ignored) {
                // already disconnected
            }
            try {
                previous.close();
            } catch (MqttException ignored) {
                // nothing more to release
            }
        }
        // Asynchronous: the callback learns the outcome from the listener.
        client.connect(options, null, listener(assetId, "connect", callback));
    }

    /**
     * Answers an action with status 200 and "{}", or with code 3 on failure, wrapping a
     * non-Exception Throwable in an MqttException.
     */
    private static IMqttActionListener listener(AssetId assetId, String requestKey, NetworkJsonCallback callback) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                callback.onSuccess(NetworkResponse.create(assetId, null, requestKey, 200), "{}");
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                IotNetworkSessionHandler.fail(callback, assetId, requestKey, 3,
                        exception instanceof Exception ? (Exception) exception : new MqttException(exception));
            }
        };
    }
}
