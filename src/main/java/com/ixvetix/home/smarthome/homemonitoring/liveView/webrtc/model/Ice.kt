/*
 * Carries one ICE candidate together with a server URL; Gson maps each field to the JSON key of
 * the same name.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model

import com.google.gson.annotations.SerializedName

data class Ice(
    @SerializedName("sdpMid") val sdpMid: String,
    @SerializedName("sdpMLineIndex") val sdpMLineIndex: Int,
    @SerializedName("sdp") val sdp: String,
    @SerializedName("serverUrl") val serverUrl: String
)
