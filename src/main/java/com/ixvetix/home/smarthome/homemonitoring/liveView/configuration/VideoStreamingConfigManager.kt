/*
 * Defines how callers start or restart live video streaming configuration and follow its progress
 * through a state flow.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration

import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.model.VideoStreamingConfigState

import kotlinx.coroutines.flow.StateFlow

                                                                interface VideoStreamingConfigManager {
    val state: StateFlow<VideoStreamingConfigState>
    fun configure()
    fun reconfigure()
}
