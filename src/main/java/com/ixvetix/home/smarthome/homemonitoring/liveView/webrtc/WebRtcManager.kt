/*
 * Manages one WebRTC peer connection for the live view: the constructor fills the shared
 * parameters, builds the render provider, the peer connection factory and the connection, then
 * attaches any existing remote video track to the renderers. Callers drive signalling through
 * createOffer, setRemoteSdp and addRemoteIce, and map() converts between the app's Sdp and Ice
 * models and the org.webrtc types. Connection events pass first through WebRtcObserver, which
 * tracks the current remote video track, and then through PeerConnectionObserverInternal, which
 * converts types for the supplied observer. close tears down the connection, the factory and the
 * render provider in that order.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc

import android.content.Context
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.home.smarthome.homemonitoring.liveView.util.map
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.BaseManager.RendererListener
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.BaseManager.SnapshotListener
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.MediaConstraintsFactory
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.RenderProvider
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.VideoRenderer
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.VideoRendererImpl
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.WebRtcFactory
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.WebRtcFactory.WebRtcFactoryImpl
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.Ice
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.Sdp
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.WebRtcParams
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers.IceConnectionMapper
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers.ObserverWrapper
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers.PeerConnectionObserver
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers.SimpleObserver
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers.SimpleSdpObserver
import java.util.Collections
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnection.IceConnectionState
import org.webrtc.PeerConnection.Observer
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

interface WebRtcManager {

    companion object {
        const val TAG = "HM-WebRtcManager"
    }

    /**
     * Receives the outcome of an asynchronous SDP step: onSuccess with the installed description,
     * or onError with the error text from the library.
     */
    interface Callback {
        fun onSuccess(sessionDescription: Sdp)
        fun onError(error: String?)
    }

    fun createOffer(callback: Callback, forReconnect: Boolean)
    fun setRemoteSdp(remoteSdp: Sdp, callback: Callback)
    fun addRemoteIce(remoteIce: Ice)
    fun setRemoteVideoEnabled(enabled: Boolean)
    fun getRemoteRenderers(listener: RendererListener?): List<VideoRenderer>

    fun takeSnapshot(listener: SnapshotListener)

    fun close()

    class WebRtcManagerImpl(
        context: Context,
        iceServers: List<PeerConnection.IceServer>,
        relayOnly: Boolean,
        observer: PeerConnectionObserver
    ) : WebRtcManager {

        private val log: ILogger = Log.getGlobalLogger()
        private val parameters: WebRtcParams = WebRtcParams()
        private val webRtcFactory: WebRtcFactory
        private val renderProvider: RenderProvider
        // Declared nullable, and every use goes through a safe call, so with no connection the
        // signalling methods do nothing and never invoke their callback.
        private val peerConnectionFactory: PeerConnectionFactory?
        private val peerConnection: PeerConnection?
        private var remoteVideoTrack: VideoTrack?

        init {
            // Filled before the factory is built, because the factory is handed this same params
            // object.
            parameters.iceServers.addAll(iceServers)
            parameters.relayOnly = relayOnly
            webRtcFactory = WebRtcFactoryImpl(context, parameters)
            renderProvider = webRtcFactory.createRenderProvider()
            // The render provider must exist first, since its EGL context is passed to the peer
            // connection factory.
            peerConnectionFactory = webRtcFactory.createPeerConnectionFactory(renderProvider.getEglContext())
            // Events go to WebRtcObserver, which wraps PeerConnectionObserverInternal, which
            // forwards to the caller's observer.
            peerConnection = webRtcFactory.createPeerConnection(peerConnectionFactory, WebRtcObserver(PeerConnectionObserverInternal(observer)))
            // A track is present here only if the first transceiver already carries video; it is
            // enabled and sent to every remote renderer, fetched with no listener.
            remoteVideoTrack = getRemoteVideoTrack()?.apply {
                setEnabled(true)
                renderProvider.getRemoteRenders(null).forEach {
                    addSink(it)
                }
            }
        }

        // Each renderer from the provider is wrapped in VideoRendererImpl, and the result is
        // read-only so callers cannot change the provider's set.
        override fun getRemoteRenderers(listener: RendererListener?): List<VideoRenderer> {
            return renderProvider.getRemoteRenders(listener)
                .map { VideoRendererImpl(it) }
                .toList()
                .let { Collections.unmodifiableList(it) }
        }

        // Two chained steps share one observer: the offer is created, then installed as the local
        // description, and only the install success reports to the callback. The forReconnect flag
        // picks the constraints used for the offer.
        override fun createOffer(callback: Callback, forReconnect: Boolean) {
            peerConnection?.let { peerConnection ->
                log.v(TAG, "PeerConnection instance OFFER")
                peerConnection.createOffer(object : SdpObserver {
                    // Holds the offer from onCreateSuccess so that onSetSuccess, called later on
                    // the same observer, can report it.
                    var sdp: SessionDescription? = null

                    override fun onCreateSuccess(localSdp: SessionDescription) {
                        this.sdp = localSdp
                        log.i(TAG, "[createOffer] local_sdp created: \n${this.sdp?.description}")
                        peerConnection.setLocalDescription(this, this.sdp)
                    }

                    override fun onSetSuccess() {
                        log.d(TAG, "[createOffer] local_sdp installed: ${this.sdp?.description}")
                        // In this flow onSetSuccess follows a successful setLocalDescription,
                        // which runs only after sdp was stored, so the non-null assertion holds.
                        callback.onSuccess(sdp!!.map())
                    }

                    override fun onCreateFailure(error: String) {
                        log.e(TAG, "[createOffer] local_sdp creation failed: $error")
                        callback.onError(error)
                    }

                    override fun onSetFailure(error: String) {
                        log.e(TAG, "[createOffer] local_sdp installation failed: $error")
                        callback.onError(error)
                    }
                },
                    if (forReconnect) MediaConstraintsFactory.sessionDescriptionForReconnect
                    else MediaConstraintsFactory.sessionDescription)
            }
        }

        // The callback gets back the caller's own Sdp, not a description rebuilt from the library.
        override fun setRemoteSdp(remoteSdp: Sdp, callback: Callback) {
            peerConnection?.setRemoteDescription(object : SimpleSdpObserver() {
                override fun onSetSuccess() {
                    log.i(TAG, "[setRemoteSdp] remote_sdp installed: ${remoteSdp.description}")
                    callback.onSuccess(remoteSdp)
                }

                override fun onSetFailure(error: String) {
                    log.e(TAG, "[setRemoteSdp] remote_sdp installation failed: $error")
                    callback.onError(error)
                }
            }, remoteSdp.map())
        }

        override fun addRemoteIce(remoteIce: Ice) {
            log.d(TAG, "[addRemoteIce] $remoteIce")
            // No result is reported, and the candidate is dropped silently when there is no
            // connection.
            peerConnection?.addIceCandidate(remoteIce.map())
        }

        override fun setRemoteVideoEnabled(enabled: Boolean) {
            log.v(TAG, "[setRemoteVideoEnabled] enabled: $enabled")
            remoteVideoTrack?.setEnabled(enabled)
        }

        override fun takeSnapshot(listener: SnapshotListener) {
            renderProvider.takeSnapshot(listener)
        }

        override fun close() {
            log.v(TAG, "[close]")
            // The connection is closed and disposed before its factory, and renderers are released
            // last.
            peerConnection?.close()
            peerConnection?.dispose()
            peerConnectionFactory?.dispose()
            renderProvider.release()
        }

        // Only the first transceiver is checked for a remote video track.
        private fun getRemoteVideoTrack(): VideoTrack? {
            var track: VideoTrack? = null
            // Returns null when there are no transceivers or the first receiver's track is not
            // video, for example when the first one carries audio.
            peerConnection?.transceivers?.firstOrNull()?.let {
                val remoteTrack = it.receiver.track()
                if (remoteTrack is VideoTrack) {
                    track = remoteTrack
                }
            }
            return track
        }

        // Converts library types into the app's models before delegating; null ICE candidates are
        // dropped rather than forwarded.
        private class PeerConnectionObserverInternal(private val delegate: PeerConnectionObserver) : SimpleObserver() {
            override fun onIceCandidate(iceCandidate: IceCandidate?) {
                iceCandidate?.let {
                    delegate.onIceCandidate(it.map())
                }
            }

            override fun onIceConnectionReceivingChange(b: Boolean) {
                delegate.onIceConnectionReceivingChange(b)
            }

            override fun onIceConnectionChange(iceConnectionState: IceConnectionState) {
                delegate.onIceConnectionChange(IceConnectionMapper.map(iceConnectionState))
            }

            override fun onRenegotiationNeeded() {
                delegate.onRenegotiationNeeded()
            }
        }

        // Inner so it can update remoteVideoTrack; each override calls super first so the wrapped
        // observer sees the event before local handling.
        private inner class WebRtcObserver(delegate: Observer) : ObserverWrapper(delegate) {
            override fun onRemoveStream(mediaStream: MediaStream) {
                super.onRemoveStream(mediaStream)
                // The current track is disposed whichever stream was removed.
                remoteVideoTrack?.dispose()
                remoteVideoTrack = null
            }

            override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<MediaStream>) {
                super.onAddTrack(rtpReceiver, mediaStreams)
                // Only the first video track of each stream is enabled and only the first renderer
                // receives it. With two video streams, both are attached to renderer 0 and the
                // field keeps the second.
                for (mediaStream in mediaStreams) {
                    val remoteRenderers = renderProvider.getRemoteRenders(null)
                    if (mediaStream.videoTracks.size > 0) {
                        val videoTrack = mediaStream.videoTracks[0]
                        videoTrack.setEnabled(true)
                        if (!remoteRenderers.isEmpty()) {
                            videoTrack.addSink(remoteRenderers[0])
                        }
                        remoteVideoTrack = videoTrack
                    }
                }
            }
        }
    }
}
