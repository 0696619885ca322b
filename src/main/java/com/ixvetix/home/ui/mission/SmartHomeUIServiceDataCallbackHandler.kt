/*
 * Forwards each SmartHomeUIServiceData it is invoked with to the view model's
 * onSmartHomeUIServiceDataChanged, with no filtering or state of its own.
 */
package com.ixvetix.home.ui.mission

import com.ixvetix.core.SmartHomeUIServiceData

/**
 * Handler that delegates [SmartHomeUIServiceData] events to [MissionBottomSheetViewModel.onSmartHomeUIServiceDataChanged].
 */
internal class SmartHomeUIServiceDataCallbackHandler(
    private val receiver: MissionBottomSheetViewModel
) : (SmartHomeUIServiceData) -> Unit {

    override fun invoke(serviceData: SmartHomeUIServiceData) {
        receiver.onSmartHomeUIServiceDataChanged(serviceData)
    }
}
