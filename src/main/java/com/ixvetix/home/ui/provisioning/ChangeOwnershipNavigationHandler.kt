/*
 * Resolves a scripted-navigation target: the scoped ChangeAssetOwnershipViewModel maps the
 * condition's handlerKey to a key, and the object stored under that key in the raw JSON is
 * returned as text.
 */
package com.ixvetix.home.ui.provisioning

import android.text.TextUtils
import com.ixvetix.core.ChangeAssetOwnershipViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.scriptednavigation.data.CustomNavigationData
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationConditionHandler
import org.json.JSONObject

class ChangeOwnershipNavigationHandler(val scopeId : String) : ScriptedNavigationConditionHandler {
    override fun getNavigationTargetForConditions(conditions: CustomNavigationData) : String? {
        return if (TextUtils.isEmpty(conditions.handlerKey))
            null
        else {
            val handlerKey = conditions.handlerKey
            // The safe cast returns null early when the factory has nothing of this type for
            // scopeId.
            val handler = RegistryService.getInstance()
                .viewModelFactory
                .getViewModel(ChangeAssetOwnershipViewModel.getTypeName(),scopeId) as? ChangeAssetOwnershipViewModel ?: return null
            val navHandler = handler.resolveNavigationAction(handlerKey)
            // optJSONObject gives null when the key is missing or its value is not an object.
            JSONObject(conditions.rawJson).optJSONObject(navHandler)?.toString()
        }
    }
}
