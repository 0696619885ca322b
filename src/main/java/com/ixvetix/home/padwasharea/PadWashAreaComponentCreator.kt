/*
 * A factory for pad wash area components. "pad-wash-area" yields a new PadWashAreaComponent from
 * the asset ids and payload. Any other type logs an error naming that type and this creator, then
 * returns null.
 */
package com.ixvetix.home.padwasharea

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

import java.util.ArrayList

class PadWashAreaComponentCreator: UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): BaseUIComponent? {
        return when (componentType) {
            "pad-wash-area" -> {
                PadWashAreaComponent(assetIds, jsonPayload)
            }
            else -> {
                Log.getGlobalLogger().e(
                    "PadWashAreaComponentCre",
                    "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}"
                )

                null
            }
        }
    }
}
