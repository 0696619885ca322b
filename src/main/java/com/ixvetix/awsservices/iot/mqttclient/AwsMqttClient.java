package com.ixvetix.awsservices.iot.mqttclient;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Provides the interface for AWS MQTT client
 */
public interface AwsMqttClient {
    String DEFAULT_BROKER_URL = "data.iot.us-east-1.amazonaws.com";

    /**
     * These are the statuses passed to ConnectionStatusCallback. The websocket client reports both
     * a dropped connection and a failed connect attempt as ConnectionLost.
     */
    enum ConnectionStatus
    {
        Connecting,
        Connected,
        Disconnected,
        Reconnecting,
        ConnectionLost
    }

    /**
     * Connect to aws mqtt broker
     * @param brokerURL - aws broker url
     * @param clientId - id of the client
     * @param authorizerName - name of the custom authorizer
     * @param authorizerSignature - of the custom authorizer
     * @param irobotAuth - auth header for custom auth
     * @param hostName - host name for the connection
     * @throws MqttException
     */
    void connect(String brokerURL,
                 String clientId,
                 String authorizerName,
                 String authorizerSignature,
                 String irobotAuth,
                 String hostName) throws MqttException;

    /**
     * Disconnect from broker
     * @throws MqttException
     */
    void disconnect() throws MqttException;

    /**
     * Publish a payload to a topic
     * @param topic
     * @param payload
     * @param qos
     * @param actionListener
     * @throws MqttException
     */
    void publishToTopic(String topic,
                        String payload,
                        int qos,
                        IMqttActionListener actionListener) throws MqttException;

    /**
     * Add message listener for topicFilter
     * @param topicFilter
     * @param qos
     * @param actionListener
     * @param messageListener
     * @throws MqttException
     */
    void subscribeToTopic(String topicFilter,
                          int qos,
                          IMqttActionListener actionListener,
                          IMqttMessageListener messageListener) throws MqttException;

    /**
     * Remove message listener for topicFilter
     * @param topicFilter
     * @throws MqttException
     */
    void unsubscribe(String topicFilter) throws MqttException;

    /*
     * @return true if connected to the broker
     */
    boolean isConnected();

    /**
     * Receives status changes, often from an MQTT library thread. The cause is null for
     * Connecting, Connected and Disconnected, and may also be null for ConnectionLost.
     */
    interface ConnectionStatusCallback {
        void onConnectionStatusChanged(ConnectionStatus connectionStatus, Throwable cause);
    }
}
