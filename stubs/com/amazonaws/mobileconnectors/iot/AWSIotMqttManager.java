// Stand-in for the AWS IoT SDK's com.amazonaws.mobileconnectors.iot.AWSIotMqttManager (not served
// here): an MQTT client on Paho. It connects to the endpoint that it is given: a bare host name as
// the SDK does (wss://host:443/mqtt, custom authorizer headers on the upgrade request), or a URL
// with its own scheme (tcp://, ssl://, ws://, wss://), such as a broker on this machine.
package com.amazonaws.mobileconnectors.iot;

import com.amazonaws.AmazonClientException;
import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AWSIotMqttManager {
    private final String clientId;
    private final String endpoint;
    private boolean autoReconnect = true;
    private boolean cleanSession = true;
    private MqttAsyncClient client;
    private AWSIotMqttClientStatusCallback statusCallback;

    public AWSIotMqttManager(String clientId, String endpoint) {
        this.clientId = clientId;
        this.endpoint = endpoint;
    }

    public void setAutoReconnect(boolean enabled) {
        autoReconnect = enabled;
    }

    public void setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
    }

    public void connect(String tokenKeyName, String token, String tokenSignature, String customAuthorizer,
                        final AWSIotMqttClientStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        String url = endpoint.contains("://") ? endpoint : "wss://" + endpoint + ":443/mqtt";
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(cleanSession);
        options.setAutomaticReconnect(autoReconnect);
        Properties headers = new Properties();
        headers.setProperty(tokenKeyName, token);
        headers.setProperty("x-amz-customauthorizer-signature", tokenSignature);
        headers.setProperty("x-amz-customauthorizer-name", customAuthorizer);
        options.setCustomWebSocketHeaders(headers);
        try {
            client = new MqttAsyncClient(url, clientId, new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    // Each dropped link is reported as ConnectionLost straight away, even with
                    // Paho's automatic reconnect on; the SDK sends Reconnecting while it retries,
                    // a status this stub never sends.
                    statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting, null);
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected, null);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    log("connect to " + url + " failed", exception);
                    statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, exception);
                }
            });
        } catch (MqttException e) {
            throw new AmazonClientException("Could not connect to " + url, e);
        }
    }

    public void disconnect() {
        if (client == null) return;
        try {
            client.disconnect(null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, null);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    log("disconnect failed", exception);
                }
            });
        } catch (MqttException e) {
            throw new AmazonClientException("Disconnect failed", e);
        }
    }

    /**
     * While the client is not connected, Paho's publish throws and this stub rethrows it; the SDK
     * can instead hold the message in its offline publish queue, which is on by default.
     */
    public void publishString(String str, String topic, AWSIotMqttQos qos,
                              final AWSIotMqttMessageDeliveryCallback callback, final Object userData) {
        try {
            client.publish(topic, str.getBytes(StandardCharsets.UTF_8), qos.asInt(), false, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (callback != null) callback.statusChanged(AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus.Success, userData, null);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (callback != null) callback.statusChanged(AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus.Fail, userData, exception);
                }
            });
        } catch (MqttException e) {
            throw new AmazonClientException("Publish to " + topic + " failed", e);
        }
    }

    /**
     * Subscriptions live only in the Paho session, so after an automatic reconnect with a clean
     * session they are gone; the SDK subscribes to its topics again after reconnecting.
     */
    public void subscribeToTopic(String topic, AWSIotMqttQos qos, final AWSIotMqttSubscriptionStatusCallback statusCallback,
                                 final AWSIotMqttNewMessageCallback messageCallback) {
        try {
            client.subscribe(topic, qos.asInt(), null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (statusCallback != null) statusCallback.onSuccess();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (statusCallback != null) statusCallback.onFailure(exception);
                }
            }, (t, message) -> messageCallback.onMessageArrived(t, message.getPayload()));
        } catch (MqttException e) {
            throw new AmazonClientException("Subscribe to " + topic + " failed", e);
        }
    }

    public void unsubscribeTopic(String topic) {
        try {
            client.unsubscribe(topic);
        } catch (MqttException e) {
            throw new AmazonClientException("Unsubscribe from " + topic + " failed", e);
        }
    }

    private static void log(String message, Throwable t) {
        Log log = LogFactory.getLog("AWSIotMqttManager");
        if (log != null) log.warn(message, t);
    }
}
