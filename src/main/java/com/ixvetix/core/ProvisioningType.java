package com.ixvetix.core;

/**
 * Declaration order sets ordinals: None is 0 and WifiV3 is 5.
 */
public enum ProvisioningType {

    /**
     * Provisioning type was not set.
     *
     */
    None,

    BluetoothAdding,

    /**
     * This HTTP Provisioning type is used for Wi-Fi based V1 Robots.
     *
     */
    WifiV1,

    /**
     * This HTTP Provisioning type is used for Wi-Fi based V2 Robots.
     *
     */
    WifiV2,

    /**
     * This Provisioning type uses Bluetooth-based Robot provisioning.
     *
     */
    Ble,

    WifiV3;
}
