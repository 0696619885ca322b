/*
 * Lists the peer connection states this code distinguishes, plus a DEFAULT entry.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model

enum class ConnectionState {
    CONNECTED,

    DISCONNECTED,

    CLOSED,

    FAILED,

    RENEGOTIATION_NEEDED,

    DEFAULT
}
