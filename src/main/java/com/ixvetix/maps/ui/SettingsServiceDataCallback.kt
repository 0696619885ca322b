/*
 * Forwards settings service data to serviceDataCallback only when canHandleCallback returns true
 * at that moment and the data is non-null; otherwise the update is dropped.
 */
package com.ixvetix.maps.ui

import com.ixvetix.core.SettingsUIServiceData
import com.ixvetix.core.SettingsUIServiceDataCallback

class SettingsServiceDataCallback(
    val canHandleCallback: () -> Boolean,
    val serviceDataCallback: (settingsUIServiceData: SettingsUIServiceData) -> Unit,
) : SettingsUIServiceDataCallback() {
    override fun onSettingsUIServiceDataChanged(serviceData: SettingsUIServiceData?) {
        if (canHandleCallback()) serviceData?.also { serviceDataCallback(it) }
    }
}
