/*
 * Supplies the media constraints for an offer that asks for video and no audio. The reconnect
 * variant also requests an ICE restart.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.factory

import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.ICE_RESTART
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.OFFER_TO_RECEIVE_AUDIO
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.OFFER_TO_RECEIVE_VIDEO
import org.webrtc.MediaConstraints

/**
 * Offer constraints: the viewer receives the robot's video only; a reconnect also restarts ICE.
 */
object MediaConstraintsFactory {
    val sessionDescription: MediaConstraints
        get() = MediaConstraints().apply {
            mandatory.add(MediaConstraints.KeyValuePair(OFFER_TO_RECEIVE_AUDIO, "false"))
            mandatory.add(MediaConstraints.KeyValuePair(OFFER_TO_RECEIVE_VIDEO, "true"))
        }

    val sessionDescriptionForReconnect: MediaConstraints
        get() = sessionDescription.apply {
            mandatory.add(MediaConstraints.KeyValuePair(ICE_RESTART, "true"))
        }
}
