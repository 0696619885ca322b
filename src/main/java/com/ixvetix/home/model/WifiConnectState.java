package com.ixvetix.home.model;

public enum WifiConnectState {
    IDLE,
    OK,
    ERR_NETWORK,
    ERR_AUTH, //key invalid or missing
    ERR_DHCP, //got auth, but failed dhcp
    ERR_LINK,
    ERR_CONNECT, //generic (wpa) connection error
    CHANNEL_SWITCH,
    CONNECTING,
    ERR_NOT_ON_DOCK,
    ERR_RSSI_LOW;

    /**
     * Decodes by ordinal, so new states must be appended at the end. An unknown id yields OK, not
     * an error.
     */
    public static WifiConnectState fromId(int id) {
        for (WifiConnectState w : values()) {
            if (w.ordinal()==id) {
                return w;
            }
        }
        return OK;
    }


}
