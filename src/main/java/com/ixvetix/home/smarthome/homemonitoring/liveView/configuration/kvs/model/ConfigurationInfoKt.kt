/*
 * Extension properties that derive the signaling channel name and the WSS connect URI from a
 * ConfigurationInfo.
 */
@file:JvmName("ConfigurationInfoKt")

package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.model

import java.net.URI

/**
 * For example, assetId "a1" with channelSuffix "s" gives "irbt.cam.channel.a1.s".
 */
val ConfigurationInfo.channelName : String
    get() = "irbt.cam.channel.$assetId.$channelSuffix"

val ConfigurationInfo.httpURLString : URI
    get() = URI("$wssEndpoint?X-Amz-ChannelARN=$channelArn&X-Amz-ClientId=$clientId")
