package com.ixvetix.core;

public abstract class WiFiHandler {
    public abstract WiFiCurrentSecurityType getCurrentSecurityType();

    public abstract String getCurrentSsid();

    public abstract String getDefaultWiFiGateway();

    public abstract WiFiIpAddressDetails getWiFiIpAddressDetails();

    public abstract void sendUdpPacket(boolean isBroadcast, String dataToSend, NetworkAddress networkAddress, int timeout, SendUdpPacketResultCallback callback, Object text);

    public abstract void setWiFiStateListener(WiFiStateListener listener);
}
