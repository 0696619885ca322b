/*
 * Forwards each service data change from the base callback class to serviceDataCallback, but only
 * while canHandleCallback returns true.
 */
package com.ixvetix.maps.ui

import com.ixvetix.core.SmartHomeUIServiceData
import com.ixvetix.core.SmartHomeUIServiceDataCallback

class SmartHomeServiceDataCallback(
    val canHandleCallback: () -> Boolean,
    val serviceDataCallback: (serviceData: SmartHomeUIServiceData) -> Unit
) : SmartHomeUIServiceDataCallback() {
    override fun onSmartHomeUIServiceDataChanged(serviceData: SmartHomeUIServiceData?) {
        if (canHandleCallback.invoke()) {
            // A null serviceData is dropped, so the lambda never receives null.
            serviceData?.also { serviceDataCallback.invoke(it) }
        }
    }
}
