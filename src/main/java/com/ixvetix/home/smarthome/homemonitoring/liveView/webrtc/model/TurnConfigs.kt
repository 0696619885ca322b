/*
 * Bundles TURN server entries with a single relayOnly flag covering the whole set.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model

data class TurnConfigs(
    val relayOnly: Boolean,
    val turnConfigs: List<TurnConfig>
)
