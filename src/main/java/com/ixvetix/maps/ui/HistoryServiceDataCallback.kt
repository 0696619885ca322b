/*
 * Passes history service data to serviceDataCallback only when canHandleCallback currently returns
 * true and the data is non-null, and drops it otherwise.
 */
package com.ixvetix.maps.ui

import com.ixvetix.core.HistoryUIServiceData
import com.ixvetix.core.HistoryUIServiceDataCallback

class HistoryServiceDataCallback(
    val canHandleCallback: () -> Boolean,
    val serviceDataCallback: (historyUIServiceData: HistoryUIServiceData) -> Unit,
) : HistoryUIServiceDataCallback() {
    override fun onHistoryUIServiceDataChanged(serviceData: HistoryUIServiceData?) {
        if (canHandleCallback()) serviceData?.also { serviceDataCallback(it) }
    }
}
