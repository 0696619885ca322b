/*
 * Creates a ProvisioningUIComponent only for the "provisioning" type. Every requested type is
 * logged as a warning first, and any other type is then logged as an error and returns null.
 */
package com.ixvetix.home.sojourn.componentCreator

import android.util.Log
import com.ixvetix.core.UIComponentCreator

class ProvisioningUIComponentCreator: UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): ProvisioningUIComponent? {
        Log.w("ProvisioningUIComponent","[createComponent] componentType = $componentType")
        return when (componentType) {
            "provisioning" -> ProvisioningUIComponent(assetIds, jsonPayload)
            else -> {
                // This logger is fully qualified because android.util.Log is imported under the
                // same simple name.
                com.ixvetix.common.logging.Log.e("ProvisioningUIComponent",
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                return null
            }
        }
    }
}
