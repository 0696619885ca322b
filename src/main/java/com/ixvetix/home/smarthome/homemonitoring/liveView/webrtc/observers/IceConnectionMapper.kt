/*
 * Translates each WebRTC ICE connection state one-to-one into the IceConnection value of the same
 * name.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers

import org.webrtc.PeerConnection

object IceConnectionMapper {
	/**
	 * The when is an expression, so it must cover every library constant, and a new one would stop
	 * this compiling; RENEGOTIATION_NEEDED has no source state here.
	 */
	fun map(iceConnectionState: PeerConnection.IceConnectionState) =
			when (iceConnectionState) {
				PeerConnection.IceConnectionState.NEW -> IceConnection.NEW
				PeerConnection.IceConnectionState.CHECKING -> IceConnection.CHECKING
				PeerConnection.IceConnectionState.CONNECTED -> IceConnection.CONNECTED
				PeerConnection.IceConnectionState.COMPLETED -> IceConnection.COMPLETED
				PeerConnection.IceConnectionState.FAILED -> IceConnection.FAILED
				PeerConnection.IceConnectionState.DISCONNECTED -> IceConnection.DISCONNECTED
				PeerConnection.IceConnectionState.CLOSED -> IceConnection.CLOSED
			}
}
