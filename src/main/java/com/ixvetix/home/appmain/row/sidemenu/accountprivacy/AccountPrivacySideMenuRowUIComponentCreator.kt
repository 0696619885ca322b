/*
 * Maps the component type "navigationrow-accountPrivacy" to a new account privacy row component
 * that carries the given asset ids and JSON payload; any other type logs an error and yields null.
 */
package com.ixvetix.home.appmain.row.sidemenu.accountprivacy

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class AccountPrivacySideMenuRowUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): AccountPrivacySideMenuRowUIComponent? {
        // The match is exact and case-sensitive, so "navigationrow-AccountPrivacy" goes to the
        // else branch and returns null.
        return when (componentType) {
            "navigationrow-accountPrivacy" -> {
                AccountPrivacySideMenuRowUIComponent(assetIds, jsonPayload)
            }
            else -> {
                // Log tags are limited to 23 characters
                val tag = AccountPrivacySideMenuRowUIComponentCreator::class.java.simpleName.take(23)
                Log.getGlobalLogger().e(tag, "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                null
            }
        }
    }
}
