/*
 * Models the progress of video streaming configuration: idle, started, complete with its
 * connection info, or failed with an error message. ConfigComplete has an internal constructor, so
 * only this module can create it.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.model

sealed class VideoStreamingConfigState {
    object Idle : VideoStreamingConfigState() {
        override fun toString(): String {
            return "Idle{}"
        }
    }

    object ConfigStart : VideoStreamingConfigState() {
        override fun toString(): String {
            // The text reads StartConfiguration, not the object's name ConfigStart.
            return "StartConfiguration{}"
        }
    }

    data class ConfigComplete internal constructor(val info: VideoStreamingConfigInfo) : VideoStreamingConfigState() {
        override fun toString(): String {
            return "ConfigComplete{$info}"
        }
    }

    data class ConfigError(val error: String) : VideoStreamingConfigState() {
        override fun toString(): String {
            return "ConfigError{$error}"
        }
    }



}
