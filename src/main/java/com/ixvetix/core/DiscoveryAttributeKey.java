package com.ixvetix.core;

/**
 * Keys of the attribute map taken by the DiscoveryManager start and stop discovery calls.
 */
public enum DiscoveryAttributeKey {
    /**
     * Which type of assets we want to discover
     */
    Type,

    /**
     * Specify a DiscoveryCallback to handle callbacks
     */
    Callback,

    /**
     * The BLE service IDs to use
     */
    BleServiceUuids,

    /**
     * Whether to force rescan
     */
    ForceRescan,

    WiFiUnicastAddressLimit
}
