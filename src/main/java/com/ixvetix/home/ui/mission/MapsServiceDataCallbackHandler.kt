/*
 * Forwards each MapsUIServiceData it is invoked with to the view model's
 * onMapsUIServiceDataChanged, with no filtering or state of its own.
 */
package com.ixvetix.home.ui.mission

import com.ixvetix.core.MapsUIServiceData

/**
 * Handler that delegates [MapsUIServiceData] events to [MissionBottomSheetViewModel.onMapsUIServiceDataChanged].
 */
internal class MapsServiceDataCallbackHandler(
    private val receiver: MissionBottomSheetViewModel
) : (MapsUIServiceData) -> Unit {

    override fun invoke(serviceData: MapsUIServiceData) {
        receiver.onMapsUIServiceDataChanged(serviceData)
    }
}
