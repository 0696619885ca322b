/*
 * Drives a live-view session over a WebSocket signaling channel and WebRTC. Configuration states
 * from the config manager are mapped into this engine's state. A completed config carrying KvsInfo
 * opens the socket. Once the socket is open, an offer pipeline gathers local ICE, sends an SDP
 * offer, waits for the answer and applies it to the offer manager. Signaling, configuration,
 * connection and pipeline steps all report progress through one shared `state` flow, while
 * renderer and snapshot callbacks from the offer manager are re-emitted on their own flows.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.engine.kvs

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.VideoStreamingConfigManager
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.model.VideoStreamingConfigInfo
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.model.VideoStreamingConfigState
import com.ixvetix.home.smarthome.homemonitoring.liveView.engine.VideoStreamingEngine
import com.ixvetix.home.smarthome.homemonitoring.liveView.model.VideoStreamingState
import com.ixvetix.home.smarthome.homemonitoring.liveView.signaling.WebSocketClient
import com.ixvetix.home.smarthome.homemonitoring.liveView.signaling.model.Event
import com.ixvetix.home.smarthome.homemonitoring.liveView.signaling.model.Message
import com.ixvetix.home.smarthome.homemonitoring.liveView.util.emitStateIO
import com.ixvetix.home.smarthome.homemonitoring.liveView.util.emitStateMain
import com.ixvetix.home.smarthome.homemonitoring.liveView.util.map
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.BaseManager
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.OfferManager
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.VideoRenderers
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.Sdp
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.TurnConfigs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import org.webrtc.SessionDescription

class KvsVideoStreamingEngineImpl(
    private val configManager: VideoStreamingConfigManager,
    private val signaling: WebSocketClient,
    private val offerManager: OfferManager
) : VideoStreamingEngine, BaseManager.Listener, BaseManager.SnapshotListener {

    private val log: ILogger = Log.getGlobalLogger()

    /**
     * Filled by `onSdpAnswer` and read once per offer by the pipeline; with no replay, only an
     * answer emitted after the pipeline starts waiting is seen.
     */
    private val _answerSdp = MutableSharedFlow<Sdp>()
    private val answerSdp = _answerSdp.asSharedFlow()

    private val _state = MutableStateFlow<VideoStreamingState>(VideoStreamingState.Idle)
    override val state = _state.asStateFlow()

    private val _videoRenderers = MutableSharedFlow<VideoRenderers>()
    override val videoRenderers = _videoRenderers.asSharedFlow()

    private val _snapshot = MutableSharedFlow<ByteArray>()
    override val snapshot = _snapshot.asSharedFlow()
    /**
     * Count of signaling errors retried since the last successful open; `onOpen` resets it to 0
     * and `onError` compares it against ATTEMPT_TO_CONFIGURATION.
     */
    private var attemptObtainConfiguration = 0
    /**
     * Parent of every pipeline coroutine, so `cancelChildren` tears down a running offer pipeline
     * while the job itself stays usable for the next one; being a supervisor, one failing child
     * does not cancel its siblings.
     */
    private val offerPipelineJob = SupervisorJob()

    /**
     * Forwards every WebRTC connection state from the offer manager into the shared state as a
     * Connection value, for as long as this job is not cancelled.
     */
    private val connectionStateJob = offerManager.connectionState.onEach { connectionState ->
        _state.emit(VideoStreamingState.WebRtc.Connection(connectionState))
    }.launchIn(CoroutineScope(Dispatchers.IO))

    /**
     * Each config state is published first and then checked by `startSignaling`, so the socket is
     * only opened after Configuration.Complete has been emitted.
     */
    private val stateJob: Job = configManager.state
        .map { map(it) }
        .onEach { _state.emit(it) }
        .onEach { startSignaling(it) }
        .launchIn(CoroutineScope(Dispatchers.IO))

    init {
        // Registers this engine so the offer manager's renderer callbacks reach
        // `onVideoRenderersCreate` and `onVideoRenderersRelease`.
        offerManager.setListener(this)
    }

    private val callback = object : WebSocketClient.Callback {
        override fun onOpen() {
            // Reads whatever state is current when the socket opens; only an IncludedConfig
            // holding KvsInfo can start the offer pipeline.
            val value = state.value
            if (value is VideoStreamingState.IncludedConfig) {
                when (val info = value.info) {
                    is VideoStreamingConfigInfo.KvsInfo -> {
                        // A successful open resets the retry counter, so a later error starts
                        // again with no delay.
                        attemptObtainConfiguration = 0
                        startOfferManager(
                            turnConfigs = info.iceServerList.map(info.region),
                            clientId = info.clientId
                        )
                        _state.emitStateIO(VideoStreamingState.Signaling.Open(value.info))
                    }
                    else -> log.e(TAG, "[onOpen] State is not supported")
                }
            } else {
                log.e(TAG, "[onOpen] State is not IncludedConfig")
            }
        }

        override fun onClose() {
            _state.emitStateIO(VideoStreamingState.Signaling.Close)
        }

        override fun onSdpOffer(event: Event) {
            // do nothing
        }

        // Parses the answer from the event, wraps it as an ANSWER SessionDescription, maps it to
        // Sdp and hands it to the pipeline waiting in `startOfferManager`.
        override fun onSdpAnswer(event: Event) {
            event?.let {
                val sdp = SessionDescription(
                    SessionDescription.Type.ANSWER,
                    Event.parseAnswerEvent(event)
                ).map()

                _answerSdp.emitStateIO(sdp)
            }
        }

        override fun onIceCandidate(event: Event) {
            event?.let {
                val ice = Event.parseIceCandidate(event).map()
                // Remote candidates go straight to the offer manager and are also reported in the
                // state.
                offerManager.addRemoteIce(ice)
                _state.emitStateIO(VideoStreamingState.WebRtc.Init.RemoteIce(ice))
            }
        }

        override fun onError(error: String?) {
            // Retries while the counter is 0 through 9, which gives up to ten reconfigurations.
            // The delay grows by one second per attempt: 0 ms, then 1000 ms, up to 9000 ms. After
            // that, the error is published as Signaling.Error.
            if (attemptObtainConfiguration <= ATTEMPT_TO_CONFIGURATION) {
                CoroutineScope(Dispatchers.IO).launch {
                    log.e(TAG, "[onError] $error")
                    log.e(
                        TAG,
                        "[onError] Need to restart configuration after ${attemptObtainConfiguration * 1000L} ms, attempt: $attemptObtainConfiguration"
                    )
                    // The counter is raised only after the delay, so the logged wait matches the
                    // value used here.
                    delay(attemptObtainConfiguration * 1000L)
                    attemptObtainConfiguration++
                    configManager.reconfigure()
                }
            } else {
                _state.emitStateIO(VideoStreamingState.Signaling.Error(error.toString()))
            }
        }
    }

    override fun start() {
        startConfiguration()
    }

    /**
     * Stopping is final for this instance: the config and connection collectors are cancelled and
     * are not relaunched by `start`.
     */
    override fun stop() {
        signaling.disconnect()
        offerPipelineJob.cancelChildren()
        offerManager.close()
        connectionStateJob.cancel()
        stateJob.cancel()
        _state.emitStateIO(VideoStreamingState.WebRtc.Stop)
    }

    override fun takeSnapshot() {
        offerManager.takeSnapshot(this)
    }

    override fun onVideoRenderersCreate(videoRenderers: VideoRenderers) {
        _videoRenderers.emitStateMain(videoRenderers)
    }

    override fun onVideoRenderersRelease() {
        // A pair of nulls tells observers that the previous renderers are gone.
        _videoRenderers.emitStateMain(VideoRenderers(null, null))
    }

    override fun onSnapshot(byteArray: ByteArray) {
        _snapshot.emitStateMain(byteArray)
    }

    private fun startConfiguration() {
        configManager.configure()
    }

    /**
     * Only a completed configuration holding KvsInfo opens the socket; every other state is
     * ignored here.
     */
    private fun startSignaling(state: VideoStreamingState) {
        if (state is VideoStreamingState.Configuration.Complete) {
            (state.info as? VideoStreamingConfigInfo.KvsInfo)?.let { info ->
                log.d(TAG, "[startSignaling] connecting")
                signaling.connect(info.wssUri.toString(), callback)
            }
        }
    }

    /**
     * Builds a single-item flow whose steps run in order: local ICE forwarding, offer creation,
     * offer sending, answer wait and answer application.
     */
    private fun startOfferManager(
        turnConfigs: TurnConfigs,
        clientId: String
    ) {
        // Cancels any earlier pipeline, including its local ICE forwarder, so a reopened socket
        // does not run two offers.
        offerPipelineJob.cancelChildren()
        _state.emitStateIO(VideoStreamingState.WebRtc.Start)
        flowOf(turnConfigs).onStart {
            log.i(TAG, "[startOfferManager] localIce")
            // Launched in its own coroutine from `onStart` so local candidates are sent as they
            // appear, alongside the offer and answer steps that follow.
            offerManager.localIces
                .onEach {
                    log.i(TAG, "[startOfferManager] sendIceCandidate")
                    signaling.sendIceCandidate(Message.createIceCandidateMessage(it.map(), clientId))
                }
                .onEach { _state.emit(VideoStreamingState.WebRtc.Init.LocalIce(it)) }
                .launchIn(CoroutineScope(Dispatchers.IO + offerPipelineJob))
        }.map {
            log.i(TAG, "[startOfferManager] waiting createOffer")
            // Takes only the first offer the manager produces for these TURN configs.
            offerManager.createOffer(it).first()
        }.onEach {
            log.i(TAG, "[startOfferManager] sendSdpOffer")
            signaling.sendSdpOffer(
                Message.createOfferMessage(
                    it.map(),
                    clientId
                )
            )
        }.onEach {
            _state.emit(VideoStreamingState.WebRtc.Init.Offer(it))
        }.map {
            log.i(TAG, "[startOfferManager] waiting answerSdp")
            // Timeout to prevent WebRtc.Init endless state
            withTimeoutOrNull(ACCEPT_TIMEOUT_IN_MS) { answerSdp.first() }
        }.onEach { sdp ->
            if (sdp != null) {
                log.i(TAG, "[startOfferManager] setRemoteSdp")
                offerManager.setRemoteSdp(sdp)
            }
        }.onEach {
            // A null answer means the wait timed out. A non-null answer has already been set on
            // the offer manager by the previous step.
            val newState = if (it == null) {
                VideoStreamingState.WebRtc.Error("Answer SDP not received")
            } else {
                VideoStreamingState.WebRtc.Init.Answer(it)
            }
            _state.emit(newState)
        }.launchIn(CoroutineScope(Dispatchers.Main + offerPipelineJob))
    }

    /**
     * Maps each config state one-to-one onto the matching Configuration state; ConfigComplete and
     * ConfigError carry over their info and error.
     */
    private fun map(configState: VideoStreamingConfigState): VideoStreamingState.Configuration {
        return when (configState) {
            is VideoStreamingConfigState.Idle -> VideoStreamingState.Configuration.Idle
            is VideoStreamingConfigState.ConfigStart -> VideoStreamingState.Configuration.Start
            is VideoStreamingConfigState.ConfigComplete -> VideoStreamingState.Configuration.Complete(
                configState.info
            )
            is VideoStreamingConfigState.ConfigError -> VideoStreamingState.Configuration.Error(
                configState.error
            )
        }
    }

    companion object {
        private const val TAG = "HM-VideoStreamingEngine"
        private const val ACCEPT_TIMEOUT_IN_MS = 30000L
        /**
         * Highest counter value that still triggers a retry in `onError`.
         */
        private const val ATTEMPT_TO_CONFIGURATION = 9
    }
}
