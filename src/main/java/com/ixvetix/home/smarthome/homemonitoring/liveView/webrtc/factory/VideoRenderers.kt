package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory

/**
 * Video renderers (local and remote).
 */
data class VideoRenderers(val localRenderer: VideoRenderer? = null,
                          val remoteRenderers: List<VideoRenderer>? = null)
