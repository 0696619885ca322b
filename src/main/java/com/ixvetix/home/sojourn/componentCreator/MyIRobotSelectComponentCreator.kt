/*
 * Maps the "my-irobot-select" type to a new MyIRobotSelectUIComponent built from the given asset
 * ids and JSON payload.
 */
package com.ixvetix.home.sojourn.componentCreator

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.sojourn.components.MyIRobotSelectUIComponent

class MyIRobotSelectComponentCreator: UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {

        return when (componentType) {
            "my-irobot-select" -> MyIRobotSelectUIComponent(assetIds, jsonPayload)
            else -> {
                // Any other type, including a misspelt or differently cased one, is logged through
                // the global logger and returns null rather than throwing.
                Log.getGlobalLogger().e("MyIRobotSelectComponent",
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                return null
            }
        }
    }
}
