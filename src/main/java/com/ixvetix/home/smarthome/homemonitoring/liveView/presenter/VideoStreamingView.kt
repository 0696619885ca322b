/*
 * Callbacks the presenter uses to give the UI renderers, remove them, and deliver snapshot bytes.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.presenter

import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory.VideoRenderers

interface VideoStreamingView {
    fun addRenderers(videoRenderers: VideoRenderers)
    fun removeRenderers()
    fun onSnapshot(snapshot: ByteArray)
}
