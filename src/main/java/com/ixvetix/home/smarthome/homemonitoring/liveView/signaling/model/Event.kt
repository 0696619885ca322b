/*
 * Holds a received signaling message and decodes its Base64 JSON payload into an SDP answer string
 * or an ICE candidate.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.signaling.model

import android.util.Base64
import org.json.JSONObject
import org.webrtc.IceCandidate

/**
 * A message received from the signaling channel; messagePayload is Base64-encoded JSON.
 */
data class Event(
    val senderClientId: String = "",
    val messageType: String? = null,
    val messagePayload: String = "",
    val statusResponse: String? = null
) {
    companion object {
        private fun payload(event: Event) =
            JSONObject(String(Base64.decode(event.messagePayload, Base64.DEFAULT), Charsets.UTF_8))

        @JvmStatic
        fun parseAnswerEvent(event: Event): String = payload(event).getString("sdp")

        @JvmStatic
        fun parseIceCandidate(event: Event): IceCandidate = payload(event).let {
            // A missing sdpMid becomes an empty string and a missing sdpMLineIndex becomes 0. A
            // missing candidate or sdp key throws JSONException.
            IceCandidate(it.optString("sdpMid"), it.optInt("sdpMLineIndex"), it.getString("candidate"))
        }
    }
}
