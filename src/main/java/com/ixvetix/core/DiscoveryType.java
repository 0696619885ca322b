package com.ixvetix.core;

public enum DiscoveryType {
    Wifi,
    Altadena,
    Ble;
}
