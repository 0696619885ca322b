/*
 * Runs the separate Kinesis Video Streams setup steps for one asset and reports each step's
 * progress through a single state flow. Each step method first publishes an in-progress state. It
 * then calls a protocol helper whose callback publishes either a completion that carries the
 * results or a typed error. The class keeps none of these results itself. A caller has to read
 * each completion from state and pass its values into the next step. The flow starts at Idle, and
 * reset puts it back there.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs

import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.model.ConfigurationState
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.protocol.AwsKinesis
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.protocol.AwsV4Signer
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.protocol.ChannelSuffix
import com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.protocol.RegisterViewer
import com.ixvetix.home.smarthome.homemonitoring.liveView.util.emitStateIO

import java.net.URI

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

                                           /**
                                            * assetId is passed unchanged to the viewer
                                            * registration and channel suffix requests.
                                            */
                                           class KvsConfig(val assetId: String) {
    /**
     * Only this class writes the backing flow; outside code sees it through the read-only view
     * below.
     */
    private val _state = MutableStateFlow<ConfigurationState>(value = ConfigurationState.Idle)
    val state: StateFlow<ConfigurationState> = _state.asStateFlow()

    /**
     * Asks for temporary credentials for the asset. Success publishes region, key pair, session
     * token and expiration in RegisterViewerComplete, while failure becomes RegisterViewerError
     * with the helper's message.
     */
    fun registerViewer() {
        _state.emitStateIO(value = ConfigurationState.RegisterViewerInProgress)
        RegisterViewer.request(assetId = assetId, callback = object : RegisterViewer.Callback {
            override fun onRegisterViewerComplete(
                region: String,
                accessKeyId: String,
                secretAccessKey: String,
                sessionToken: String,
                expiration: Int,
            ) {
                _state.emitStateIO(
                    value = ConfigurationState.RegisterViewerComplete(
                        region = region,
                        accessKeyId = accessKeyId,
                        secretAccessKey = secretAccessKey,
                        sessionToken = sessionToken,
                        expiration = expiration
                    )
                )
            }

            override fun onRegisterViewerError(error: String) {
                _state.emitStateIO(
                    value = ConfigurationState.Error.RegisterViewerError(
                        error = error
                    )
                )
            }
        })
    }

    /**
     * Fetches the channel suffix for the asset and publishes it in ChannelSuffixComplete.
     */
    fun channelSuffix() {
        _state.emitStateIO(value = ConfigurationState.ChannelSuffixInProgress)
        ChannelSuffix.request(
            assetId = assetId,
            callback = object : ChannelSuffix.Callback {
                override fun onChannelSuffix(channelSuffix: String) {
                    _state.emitStateIO(
                        value = ConfigurationState.ChannelSuffixComplete(
                            channelSuffix = channelSuffix
                        )
                    )
                }
            })
    }

    /**
     * Publishes the channel ARN, the WebSocket and HTTPS endpoints and the ICE server list
     * returned for the given region, channel, sender and credentials.
     */
    fun awsEnv(
        region: String,
        senderId: String,
        channelName: String,
        accessKeyId: String,
        secretAccessKey: String,
        sessionToken: String
    ) {
        _state.emitStateIO(value = ConfigurationState.AwsKinesisEnvInProgress)
        AwsKinesis.apply {
            // setConfiguration has to run before request, because request receives only the
            // callback and so its inputs must already be in place.
            setConfiguration(
                region = region,
                senderId = senderId,
                channelName = channelName,
                accessKeyId = accessKeyId,
                secretAccessKey = secretAccessKey,
                sessionToken = sessionToken
            )
            request(
                callback = object : AwsKinesis.Callback {
                    override fun onComplete(data: AwsKinesis.ConnectionData) {
                        _state.emitStateIO(
                            value = ConfigurationState.AwsKinesisComplete(
                                channelArn = data.channelArn,
                                wssEndpoint = data.wssEndpoint,
                                httpsEndpoint = data.httpsEndpoint,
                                iceServer = data.list
                            )
                        )
                    }

                    // Each failure kind maps to its own error state, so a caller can tell which
                    // lookup failed. The message is passed through unchanged.
                    override fun onError(type: AwsKinesis.Callback.Error, error: String) {
                        when (type) {
                            AwsKinesis.Callback.Error.ChannelArn -> {
                                _state.emitStateIO(
                                    value = ConfigurationState.Error.ChannelArnError(
                                        error = error
                                    )
                                )
                            }
                            AwsKinesis.Callback.Error.Endpoint -> {
                                _state.emitStateIO(
                                    value = ConfigurationState.Error.EndpointError(
                                        error = error
                                    )
                                )
                            }
                            AwsKinesis.Callback.Error.IceServer -> {
                                _state.emitStateIO(
                                    value = ConfigurationState.Error.IceServerListError(
                                        error = error
                                    )
                                )
                            }
                            else -> {}
                        }
                    }
                }
            )
        }
    }

    /**
     * This step has no callback, unlike the other steps. sign runs inline, so the in-progress and
     * complete states are published one right after the other.
     */
    fun signUri(
        uri: URI,
        accessKey: String,
        secretKey: String,
        sessionToken: String,
        wssUri: URI,
        region: String
    ) {
        _state.emitStateIO(value = ConfigurationState.SignUriInProgress)
        // The signer receives the base uri, the temporary credentials, the WebSocket URI and the
        // region, and its result is carried out in SignUriComplete.
        val signUri = AwsV4Signer.sign(
            uri = uri,
            accessKey = accessKey,
            secretKey = secretKey,
            sessionToken = sessionToken,
            wssUri = wssUri,
            region = region,
        )
        _state.emitStateIO(value = ConfigurationState.SignUriComplete(signUri = signUri))
    }

    /**
     * A collector such as the manager treats a published Idle as its cue to start the sequence
     * again.
     */
    fun reset() {
        _state.emitStateIO(value = ConfigurationState.Idle)
    }
}
