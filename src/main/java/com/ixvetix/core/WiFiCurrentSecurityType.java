package com.ixvetix.core;

public enum WiFiCurrentSecurityType {
    Unknown,
    Open,
    WEP,
    PSK,
    WPA3;
}
