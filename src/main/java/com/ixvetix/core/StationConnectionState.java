/*
 * Connection states of a station, ranging from Ok, Idle and Connecting to specific error kinds.
 */
package com.ixvetix.core;

public enum StationConnectionState {
    AuthError,
    Idle,
    Ok,
    NetworkError,
    DhcpError,
    LinkLostError,
    ConnectError,
    ChannelSwitch,
    Connecting,
    NotOnDock,
    RssiLow;
}
