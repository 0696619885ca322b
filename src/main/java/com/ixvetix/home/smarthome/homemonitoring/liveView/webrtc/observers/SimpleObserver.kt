/*
 * Gives every WebRTC peer-connection observer callback an empty body. The class is open, so
 * subclasses override only the events they need. Any unhandled event is dropped silently.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers

import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnection.Observer
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver

open class SimpleObserver: Observer {
	override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
	}

	override fun onStandardizedIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
	}

	override fun onConnectionChange(peerConnectionState: PeerConnection.PeerConnectionState) {
	}

	/**
	 * The nullable parameter means Kotlin adds no null check, so a null candidate reaches an
	 * override instead of throwing.
	 */
	override fun onIceCandidate(iceCandidate: IceCandidate?) {
	}

	/**
	 * Array elements are nullable too, so overrides must handle null entries.
	 */
	override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate?>) {
	}

	override fun onAddStream(mediaStream: MediaStream) {
	}

	override fun onRemoveStream(mediaStream: MediaStream) {
	}

	override fun onDataChannel(dataChannel: DataChannel) {
	}

	override fun onRenegotiationNeeded() {
	}

	/**
	 * With Array<out MediaStream>, the override accepts arrays typed with any MediaStream subtype.
	 */
	override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {
	}

	override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
	}

	override fun onIceConnectionReceivingChange(b: Boolean) {

	}

	override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
	}

	override fun onSelectedCandidatePairChanged(candidatePairChangeEvent: CandidatePairChangeEvent) {
	}

	override fun onTrack(rtpTransceiver: RtpTransceiver) {
	}
}
