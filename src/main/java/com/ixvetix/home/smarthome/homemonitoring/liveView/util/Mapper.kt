/*
 * Converts WebRTC session descriptions and ICE candidates to the app's Sdp and Ice models and
 * back, and turns signaling ICE servers into TurnConfigs. The Sdp conversions hand their type to
 * the enum mappers, which pair the four session description types one to one, so a round trip
 * keeps both type and text.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.util

import android.util.Base64
import com.amazonaws.services.kinesisvideosignaling.model.IceServer
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.Ice
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.Sdp
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.TurnConfig
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.TurnConfigs
import org.webrtc.SessionDescription

/**
 * The description text passes through unchanged; only the type is translated.
 */
fun org.webrtc.SessionDescription.map() =
    Sdp(
        type = type.map(),
        description = description
    )

fun Sdp.map() =
    SessionDescription(
        type.map(),
        description
    )

fun org.webrtc.SessionDescription.Type.map() =
    when (this) {
        org.webrtc.SessionDescription.Type.OFFER -> Sdp.Type.OFFER
        org.webrtc.SessionDescription.Type.ANSWER -> Sdp.Type.ANSWER
        org.webrtc.SessionDescription.Type.PRANSWER -> Sdp.Type.PRANSWER
        org.webrtc.SessionDescription.Type.ROLLBACK -> Sdp.Type.ROLLBACK
    }

fun Sdp.Type.map() =
    when (this) {
        Sdp.Type.OFFER -> org.webrtc.SessionDescription.Type.OFFER
        Sdp.Type.ANSWER -> org.webrtc.SessionDescription.Type.ANSWER
        Sdp.Type.PRANSWER -> org.webrtc.SessionDescription.Type.PRANSWER
        Sdp.Type.ROLLBACK -> org.webrtc.SessionDescription.Type.ROLLBACK
    }

fun org.webrtc.IceCandidate.map() =
    Ice(
        sdpMid = sdpMid,
        sdpMLineIndex = sdpMLineIndex,
        sdp = sdp,
        serverUrl = serverUrl
    )

/**
 * serverUrl is not passed on, so a candidate mapped to Ice and back loses it.
 */
fun Ice.map() = org.webrtc.IceCandidate(sdpMid, sdpMLineIndex, sdp)

/**
 * A STUN entry for the region always comes first, then one entry per ICE server in input order, so
 * an empty list still yields one entry; region "eu-west-1" gives
 * stun:stun.kinesisvideo.eu-west-1.amazonaws.com:443.
 */
fun List<IceServer>.map(region: String): TurnConfigs {
    val turnConfigs = mutableListOf<TurnConfig>()
    turnConfigs += TurnConfig(
        url = listOf(
            "stun:stun.kinesisvideo.$region.amazonaws.com:443"
        ),
        username = "",
        credential = ""
    )
    for (iceServer in this) {
        turnConfigs += TurnConfig(
            url = iceServer.uris,
            username = iceServer.username,
            credential = iceServer.password
        )
    }
    return TurnConfigs(false, turnConfigs)
}

private fun String.mapToBase64String() = Base64.encode(
    toByteArray(charset = Charsets.UTF_8),
    Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
).toString(charset = Charsets.UTF_8)
