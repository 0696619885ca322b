// Stand-in for the AWS IoT SDK's com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback.
package com.amazonaws.mobileconnectors.iot;

public interface AWSIotMqttNewMessageCallback {
    void onMessageArrived(String topic, byte[] data);
}
