/*
 * Holds one viewer session's credentials, region, channel and endpoint details for Kinesis Video
 * signaling, along with the ICE servers and a signing URI. Every field has an empty or zero
 * default, so an instance can be built before all values are known.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.model

import com.amazonaws.services.kinesisvideosignaling.model.IceServer
import java.net.URI

data class ConfigurationInfo(
    val assetId: String = "",

    val clientId: String = "",

    val region: String = "",

    val accessKeyId: String = "",

    val secretAccessKey: String = "",

    val sessionToken: String = "",

    val expiration: Int = 0,

    val channelSuffix: String = "",

    val channelArn: String = "",

    val wssEndpoint: String = "",

    val httpsEndpoint: String = "",

    val iceServerList: List<IceServer> = listOf(),

    val signUri: URI = URI("")
) {

    /**
     * Masks secretAccessKey and sessionToken and prints only signUri's host, keeping any query
     * part out of logs. With the default URI(""), the host is null and is printed as null.
     */
    override fun toString(): String {
        return "ConfigurationInfo{" +
                "assetId = $assetId, " +
                "clientId = $clientId, " +
                "region = $region, " +
                "accessKeyId = $accessKeyId, " +
                "secretAccessKey = ****, " +
                "sessionToken = ****" +
                "\nexpiration, = $expiration, " +
                "channelSuffix = $channelSuffix, " +
                "channelArn = $channelArn, " +
                "wssEndpoint=$wssEndpoint, " +
                "httpsEndpoint = $httpsEndpoint, " +
                "iceServerList = $iceServerList, " +
                "signUri = ${signUri.host}" +
                "}"
    }
}
