/*
 * Builds a Kinesis Video Streams (KVS) streaming engine when streaming starts, and passes that
 * engine's renderers, snapshots and state to the view and to LiveData. The engine is wired from a
 * WebSocket signaling client, an offer manager built on a WebRTC manager factory, and a config
 * manager keyed by the asset id. startVideoStreaming must run first: until then the engine is
 * null, so takeSnapshot and stopVideoStreaming do nothing. stopVideoStreaming stops the engine and
 * then cancels the three collector jobs that startVideoStreaming launched.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.presenter

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.KvsConfigManagerImpl
import com.ixvetix.home.smarthome.homemonitoring.liveView.engine.VideoStreamingEngine
import com.ixvetix.home.smarthome.homemonitoring.liveView.engine.kvs.KvsVideoStreamingEngineImpl
import com.ixvetix.home.smarthome.homemonitoring.liveView.model.VideoStreamingState
import com.ixvetix.home.smarthome.homemonitoring.liveView.signaling.WebSocketClient
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.OfferManager
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.VideoRenderers
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.WebRtcManagerFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VideoStreamingPresenter(
    private val assetId: String,
    private val context: Context,
    private val videoStreamingView: VideoStreamingView
) {

    private var videoStreamingEngine: VideoStreamingEngine? = null
    /**
     * Each collector runs in its own fresh CoroutineScope, so these Job references are the only
     * way to cancel them.
     */
    private var videoRenderersJob: Job? = null
    private var snapshotJob: Job? = null
    private var stateJob: Job? = null

    /**
     * Written only from the engine's state flow; observers read it through showState.
     */
    private val _showState = MutableLiveData<VideoStreamingState>()
    val showState: LiveData<VideoStreamingState>
        get() = _showState

    fun startVideoStreaming() {
        val webSocketClient = WebSocketClient.WebSocketClientImpl()
        val webRtcManagerFactory  = WebRtcManagerFactory.WebRtcManagerFactoryImpl(context)
        val offerManager = OfferManager.OfferManagerImpl(webRtcManagerFactory)
        val kvsConfigManager = KvsConfigManagerImpl(assetId)
        videoStreamingEngine = KvsVideoStreamingEngineImpl(kvsConfigManager, webSocketClient, offerManager).also {
            // A value whose remoteRenderers is null is read as a teardown, so the view removes
            // renderers instead of adding them.
            videoRenderersJob = it.videoRenderers.onEach { videoRenderers ->
                if (videoRenderers.remoteRenderers != null) {
                    videoStreamingView.addRenderers(videoRenderers)
                } else {
                    videoStreamingView.removeRenderers()
                }
            }.launchIn(CoroutineScope(Dispatchers.Main))
            // Empty byte arrays are dropped, so the view only ever receives non-empty snapshots.
            snapshotJob = it.snapshot.onEach { snapshot ->
                if (snapshot.isNotEmpty()) {
                    videoStreamingView.onSnapshot(snapshot)
                }
            }.launchIn(CoroutineScope(Dispatchers.Main))
            // postValue queues the update, so if several states arrive before the main thread
            // handles them, observers see only the latest.
            stateJob = it.state.onEach { state ->
                _showState.postValue(state)
            }.launchIn(CoroutineScope(Dispatchers.Main))
            it.start()
        }
    }

    /**
     * The engine reference is kept after stopping, so a later takeSnapshot still reaches the
     * stopped engine.
     */
    fun stopVideoStreaming() {
        videoStreamingEngine?.stop()
        videoRenderersJob?.cancel()
        snapshotJob?.cancel()
        stateJob?.cancel()
    }

    fun takeSnapshot() {
        videoStreamingEngine?.takeSnapshot()
    }
}
