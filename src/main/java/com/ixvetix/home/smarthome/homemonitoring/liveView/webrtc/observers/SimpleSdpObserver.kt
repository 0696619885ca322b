/*
 * Gives every SdpObserver callback an empty body. Subclasses override only what they need, so
 * unhandled create or set failures are silently ignored.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers

import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

open class SimpleSdpObserver : SdpObserver {
	override fun onCreateSuccess(sessionDescription: SessionDescription) {
	}

	override fun onSetSuccess() {
	}

	override fun onCreateFailure(s: String) {
	}

	override fun onSetFailure(s: String) {
	}
}
