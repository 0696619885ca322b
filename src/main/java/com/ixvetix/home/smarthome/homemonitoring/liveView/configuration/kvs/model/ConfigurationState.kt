/*
 * Models the setup of a Kinesis Video signaling viewer as a closed set of states. These are idle,
 * an in-progress marker and a completion result for each of four steps, and a typed error for
 * failures. Completion states carry the data their step produced, and every state overrides
 * toString to give a short label for logging.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.model

import com.amazonaws.services.kinesisvideosignaling.model.IceServer
import java.net.URI

/**
 * Sealed, so a `when` over a state can be exhaustive without an else branch.
 */
sealed class ConfigurationState {

    // IDLE -------------------------------------------------------------------
    object Idle : ConfigurationState() {
        override fun toString(): String {
            return "Idle"
        }
    }

    // ERROR -----------------------------------------------------------------
    sealed class Error : ConfigurationState() {
        data class ChannelArnError(val error: String) : Error() {
            override fun toString(): String {
                return "ChannelArnError: [$error]"
            }
        }

        data class EndpointError(val error: String) : Error() {
            override fun toString(): String {
                return "EndpointError: [$error]"
            }
        }

        data class IceServerListError(val error: String) : Error() {
            override fun toString(): String {
                return "IceServerListError: [$error]"
            }
        }

        data class RegisterViewerError(val error: String) : Error() {
            override fun toString(): String {
                return "RegisterViewerError: [$error]"
            }
        }
    }

    // In Progress Events ------------------------------------------------
    object ChannelSuffixInProgress : ConfigurationState() {
        override fun toString(): String {
            return "ChannelSuffixInProgress"
        }
    }

    object AwsKinesisEnvInProgress : ConfigurationState() {
        override fun toString(): String {
            return "AwsKinesisEnvInProgress"
        }
    }

    object SignUriInProgress : ConfigurationState() {
        override fun toString(): String {
            return "SignUriInProgress"
        }
    }

    object RegisterViewerInProgress : ConfigurationState() {
        override fun toString(): String {
            return "RegisterViewerInProgress"
        }
    }

    // Complete Event ----------------------------------------------------
    data class ChannelSuffixComplete(val channelSuffix: String) : ConfigurationState() {
        override fun toString(): String {
            return "ChannelSuffixComplete: [$channelSuffix]"
        }
    }

    /**
     * Bundles the channel ARN, both signaling endpoints and the ICE servers. As a data class,
     * equality compares all four properties.
     */
    data class AwsKinesisComplete(
        val channelArn: String,
        val wssEndpoint: String,
        val httpsEndpoint: String,
        val iceServer: List<IceServer>
    ) : ConfigurationState() {
        override fun toString(): String {
            return "AwsKinesisComplete:\n" +
                    "ChannelArn:[$channelArn],\n" +
                    "Endpoints:[$wssEndpoint; $httpsEndpoint],\n" +
                    "IceServers:$iceServer"
        }
    }

    data class SignUriComplete(val signUri: URI) : ConfigurationState() {
        override fun toString(): String {
            // Only the host is printed, so the path and query of the signed URI stay out of the
            // string.
            return "SignUriComplete: [${signUri.host}]"
        }
    }

    data class RegisterViewerComplete(
        val region: String,
        val accessKeyId: String,
        val secretAccessKey: String,
        val sessionToken: String,
        val expiration: Int
    ) : ConfigurationState() {
        // Credentials are masked so they never end up in log output
        override fun toString(): String {
            return "RegisterViewerComplete:[\n" +
                    "region: $region\n" +
                    "accessKeyId: $accessKeyId\n" +
                    "secretAccessKey: ***\n" +
                    "sessionToken: ***\n" +
                    "expiration: $expiration]"
        }
    }
}
