/*
 * Declares the Wi-Fi operations the core needs from the platform. Queries for the current SSID,
 * security type, gateway and IP details return values directly, and the connect requests return a
 * boolean. UDP sending and mDNS discovery report through callback objects, and state changes reach
 * the listener set with setWiFiStateListener.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public abstract class WiFiHandler {
    public abstract void cancelMDNSDiscovery();

    public abstract void cancelPeerConnect();

    public abstract WiFiCurrentSecurityType getCurrentSecurityType();

    public abstract String getCurrentSsid();

    public abstract String getDefaultWiFiGateway();

    public abstract WiFiIpAddressDetails getWiFiIpAddressDetails();

    public abstract boolean requestConnect(String ssid);

    /**
     * Takes a list of SSID prefixes rather than a full SSID, unlike requestConnect.
     */
    public abstract boolean requestPeerConnect(ArrayList<String> ssidPrefixes);

    public abstract void sendUdpPacket(boolean isBroadcast, String dataToSend, NetworkAddress networkAddress, int timeout, SendUdpPacketResultCallback callback);

    public abstract void setWiFiStateListener(WiFiStateListener listener);

    public abstract void startMDNSDiscovery(String searchServiceType, String searchDataKey, int discoveryDuration, MDNSDiscoveryResultCallback callback);
}
