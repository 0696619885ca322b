package com.ixvetix.core;

public abstract class WiFiHandler {
    public abstract WiFiCurrentSecurityType getCurrentSecurityType();

    public abstract String getCurrentSsid();

    public abstract String getDefaultWiFiGateway();

    public abstract WiFiIpAddressDetails getWiFiIpAddressDetails();

    public abstract void sendUdpPacket(boolean isBroadcast, String dataToSend, NetworkAddress networkAddress, int timeout, SendUdpPacketResultCallback callback);

    public abstract void setWiFiStateListener(WiFiStateListener listener);

    public abstract boolean requestPeerConnect(java.util.ArrayList<String> ssidPrefixes);

    public abstract boolean requestConnect(String ssid);

    public abstract void cancelPeerConnect();

    public abstract void startMDNSDiscovery(String searchServiceType, String searchDataKey, int discoveryDuration, MDNSDiscoveryResultCallback callback);

    public abstract void cancelMDNSDiscovery();
}
