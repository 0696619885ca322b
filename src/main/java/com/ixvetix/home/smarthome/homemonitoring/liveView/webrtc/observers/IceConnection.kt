/*
 * ICE connection states for app code, plus RENEGOTIATION_NEEDED, which the mapper never returns.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers

enum class IceConnection {
	NEW,
	CHECKING,
	CONNECTED,
	COMPLETED,
	FAILED,
	DISCONNECTED,
	CLOSED,
	RENEGOTIATION_NEEDED
}
