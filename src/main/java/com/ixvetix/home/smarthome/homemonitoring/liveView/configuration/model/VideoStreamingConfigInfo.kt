package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.model

import com.amazonaws.services.kinesisvideosignaling.model.IceServer
import java.net.URI

sealed class VideoStreamingConfigInfo {

    /**
     * The generated toString prints every field, including each IceServer entry.
     */
    data class KvsInfo(val wssUri:URI, val clientId:String, val region:String, val iceServerList: List<IceServer>) : VideoStreamingConfigInfo() {
        //TODO implement toString, remove the token information.
    }
}
