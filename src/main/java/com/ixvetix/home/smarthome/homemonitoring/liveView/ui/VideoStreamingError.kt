/*
 * Pairs a streaming error category with its message text.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.ui

data class VideoStreamingError(
    val type: VideoStreamingErrorType,
    val message: String
)
