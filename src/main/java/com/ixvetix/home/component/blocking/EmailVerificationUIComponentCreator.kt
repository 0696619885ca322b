/*
 * Builds an EmailVerificationUIComponent only for the "email-verification" type, passing the asset
 * ids and the JSON payload straight to its constructor. Any other type is logged as an error and
 * yields null.
 */
package com.ixvetix.home.component.blocking

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class EmailVerificationUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): EmailVerificationUIComponent? {
        return if (componentType == "email-verification") {
            EmailVerificationUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e(
                // log tags are limited to 23 characters
                EmailVerificationUIComponentCreator::class.java.simpleName.let {
                    // "EmailVerificationUIComponentCreator" has 35 characters, so the tag is cut
                    // to its first 23.
                    if (it.length > 23) it.substring(0, 23) else it
                },
                "Wrong component type!? This $componentType component is not supported by " +
                        this@EmailVerificationUIComponentCreator::class.java.simpleName
            )
            null
        }
    }
}
