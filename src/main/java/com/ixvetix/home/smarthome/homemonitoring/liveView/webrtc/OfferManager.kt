/*
 * Runs the offering side of a WebRTC session on top of a WebRtcManager built by a factory.
 * createOffer builds the manager, hands its remote renderers to the listener and emits the local
 * offer SDP through a callback flow. setRemoteSdp then applies the peer's answer. Remote
 * candidates that arrive before the answer succeeds are buffered; pushRemoteIces then starts a
 * collector and replays them, and later candidates go straight into a flow. An inner observer
 * feeds local candidates and mapped connection states out through shared flows, and close tears
 * everything down.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc

import com.ixvetix.common.logging.Log
import com.ixvetix.home.smarthome.homemonitoring.liveView.util.emitStateIO
import com.ixvetix.home.smarthome.homemonitoring.liveView.util.emitStateMain
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.VideoRenderers
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.WebRtcManagerFactory
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.ConnectionState
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.Ice
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.Sdp
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.TurnConfigs
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers.IceConnection
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.observers.PeerConnectionObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

interface OfferManager: BaseManager {

    fun createOffer(turnConfigs: TurnConfigs): Flow<Sdp>
    fun setRemoteSdp(remoteSdp: Sdp)

    class OfferManagerImpl constructor(
        private val webRtcManagerFactory: WebRtcManagerFactory,
    ) : OfferManager {

        companion object {
            private const val TAG = "HM-OfferManager"

            /**
             * Any IceConnection value not listed here becomes DEFAULT, so the public state never
             * exposes the other ICE states.
             */
            private fun mapToConnectionState(
                iceState: IceConnection,
            ) = when (iceState) {
                IceConnection.CONNECTED -> ConnectionState.CONNECTED
                IceConnection.FAILED -> ConnectionState.FAILED
                IceConnection.CLOSED -> ConnectionState.CLOSED
                IceConnection.RENEGOTIATION_NEEDED -> ConnectionState.RENEGOTIATION_NEEDED
                IceConnection.DISCONNECTED -> ConnectionState.DISCONNECTED
                else -> ConnectionState.DEFAULT
            }
        }

        private val log = Log.getGlobalLogger()
        private var listener: BaseManager.Listener? = null
        private var remoteRenderListener: BaseManager.RendererListener? = null
        private val peerConnectionObserver =
            PeerConnectionObserverInternal()
        // This is set only by createOffer and cleared by close. Every other call goes through ?.,
        // so those calls do nothing before createOffer or after close.
        private var webRtcManager: WebRtcManager? = null

        // Buffers remote candidates while remoteIceJob is null, which means the remote SDP has not
        // yet been applied.
        private val remoteIces = ArrayList<Ice>()
        private var remoteIceJob: Job? = null

        // With the default replay of 0, a local candidate emitted while nothing collects localIces
        // is not kept for later collectors.
        private val _localIces = MutableSharedFlow<Ice>()
        override val localIces = _localIces.asSharedFlow()

        // Internal channel to the collector started in pushRemoteIces. Because it has no replay,
        // the collector must exist before anything is emitted.
        private val _remoteIce = MutableSharedFlow<Ice>()
        private val remoteIce = _remoteIce.asSharedFlow()

        private val _connectionState = MutableSharedFlow<ConnectionState>()
        override val connectionState = _connectionState.asSharedFlow()

        override fun setRemoteRenderListener(listener: BaseManager.RendererListener?) {
            this.remoteRenderListener = listener
        }

        // Each collection builds a new manager and overwrites webRtcManager without closing the
        // previous one.
        override fun createOffer(turnConfigs: TurnConfigs): Flow<Sdp> = callbackFlow {
            webRtcManager = webRtcManagerFactory.create(
                turnConfigs = turnConfigs,
                observer = peerConnectionObserver
            )

            log.d(TAG, "[createOffer] webRtcManager: $webRtcManager")

            // Renderers are built with the remoteRenderListener current at this moment, so
            // setRemoteRenderListener must be called before createOffer for size callbacks to
            // arrive.
            notifyCreate(
                VideoRenderers(
                    remoteRenderers = webRtcManager?.getRemoteRenderers(remoteRenderListener)
                )
            )

            val callback = object : WebRtcManager.Callback {
                override fun onSuccess(sessionDescription: Sdp) {
                    log.d(TAG, "[createOffer] onSuccess: ${sessionDescription.description}")
                    // send suspends but this callback does not, so the offer is sent from a new
                    // Main-dispatched coroutine.
                    CoroutineScope(Dispatchers.Main).launch {
                        send(sessionDescription)
                    }
                }

                override fun onError(error: String?) {
                    log.e(TAG, "[createOffer] failed: $error")
                    // Closing the channel with an exception ends the flow and rethrows that
                    // exception in the collector.
                    close(IllegalStateException("[createOffer] failed: $error"))
                }
            }
            webRtcManager?.createOffer(callback, false)
            // Keeps the flow open after the offer is sent until the collector cancels. There is no
            // cleanup block, so cancelling does not close the manager; only close() does.
            awaitClose()
        }

        override fun setRemoteSdp(remoteSdp: Sdp) {
            log.i(TAG, "[setRemoteSdp] remoteSdp: $remoteSdp")
            val callback = object : WebRtcManager.Callback {
                override fun onSuccess(sessionDescription: Sdp) {
                    log.i(TAG, "[setRemoteSdp] completed: ${sessionDescription.description}")
                    // Buffered candidates are released only on success. After an error,
                    // addRemoteIce keeps buffering them.
                    pushRemoteIces()
                }

                override fun onError(error: String?) {
                    log.e(TAG, "[setRemoteSdp] failed: $error")
                }
            }
            webRtcManager?.setRemoteSdp(remoteSdp, callback)
        }

        override fun takeSnapshot(listener: BaseManager.SnapshotListener) {
            webRtcManager?.takeSnapshot(listener)
        }

        override fun setListener(listener: BaseManager.Listener) {
            this.listener = listener
        }

        // The listener is told to release renderers before the manager is closed and cleared.
        override fun close() {
            notifyRelease()
            remoteIceJob?.cancel()
            webRtcManager?.close()
            webRtcManager = null
            log.d(TAG, "[close]")
        }

        private fun pushRemoteIces() {
            // The collector is subscribed before the buffered candidates are re-emitted. Setting
            // remoteIceJob switches addRemoteIce to the flow path.
            remoteIceJob = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
                remoteIce.onEach { ice ->
                    log.d(TAG, "[addRemoteIce] add: $ice")
                    // webRtcManager is read when each candidate arrives, so candidates emitted
                    // after close are dropped.
                    webRtcManager?.addRemoteIce(ice)
                }.collect()
            }

            // The buffer is copied and then cleared. For example, three buffered candidates are
            // emitted in arrival order and the list ends up empty.
            arrayListOf<Ice>().also { array ->
                array.addAll(remoteIces)
                remoteIces.clear()
            }.forEach {
                log.d(TAG, "[pushRemoteIces] add: $it")
                _remoteIce.emitStateIO(it)
            }
        }

        override fun setRemoteVideoDisabled(videoDisabled: Boolean) {
            // The flag is inverted: videoDisabled = true passes enabled = false.
            webRtcManager?.setRemoteVideoEnabled(!videoDisabled)
        }

        override fun addRemoteIce(remoteIce: Ice) {
            if (remoteIceJob == null) {
                log.i(TAG, "[addRemoteIce] array: $remoteIce")
                remoteIces.add(remoteIce)
            } else {
                log.i(TAG, "[addRemoteIce] flow: $remoteIce")
                _remoteIce.emitStateIO(remoteIce)
            }
        }

        private fun notifyCreate(videoRenderers: VideoRenderers) {
            listener?.onVideoRenderersCreate(videoRenderers = videoRenderers)
        }

        private fun notifyRelease() {
            listener?.onVideoRenderersRelease()
        }

        // Inner classes start
        inner class PeerConnectionObserverInternal : PeerConnectionObserver {
            /**
             * Every locally gathered candidate is forwarded to localIces collectors.
             */
            override fun onIceCandidate(ice: Ice) {
                log.i(TAG, "[onLocalIceCandidate]: $ice")
                _localIces.emitStateIO(ice)
            }

            override fun onIceConnectionReceivingChange(receiving: Boolean) {
                log.i(TAG, "[onIceConnectionReceivingChange] state: $receiving")
            }

            override fun onIceConnectionChange(newState: IceConnection) {
                log.i(TAG, "[onIceConnectionChange] state: $newState")
                // For example, FAILED from the observer is published as ConnectionState.FAILED.
                _connectionState.emitStateMain(mapToConnectionState(newState))
            }

            override fun onRenegotiationNeeded() {
                // Reports the same value that the RENEGOTIATION_NEEDED ICE state maps to, so
                // collectors handle both cases alike.
                _connectionState.emitStateMain(ConnectionState.RENEGOTIATION_NEEDED)
            }
        }
    }
}
