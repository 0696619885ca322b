/*
 * Maps the "do-not-disturb-list" component type to a new list component built from the given asset
 * ids and JSON payload.
 */
package com.ixvetix.home.component.household.dnd

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class DoNotDisturbListUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): DoNotDisturbListUIComponent? =
        when (componentType) {
            "do-not-disturb-list" -> DoNotDisturbListUIComponent(assetIds, jsonPayload)
            else -> {
                // Any other type logs an error that names the type and this creator's class, and
                // the creator returns null.
                Log.e("DoNotDisturbListUICompo", "Wrong component type!? This $componentType component is not supported by " + javaClass.simpleName)
                null
            }
        }
}
