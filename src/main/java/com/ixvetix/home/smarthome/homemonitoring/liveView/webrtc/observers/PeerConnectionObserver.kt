/*
 * App-level peer-connection callbacks that use the app's Ice model and IceConnection states
 * instead of library types.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers

import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.Ice

interface PeerConnectionObserver {
	fun onIceCandidate(ice: Ice)
	fun onIceConnectionReceivingChange(receiving: Boolean)
	fun onIceConnectionChange(newState: IceConnection)
	fun onRenegotiationNeeded()
}
