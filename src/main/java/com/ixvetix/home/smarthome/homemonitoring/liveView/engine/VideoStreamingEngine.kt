/*
 * Defines the contract for a live video streaming engine. Callers drive it with start, stop and
 * takeSnapshot, and read results from flows: the current state, renderers, and snapshot bytes that
 * may be null.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.engine

import com.ixvetix.home.smarthome.homemonitoring.liveView.model.VideoStreamingState
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.VideoRenderers

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface VideoStreamingEngine {

    val state: StateFlow<VideoStreamingState>
    val videoRenderers: SharedFlow<VideoRenderers>
    val snapshot: SharedFlow<ByteArray?>

    fun start()
    fun stop()
    fun takeSnapshot()

    companion object {
        const val TAG = "HM-VideoStreamingEngine"
    }
}
