/*
 * Kinds of network data, used in the service data's changed and supported lists.
 */
package com.ixvetix.core;

public enum AssetNetworkUIServiceState {
    MacAddress,
    AssetConnectionState,
    LocalConnectionState,
    RemoteConnectionState,
    SignalStrength,
    WifiConfiguration;
}
