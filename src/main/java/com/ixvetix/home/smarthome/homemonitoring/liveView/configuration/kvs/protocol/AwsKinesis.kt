/*
 * Looks up what a viewer needs to join a Kinesis Video WebRTC signaling channel. setConfiguration
 * stores the region, session credentials, channel name and client id in this singleton, and must
 * run before request. request makes three SDK calls in a fixed order: describe the channel to get
 * its ARN, fetch the channel's WSS and HTTPS endpoints for the viewer role, then fetch ICE servers
 * through a signaling client aimed at that HTTPS endpoint. A failing stage reports once through
 * onError, tagged with that stage's Error value, and stops the sequence. A full run ends with a
 * single onComplete.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.protocol

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.regions.Region
import com.amazonaws.services.kinesisvideo.AWSKinesisVideoClient
import com.amazonaws.services.kinesisvideo.model.ChannelRole
import com.amazonaws.services.kinesisvideo.model.DescribeSignalingChannelRequest
import com.amazonaws.services.kinesisvideo.model.GetSignalingChannelEndpointRequest
import com.amazonaws.services.kinesisvideo.model.SingleMasterChannelEndpointConfiguration
import com.amazonaws.services.kinesisvideosignaling.AWSKinesisVideoSignalingClient
import com.amazonaws.services.kinesisvideosignaling.model.GetIceServerConfigRequest
import com.amazonaws.services.kinesisvideosignaling.model.IceServer

object AwsKinesis {

    /**
     * Receives exactly one outcome per request run, except when the ICE call returns null, which
     * fires neither method.
     */
    interface Callback {
        enum class Error {
            ChannelArn,
            Endpoint,
            IceServer
        }

        fun onError(type: Error, error: String)
        fun onComplete(data: ConnectionData)
    }

    /**
     * Gathers the ARN, both endpoints and the ICE server list so the caller can open the signaling
     * connection.
     */
    data class ConnectionData(
        val channelArn: String,
        val wssEndpoint: String,
        val httpsEndpoint: String,
        val list: List<IceServer>
    )

    private var region: String = ""
    private var senderId: String = ""
    private var channelName: String = ""
    private var accessKeyId: String = ""
    private var secretAccessKey: String = ""
    private var sessionToken: String = ""
    /**
     * Set by request and kept between runs; a protocol absent from a later endpoint list leaves
     * its earlier value in place.
     */
    private var channelArn = ""
    private var wssEndpoint = ""
    private var httpsEndpoint = ""

    fun setConfiguration(
        region: String,
        senderId: String,
        channelName: String,
        accessKeyId: String,
        secretAccessKey: String,
        sessionToken: String
    ) {
        this.region = region
        this.senderId = senderId
        this.channelName = channelName
        this.accessKeyId = accessKeyId
        this.secretAccessKey = secretAccessKey
        this.sessionToken = sessionToken
    }

    /**
     * The steps must stay in this order, because each one needs the value the previous one
     * produced.
     */
    fun request(callback: Callback) {
        val awsKinesisVideoClient = awsKinesisVideoClient()

        try {
            val describeRequest = DescribeSignalingChannelRequest().withChannelName(channelName)
            val describeResult = awsKinesisVideoClient.describeSignalingChannel(describeRequest)
            channelArn = describeResult.channelInfo.channelARN
        } catch (e: Exception) {
            // onError returns Unit, so returning its result ends request right after the error is
            // reported.
            return callback.onError(error = e.localizedMessage ?: "Unknown error", type = Callback.Error.ChannelArn)
        }

        // A describe result with an empty ARN does not throw, so it is rejected here before the
        // endpoint call.
        if (channelArn.isEmpty()) {
            return callback.onError(error = "ChannelArn is empty", type = Callback.Error.ChannelArn)
        }

        try {
            val endpointConfiguration =
                SingleMasterChannelEndpointConfiguration().withProtocols("WSS", "HTTPS").withRole(ChannelRole.VIEWER)
            val endpointRequest = GetSignalingChannelEndpointRequest()
                .withChannelARN(channelArn)
                .withSingleMasterChannelEndpointConfiguration(endpointConfiguration)

            val endpointResult = awsKinesisVideoClient.getSignalingChannelEndpoint(endpointRequest)

            if (endpointResult.resourceEndpointList.isEmpty()) {
                return callback.onError(error = "Endpoints is empty", type = Callback.Error.Endpoint)
            }

            endpointResult.resourceEndpointList.forEach {
                // Entries with other protocols are ignored; a field with no matching entry keeps
                // its earlier value, which is empty on the first run.
                when (it.protocol) {
                    "WSS" -> wssEndpoint = it.resourceEndpoint
                    "HTTPS" -> httpsEndpoint = it.resourceEndpoint
                }
            }
        } catch (e: Exception) {
            return callback.onError(error = e.localizedMessage ?: "Unknown error", type = Callback.Error.Endpoint)
        }

        try {
            val request = GetIceServerConfigRequest().withChannelARN(channelArn).withClientId(senderId)
            // The client is built here, after the endpoint stage, so httpsEndpoint is already
            // filled when it becomes the client's endpoint.
            awsKinesisVideoSignalingClient().getIceServerConfig(request)?.also {
                callback.onComplete(
                    ConnectionData(channelArn, wssEndpoint, httpsEndpoint, it.iceServerList)
                )
            }
        } catch (e: Exception) {
            return callback.onError(error = e.localizedMessage ?: "Unknown error", type = Callback.Error.IceServer)
        }
    }

    private fun awsKinesisVideoClient(): AWSKinesisVideoClient {
        // Temporary session credentials are rebuilt from the stored fields on every call.
        val awsCredentialsProvider: AWSCredentials = BasicSessionCredentials(accessKeyId, secretAccessKey, sessionToken)

        return AWSKinesisVideoClient(awsCredentialsProvider).also {
            it.setRegion(Region.getRegion(region))
            // Sets the signing region and service name explicitly so requests are signed for
            // kinesisvideo in the configured region.
            it.setSignerRegionOverride(region)
            it.setServiceNameIntern("kinesisvideo")
        }
    }

    private fun awsKinesisVideoSignalingClient(): AWSKinesisVideoSignalingClient {
        val awsCredentialsProvider: AWSCredentials = BasicSessionCredentials(accessKeyId, secretAccessKey, sessionToken)

        // The signaling client talks to the HTTPS endpoint resolved for the channel
        return AWSKinesisVideoSignalingClient(awsCredentialsProvider).also {
            it.setRegion(Region.getRegion(region))
            it.setSignerRegionOverride(region)
            it.setServiceNameIntern("kinesisvideo")
            it.setEndpoint(httpsEndpoint)
        }
    }
}
