/*
 * Implements the MQTT client on top of the AWS IoT SDK's AWSIotMqttManager, connecting through a
 * custom authorizer with a token and its signature. Connect builds the manager if none exists,
 * turns off auto-reconnect and starts the connection. The SDK's status callback then updates the
 * connected flag and reports each change to the supplied ConnectionStatusCallback. Publish,
 * subscribe and unsubscribe reach the manager only while isConnected holds, and disconnect drops
 * the manager so the next connect creates a fresh one.
 */
package com.ixvetix.awsservices.iot.mqttclient

import com.amazonaws.AmazonClientException
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback
import com.ixvetix.common.logging.Log
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

internal class AwsIotSdkClient constructor(private val connectionStatusCallback: AwsMqttClient.ConnectionStatusCallback) : AwsMqttClient {
    private val LOG_TAG = "AwsIotSdkClient"
    private val log = Log.getGlobalLogger()

    private var awsIotMqttManager: AWSIotMqttManager? = null

    private var brokerUrl = "data.iot.us-east-1.amazonaws.com"
    private var clientId = ""

    /**
     * Both flags are read and written only under syncObject; disconnectRequested masks isConnected
     * from the moment disconnect is called until ConnectionLost or the next connect.
     */
    private var isConnected: Boolean = false
    private var disconnectRequested: Boolean = false
    private val syncObject: Any = Any()

    @Throws(MqttException::class)
    override fun connect(iotBrokerUrl: String?, iotClientId: String?, iotAuthorizerName: String?, iotSignature: String?, iotToken: String?, hostName: String?) {
        // All five of these values must be non-null and non-empty, otherwise MqttException is
        // thrown before any state changes.
        if (iotBrokerUrl == null || iotBrokerUrl.isEmpty() ||
                iotClientId == null || iotClientId.isEmpty() ||
                iotAuthorizerName == null || iotAuthorizerName.isEmpty() ||
                iotSignature == null || iotSignature.isEmpty() ||
                iotToken == null || iotToken.isEmpty()) {

            throw MqttException(Exception("Invalid custom IoT authorizer parameters supplied"))
        }

        brokerUrl = iotBrokerUrl!!
        clientId = iotClientId!!

        synchronized(syncObject) {
            disconnectRequested = false
        }

        // An existing manager is reused, so a changed broker URL or client ID takes effect only
        // after disconnect has cleared it.
        if (awsIotMqttManager == null) {
            awsIotMqttManager = AWSIotMqttManager(clientId, brokerUrl)
        }

        // Auto-reconnect is off, so handleConnectRequest treats the Reconnecting status as
        // impossible.
        awsIotMqttManager?.setAutoReconnect(false)
        awsIotMqttManager?.setCleanSession(true)

        // The fixed first argument is the token key name the SDK sends with the token; every later
        // status change arrives at handleConnectRequest.
        awsIotMqttManager?.connect("x-irobot-auth", iotToken, iotSignature, iotAuthorizerName) { status, throwable ->
            handleConnectRequest(status, throwable)
        }
    }

    @Throws(MqttException::class)
    override fun disconnect() {
        synchronized(syncObject) {
            // A repeated call returns here without touching the manager, so only the first
            // disconnect since the last connect or connection loss reaches the SDK.
            if (!disconnectRequested) {
                log.d(LOG_TAG, String.format("<%s> Disconnect requested", clientId))
                disconnectRequested = true
            } else {
                log.d(LOG_TAG, String.format("<%s> Client disconnect is already requested", clientId))
                return
            }

            try {
                awsIotMqttManager?.disconnect()
            } catch (e: AmazonClientException) {
                if (e.cause is MqttException) {
                    val errorCode = (e.cause as MqttException).reasonCode

                    // A client that is already closed, disconnected or disconnecting counts as
                    // done and the exception is dropped; any other MqttException cause is rethrown
                    // as is, and other causes are wrapped.
                    if (errorCode == MqttException.REASON_CODE_CLIENT_CLOSED.toInt() ||
                            errorCode == MqttException.REASON_CODE_CLIENT_ALREADY_DISCONNECTED.toInt() ||
                            errorCode == MqttException.REASON_CODE_CLIENT_DISCONNECTING.toInt()) {
                        return
                    }

                    throw e.cause as MqttException
                }

                throw MqttException(e.cause)
            } finally {
                // Runs on every exit from the try, including the early return and the rethrows, so
                // the next connect builds a new manager.
                awsIotMqttManager = null
            }
        }
    }

    override fun publishToTopic(topicName: String?, payload: String?, qos: Int, publishCallback: IMqttActionListener?) {

        val isConnected = isConnected()

        // When the client is not connected, the request is only logged and publishCallback is
        // never called.
        if (!isConnected) {
            log.d(LOG_TAG, String.format("ClientId: %s is not connected, unable to publish", clientId))
        } else if (isConnected) {
            // Only Success and Fail are mapped, and the listener receives a null token either way.
            awsIotMqttManager?.publishString(payload, topicName, convertQos(qos), { status, userData, throwable ->
                when (status) {
                    AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus.Success -> {
                        publishCallback?.onSuccess(null)
                    }
                    AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus.Fail -> {
                        publishCallback?.onFailure(null, throwable)
                    }
                }
            }, null)
        }
    }

    override fun subscribeToTopic(topicFilter: String?, qos: Int, actionListener: IMqttActionListener?, subscriptionCallback: IMqttMessageListener?) {

        val isConnected = isConnected()

        if (isConnected) {
            // The action listener learns the subscription outcome, and every message on the topic
            // has its raw bytes wrapped in an MqttMessage for subscriptionCallback; when not
            // connected, neither one is called.
            awsIotMqttManager?.subscribeToTopic(topicFilter, convertQos(qos),
                    object : AWSIotMqttSubscriptionStatusCallback {

                        override fun onSuccess() {
                            actionListener?.onSuccess(null)
                        }

                        override fun onFailure(exception: Throwable?) {
                            actionListener?.onFailure(null, exception)
                        }
                    },
                    { topic, data ->
                        subscriptionCallback?.messageArrived(topic, MqttMessage(data))
                    })
        } else if (!isConnected) {
            log.d(LOG_TAG, String.format("ClientId: %s is not connected, unable to subscribe", clientId))
        }
    }

    override fun unsubscribe(topicFilter: String?) {
        val isConnected = isConnected()

        if (isConnected) {
            try {
                // Errors from the SDK are logged and not passed on, so callers cannot tell a
                // failed unsubscribe from a successful one.
                awsIotMqttManager?.unsubscribeTopic(topicFilter)
            } catch (ex: Exception) {
                log.e(LOG_TAG, String.format("ClientId: %s exception during unsubscribe", clientId), ex)
            }
        } else if (!isConnected) {
            log.d(LOG_TAG, String.format("ClientId: %s is not connected, unable to unsubscribe", clientId))
        }
    }

    override fun isConnected(): Boolean {
        synchronized(syncObject) {
            // A requested disconnect reads as not connected at once, even before the SDK reports
            // the connection lost.
            return if (disconnectRequested) {
                false
            } else {
                isConnected
            }
        }
    }

    /**
     * Values other than 0 and 1 fall back to QOS0, so a request for QoS 2 is sent at QoS 0.
     */
    private fun convertQos(qos: Int): AWSIotMqttQos {
        return when (qos) {
            0 -> AWSIotMqttQos.QOS0
            1 -> AWSIotMqttQos.QOS1
            else -> AWSIotMqttQos.QOS0
        }
    }

    private fun handleConnectRequest(status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus,
                                     throwable: Throwable?) {
        var info = String.format("ClientId: %s, AWS iot connect status: %s, url: %s",
                clientId, status.name, brokerUrl)
        if (throwable != null) {
            log.d(LOG_TAG, info, throwable)
        } else {
            log.d(LOG_TAG, info)
        }

        when (status) {
            AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting -> {
                synchronized(syncObject) {
                    this.isConnected = false
                }
                connectionStatusCallback.onConnectionStatusChanged(AwsMqttClient.ConnectionStatus.Connecting, throwable)
            }
            AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected -> {
                synchronized(syncObject) {
                    this.isConnected = true
                }
                connectionStatusCallback.onConnectionStatusChanged(AwsMqttClient.ConnectionStatus.Connected, throwable)
            }
            AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost -> {
                synchronized(syncObject) {
                    this.isConnected = false
                    // Clearing disconnectRequested here lets a later disconnect call reach the SDK
                    // again.
                    this.disconnectRequested = false
                }
                // A loss that comes with a throwable is reported as ConnectionLost, and one
                // without a throwable as Disconnected.
                val connectionStatus = if (throwable != null) {
                    AwsMqttClient.ConnectionStatus.ConnectionLost
                } else {
                    AwsMqttClient.ConnectionStatus.Disconnected
                }

                connectionStatusCallback.onConnectionStatusChanged(connectionStatus, throwable)
            }
            AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting -> {
                // require(false) always throws IllegalArgumentException, because auto-reconnect
                // was turned off in connect.
                require(false, { "State is not expected, auto re-connect is disabled" })
            }
        }
    }
}
