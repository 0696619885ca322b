/*
 * Collects video, audio and ICE settings for a WebRTC session. The no-argument constructor fills
 * in a default set. Each instance gets its own new empty ICE server list unless one is passed in.
 * relayOnly is a var, so it can be changed after construction.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model

import org.webrtc.PeerConnection

data class WebRtcParams(
    val videoWidth: Int,
    val videoHeight: Int,
    val videoFps: Int,
    val screenFps: Int,
    val videoMaxBitrate: Int,
    val videoCodec: String,
    val videoCodecHwAcceleration: Boolean,
    val videoFlexfecEnabled: Boolean,
    val audioStartBitrate: Int,
    val audioCodec: String,
    val noAudioProcessing: Boolean,
    val useOpenSLES: Boolean,
    val disableBuiltInAEC: Boolean,
    val disableBuiltInAGC: Boolean,
    val disableBuiltInNS: Boolean,
    val enableLevelControl: Boolean,
    val iceServers: ArrayList<PeerConnection.IceServer> = arrayListOf(),
    var relayOnly: Boolean = false
) {
    /**
     * Defaults: 720x1280 at 30 fps for both camera and screen, bitrate 0, H264 without hardware
     * acceleration, opus at start bitrate 0, every audio switch off.
     */
    constructor() : this(
        HD_VIDEO_WIDTH,
        HD_VIDEO_HEIGHT,
        VIDEO_FPS_30,
        VIDEO_FPS_30,
        0,
        VIDEO_CODEC_H264,
        false,
        false,
        0,
        AUDIO_CODEC_OPUS,
        false,
        false,
        false,
        false,
        false,
        false
    )
}
