/*
 * Five security kinds, with Unknown declared first so its ordinal is 0.
 */
package com.ixvetix.core;

public enum WiFiCurrentSecurityType {
    Unknown,
    Open,
    PSK,
    WEP,
    WPA3;
}
