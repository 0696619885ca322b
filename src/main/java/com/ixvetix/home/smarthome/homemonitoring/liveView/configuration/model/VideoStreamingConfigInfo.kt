package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.model

import com.amazonaws.services.kinesisvideosignaling.model.IceServer
import java.net.URI

sealed class VideoStreamingConfigInfo {

    /**
     * toString prints only the host of the presigned wssUri, whose query holds the signature and
     * the session token.
     */
    data class KvsInfo(val wssUri:URI, val clientId:String, val region:String, val iceServerList: List<IceServer>) : VideoStreamingConfigInfo() {
        override fun toString() = "KvsInfo(wssUri=${wssUri.host}, clientId=$clientId, region=$region, iceServerList=$iceServerList)"
    }
}
