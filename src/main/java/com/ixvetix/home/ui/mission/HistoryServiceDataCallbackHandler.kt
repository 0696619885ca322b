/*
 * Forwards each HistoryUIServiceData it is invoked with to the view model's
 * onHistoryUIServiceDataChanged, with no filtering or state of its own.
 */
package com.ixvetix.home.ui.mission

import com.ixvetix.core.HistoryUIServiceData

/**
 * Handler that delegates [HistoryUIServiceData] events to [MissionBottomSheetViewModel.onHistoryUIServiceDataChanged].
 */
internal class HistoryServiceDataCallbackHandler(
    private val receiver: MissionBottomSheetViewModel
) : (HistoryUIServiceData) -> Unit {

    override fun invoke(serviceData: HistoryUIServiceData) {
        receiver.onHistoryUIServiceDataChanged(serviceData)
    }
}
