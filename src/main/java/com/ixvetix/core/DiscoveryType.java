/*
 * Three ways an asset can be discovered, as returned by DiscoveredAsset.discoveryType.
 */
package com.ixvetix.core;

public enum DiscoveryType {
    Altadena,
    Ble,
    Wifi;
}
