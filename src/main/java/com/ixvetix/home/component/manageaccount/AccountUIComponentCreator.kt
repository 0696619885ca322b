/*
 * Builds the account component for the "account" type from the given asset ids and JSON payload.
 */
package com.ixvetix.home.component.manageaccount

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class AccountUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String?, jsonPayload: String): AccountUIComponent? = when (componentType) {
        "account" -> AccountUIComponent(assetIds, jsonPayload)

        else -> {
            // Any other type, including null, is logged as unsupported, and the creator returns
            // null.
            Log.e("AccountUIComponentCreat", "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
            null
        }
    }
}
