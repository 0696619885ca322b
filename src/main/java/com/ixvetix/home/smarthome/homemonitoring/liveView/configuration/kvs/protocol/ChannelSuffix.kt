/*
 * Fetches the channel suffix for an asset by subscribing to that asset's mission UI service. The
 * suffix is passed to the callback once a change list contains the ChannelSuffix state, and the
 * subscriber then unregisters itself. If the registry has no service for the asset, nothing is
 * subscribed and the callback is never called.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.configuration.kvs.protocol

import com.ixvetix.core.MissionServiceState
import com.ixvetix.core.MissionUIService
import com.ixvetix.core.MissionUIServiceData
import com.ixvetix.core.MissionUIServiceDataCallback
import com.ixvetix.core.RegistryService

internal object ChannelSuffix {
    interface Callback {
        fun onChannelSuffix(channelSuffix: String)
    }

    fun request(assetId: String, callback: Callback) {
        val missionUIService: MissionUIService? = RegistryService.getInstance().getMissionUIService(assetId)
        // Updates whose change list lacks ChannelSuffix are ignored, so the subscriber stays
        // registered until one arrives.
        missionUIService?.registerUISubscriber(object : MissionUIServiceDataCallback() {
            override fun onMissionUIServiceDataChanged(data: MissionUIServiceData?) {
                data?.stateChangelist?.forEach { state ->
                    if (MissionServiceState.ChannelSuffix == state) {
                        val channelSuffix = data.channelSuffix
                        callback.onChannelSuffix(channelSuffix)
                        missionUIService?.unregisterSubscriber(this)
                    }
                }
            }
        })
    }
}
