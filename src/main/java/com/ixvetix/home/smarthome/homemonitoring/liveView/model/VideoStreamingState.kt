/*
 * Models every phase a video stream reports: top-level idle, configuration, signaling, and WebRTC
 * setup with SDP offer and answer, local and remote ICE, connection changes, errors and stop. The
 * nested sealed classes group phases, so a `when` can match a whole group, such as any `WebRtc`,
 * or one exact case. Only `Configuration.Complete` and `Signaling.Open` carry the configuration
 * info, exposed through `IncludedConfig`. Every state overrides `toString` to print its fully
 * qualified path for logging.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.model

import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.model.VideoStreamingConfigInfo
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.ConnectionState
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.Ice
import com.ixvetix.home.smarthome.homemonitoring.liveView.webrtc.model.Sdp

sealed class VideoStreamingState {

    /**
     * Lets a consumer read `info` from any state that carries it without matching each subtype.
     */
    interface IncludedConfig {
        val info: VideoStreamingConfigInfo
    }

    /**
     * Singleton object, so every reference is the same instance and compares equal by identity.
     */
    object Idle : VideoStreamingState() {
        override fun toString(): String {
            return "VideoStreamingState.Idle{}"
        }
    }

    sealed class Configuration : VideoStreamingState() {

        object Start : Configuration() {
            override fun toString(): String {
                return "VideoStreamingState.Configuration.Start{}"
            }
        }

        /**
         * As a data class, two `Complete` values with equal `info` are equal, and a `StateFlow`
         * skips a new value equal to its current one.
         */
        data class Complete(override val info: VideoStreamingConfigInfo) :
            Configuration(), IncludedConfig {
            override fun toString(): String {
                return "VideoStreamingState.Configuration.Complete{" +
                        "info=" + info +
                        "}"
            }
        }

        /**
         * Errors carry only a text message, not an exception.
         */
        data class Error(val error: String) : Configuration() {
            override fun toString(): String {
                return "VideoStreamingState.Configuration.Error{" +
                        "error=" + error +
                        "}"
            }
        }

        /**
         * Distinct from the top-level `Idle`; `toString` keeps the two apart in logs.
         */
        object Idle : Configuration() {
            override fun toString(): String {
                return "VideoStreamingState.Configuration.Idle{}"
            }
        }
    }

    sealed class Signaling : VideoStreamingState() {
        /**
         * `toString` prints no `info`, unlike `Configuration.Complete`, which includes it.
         */
        data class Open(override val info: VideoStreamingConfigInfo) :
            Signaling(), IncludedConfig {
            override fun toString(): String {
                return "VideoStreamingState.Signaling.Open{}"
            }
        }

        object Close : Signaling() {
            override fun toString(): String {
                return "VideoStreamingState.Signaling.Close{}"
            }
        }

        data class Error(val error: String) : Signaling() {
            override fun toString(): String {
                return "VideoStreamingState.Signaling.Error{" +
                        "info=" + error +
                        "}"
            }
        }
    }

    sealed class WebRtc : VideoStreamingState() {

        object Start : WebRtc() {
            override fun toString(): String {
                return "VideoStreamingState.WebRtc.Start{}"
            }
        }

        /**
         * Groups the SDP and ICE exchanges, so a single branch can match the whole negotiation
         * step.
         */
        sealed class Init : WebRtc() {
            data class Offer(val sdp: Sdp) : Init() {
                override fun toString(): String {
                    return "VideoStreamingState.WebRtc.Init.Offer{$sdp}"
                }
            }

            data class Answer(val sdp: Sdp) : Init() {
                override fun toString(): String {
                    return "VideoStreamingState.WebRtc.Init.Answer{$sdp}"
                }
            }

            /**
             * `LocalIce` holds a candidate gathered on this side; `RemoteIce` holds one received
             * from the peer.
             */
            data class LocalIce(val ice: Ice) : Init() {
                override fun toString(): String {
                    return "VideoStreamingState.WebRtc.Init.LocalIce{$ice}"
                }
            }

            data class RemoteIce(val ice: Ice) : Init() {
                override fun toString(): String {
                    return "VideoStreamingState.WebRtc.Init.RemoteIce{$ice}"
                }
            }
        }

        /**
         * The log text names this state `ConnectionState`, not `Connection`.
         */
        data class Connection(val connectionState: ConnectionState) : WebRtc() {
            override fun toString(): String {
                return "VideoStreamingState.WebRtc.ConnectionState{$connectionState}"
            }
        }

        data class Error(val error: String) : WebRtc() {
            override fun toString(): String {
                return "VideoStreamingState.WebRtc.Error{" +
                        "info=" + error +
                        "}"
            }
        }

        /**
         * Singleton marking that the WebRTC phase has stopped.
         */
        object Stop : WebRtc() {
            override fun toString(): String {
                return "VideoStreamingState.WebRtc.Stop{}"
            }
        }
    }
}
