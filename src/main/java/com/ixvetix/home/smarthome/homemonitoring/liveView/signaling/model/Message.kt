/*
 * Builds outgoing signaling messages. The SDP offer or ICE candidate is put into JSON, which is
 * UTF-8 encoded and then Base64 encoded as the payload, with the client id as sender.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.signaling.model

import android.util.Base64
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * A message sent to the signaling channel; messagePayload is Base64-encoded JSON.
 */
data class Message(
    val action: String,
    val recipientClientId: String,
    val senderClientId: String,
    val messagePayload: String
) {
    companion object {
        /**
         * NO_WRAP keeps the Base64 text free of line breaks.
         */
        private fun encode(json: JSONObject) =
            Base64.encodeToString(json.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

        @JvmStatic
        fun createOfferMessage(sdp: SessionDescription, clientId: String) = Message(
            "SDP_OFFER", "", clientId,
            encode(JSONObject().put("type", "offer").put("sdp", sdp.description))
        )

        /**
         * Uses the same keys that Event.parseIceCandidate reads, so either side can decode what
         * the other writes.
         */
        @JvmStatic
        fun createIceCandidateMessage(candidate: IceCandidate, clientId: String) = Message(
            "ICE_CANDIDATE", "", clientId,
            encode(
                JSONObject().put("candidate", candidate.sdp).put("sdpMid", candidate.sdpMid)
                    .put("sdpMLineIndex", candidate.sdpMLineIndex)
            )
        )
    }
}
