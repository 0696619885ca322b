/*
 * Shared codec names, default video sizes and frame rate, and media constraint keys for the WebRTC
 * setup.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model

const val VIDEO_CODEC_VP8 = "VP8"

const val VIDEO_CODEC_VP9 = "VP9"

const val VIDEO_CODEC_H264 = "H264"

const val AUDIO_CODEC_OPUS = "opus"

const val AUDIO_CODEC_ISAC = "ISAC"

const val VIDEO_FPS_30 = 30

/**
 * Width 720 with height 1280 gives a portrait frame.
 */
const val HD_VIDEO_WIDTH = 720

const val HD_VIDEO_HEIGHT = 1280

const val ICE_RESTART = "IceRestart"

const val OFFER_TO_RECEIVE_AUDIO = "OfferToReceiveAudio"

const val OFFER_TO_RECEIVE_VIDEO = "OfferToReceiveVideo"
