/*
 * One TURN server entry: several URLs sharing one username and credential.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model

data class TurnConfig(
    val url: List<String>,
    val username: String,
    val credential: String
)
