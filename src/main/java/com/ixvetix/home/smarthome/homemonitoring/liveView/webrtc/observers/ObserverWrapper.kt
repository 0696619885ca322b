/*
 * Wraps a WebRTC peer-connection observer. Each forwarded callback first logs its arguments at
 * debug level under one fixed tag, then passes the same arguments unchanged to the wrapped
 * delegate. Four callbacks are swallowed: they neither log nor reach the delegate. These are the
 * standardized ICE change, the connection change, the selected pair change and the data channel.
 * The class is open, so a subclass can override single callbacks, but an override that skips super
 * also skips both the log line and the delegate call.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnection.Observer
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver

open class ObserverWrapper(private val delegate: Observer) : Observer {
	/**
	 * The logger is fetched once per wrapper instance and shared by all callbacks.
	 */
	private val log: ILogger = Log.getGlobalLogger()

	override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
		log.d(TAG, "[onSignalingChange] $signalingState")

		delegate.onSignalingChange(signalingState)
	}

	/**
	 * Empty, so this event never reaches the delegate, even if the delegate handles it.
	 */
	override fun onStandardizedIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
	}

	/**
	 * Empty as well, so peer-connection state changes are dropped here.
	 */
	override fun onConnectionChange(peerConnectionState: PeerConnection.PeerConnectionState) {
	}

	override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
		log.d(TAG, "[onIceConnectionChange] $iceConnectionState")

		delegate.onIceConnectionChange(iceConnectionState)
	}

	override fun onIceConnectionReceivingChange(receiving: Boolean) {
		log.d(TAG, "[onIceConnectionReceivingChange] $receiving")

		delegate.onIceConnectionReceivingChange(receiving)
	}

	override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
		log.d(TAG, "[onIceGatheringChange] $iceGatheringState")

		delegate.onIceGatheringChange(iceGatheringState)
	}

	override fun onIceCandidate(iceCandidate: IceCandidate) {
		log.d(TAG, "[onIceCandidate] $iceCandidate")

		delegate.onIceCandidate(iceCandidate)
	}

	override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
		// contentToString prints each candidate rather than the array's identity hash.
		log.d(TAG, "[onIceCandidatesRemoved] ${iceCandidates.contentToString()}")

		delegate.onIceCandidatesRemoved(iceCandidates)
	}

	/**
	 * Dropped without logging; the delegate never sees pair changes.
	 */
	override fun onSelectedCandidatePairChanged(candidatePairChangeEvent: CandidatePairChangeEvent) {
	}

	override fun onAddStream(mediaStream: MediaStream) {
		log.d(TAG, "[onAddStream] $mediaStream")

		delegate.onAddStream(mediaStream)
	}

	override fun onRemoveStream(mediaStream: MediaStream) {
		log.d(TAG, "[onRemoveStream] $mediaStream")

		delegate.onRemoveStream(mediaStream)
	}

	/**
	 * Incoming data channels are neither logged nor forwarded.
	 */
	override fun onDataChannel(dataChannel: DataChannel) {
	}

	override fun onRenegotiationNeeded() {
		log.d(TAG, "[onRenegotiationNeeded]")

		delegate.onRenegotiationNeeded()
	}

	override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<MediaStream>) {
		// Both the receiver and the stream list are logged before forwarding.
		log.d(TAG, "[onAddTrack] $rtpReceiver, ${mediaStreams.contentToString()}")

		delegate.onAddTrack(rtpReceiver, mediaStreams)
	}

	override fun onTrack(rtpTransceiver: RtpTransceiver) {
		log.d(TAG, "[onTrack] $rtpTransceiver")

		delegate.onTrack(rtpTransceiver)
	}

	companion object {
		/**
		 * One tag shared by every wrapper log line, so they can be filtered together.
		 */
		private const val TAG = "HM-PeerConnectionObserver"
	}
}
