/*
 * Adapts the generic scripted navigation controller to the Day 1 onboarding flow. It carries a
 * scopeId for building condition handlers and adds one screen class of its own, leaving all other
 * navigation to the base controller.
 */
package com.ixvetix.home.coaching.scriptednavigation.day1onboarding

import android.content.Context
import com.ixvetix.home.coaching.scriptednavigation.contentstack.ContentStackScriptedScreen
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationConditionHandler
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationController
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class Day1OnboardingScriptedNavigationController constructor(
    contextForResources: Context,
    flowId: String,
    scriptClient: ScriptedNavigationController.ScriptedNavigationClient,
    assetId: String?,
    val scopeId: String
) : ScriptedNavigationController(
    contextForResources = contextForResources,
    flowId = flowId,
    scriptClient = scriptClient,
    assetId = assetId
) {


    /**
     * handlerKey is ignored: every lookup builds a new Day1OnboardingNavigationHandler from
     * scopeId, so no handler is shared between calls.
     */
    override fun getHandlerForKey(handlerKey: String): ScriptedNavigationConditionHandler {
        return Day1OnboardingNavigationHandler(scopeId)
    }

    override fun getScreenForClass(screenData: StandardScreenData): ScriptedScreen? {
        // Only "content_stack_screen" is built here, with the controller's assetId; every other
        // class key goes to the base lookup, which may return null.
        return when (screenData.classKey) {
            "content_stack_screen" -> ContentStackScriptedScreen.newInstance(screenData, assetId)
            else -> super.getScreenForClass(screenData)
        }
    }
}
