/*
 * Forwards maps service data to serviceDataCallback only when canHandleCallback returns true at
 * that moment and the data is non-null.
 */
package com.ixvetix.maps.ui

import com.ixvetix.core.MapsUIServiceData
import com.ixvetix.core.MapsUIServiceDataCallback

class MapsServiceDataCallback(
    val canHandleCallback: () -> Boolean,
    val serviceDataCallback: (mapsUIServiceData: MapsUIServiceData) -> Unit,
) : MapsUIServiceDataCallback() {
    override fun onMapsUIServiceDataChanged(serviceData: MapsUIServiceData?) {
        if (canHandleCallback()) serviceData?.also { serviceDataCallback(it) }
    }
}
