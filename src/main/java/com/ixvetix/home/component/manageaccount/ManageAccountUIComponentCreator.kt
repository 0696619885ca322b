/*
 * Serves two component types from one creator, "manage-account" and "update-password", and builds
 * each from the same asset ids and JSON payload. The return type is the shared base class so that
 * either component fits.
 */
package com.ixvetix.home.component.manageaccount

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

import java.util.ArrayList

class ManageAccountUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String?, jsonPayload: String): BaseUIComponent? = when (componentType) {
        "manage-account" -> ManageAccountUIComponent(assetIds, jsonPayload)

        "update-password" -> UpdatePasswordUIComponent(assetIds, jsonPayload)

        else -> {
            // An unmatched or null type logs an error, and the creator returns null.
            Log.e("ManageAccountUIComponen", "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
            null
        }
    }
}
