/*
 * The four states that WiFiStateListener.onStateChanged reports alongside a network name.
 */
package com.ixvetix.core;

public enum WiFiState {
    NotFound,
    Connected,
    Disconnected,
    Cancelled;
}
