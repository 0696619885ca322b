/*
 * A callback that receives a WiFiState together with the SSID it concerns.
 */
package com.ixvetix.core;

public abstract class WiFiStateListener {
    public abstract void onStateChanged(WiFiState state, String ssid);
}
