/*
 * The eight security modes that a Wi-Fi network can be described with.
 */
package com.ixvetix.core;

public enum WifiSecurityType {
    WildCard,
    None,
    WEPOpen,
    WEPShared,
    WPAWPA2Mixed,
    EapTls,
    WPA,
    WPA2;
}
