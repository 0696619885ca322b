/*
 * Resolves a scripted-navigation condition by asking the scope's Day1OnboardingViewModel which key
 * to follow. It returns that key's object from the condition's raw JSON as a string, or null for
 * an empty key, a mismatched view model or a key with no object.
 */
package com.ixvetix.home.coaching.scriptednavigation.day1onboarding

import android.text.TextUtils
import com.ixvetix.core.Day1OnboardingViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.scriptednavigation.data.CustomNavigationData
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationConditionHandler
import org.json.JSONObject

class Day1OnboardingNavigationHandler(val scopeId: String): ScriptedNavigationConditionHandler {
    override fun getNavigationTargetForConditions(conditions: CustomNavigationData): String? {
        if (!TextUtils.isEmpty(conditions.handlerKey)) {
            // The fallback never applies, since isEmpty already rejects null.
            val resolvedKey = conditions.handlerKey ?: ""
            val factory = RegistryService.getInstance().viewModelFactory
            val viewModel = factory.getViewModel(
                    Day1OnboardingViewModel.getTypeName(),
                    scopeId
            ) as? Day1OnboardingViewModel ?: return null
            val nextScreen = viewModel.resolveNavigationAction(resolvedKey)
            return JSONObject(conditions.rawJson).optJSONObject(nextScreen)?.toString()
        }
        return null
    }
}
