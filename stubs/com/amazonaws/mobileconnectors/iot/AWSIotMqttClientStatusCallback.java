// Stand-in for the AWS IoT SDK's com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.
package com.amazonaws.mobileconnectors.iot;

public interface AWSIotMqttClientStatusCallback {
    enum AWSIotMqttClientStatus { Connecting, Connected, ConnectionLost, Reconnecting }

    void onStatusChanged(AWSIotMqttClientStatus status, Throwable throwable);
}
