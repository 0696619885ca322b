/*
 * Specializes the scripted navigation controller for troubleshooting. Screens whose class key is
 * "content_stack_screen" are built as ContentStackScriptedScreen with the asset id, and every
 * other class key falls back to the base controller. Each handler lookup creates a new
 * TroubleshootingNavigationHandler that carries this controller's scope id and context.
 */
package com.ixvetix.home.coaching.scriptednavigation.troubleshooting

import android.content.Context
import com.ixvetix.home.coaching.scriptednavigation.contentstack.ContentStackScriptedScreen
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationConditionHandler
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationController
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen
import java.lang.ref.WeakReference

class TroubleshootingScriptedNavigationController(
    contextForResources: Context,
    flowId: String,
    scriptClient: ScriptedNavigationController.ScriptedNavigationClient,
    assetId: String?,
    val scopeId: String
) : ScriptedNavigationController(contextForResources, flowId, scriptClient, assetId) {

    /**
     * Held weakly, so getHandlerForKey throws IllegalArgumentException once the context has been
     * collected.
     */
    private val weakContext = WeakReference(contextForResources)

    override fun getScreenForClass(screenData: StandardScreenData): ScriptedScreen? {
        return if (screenData.classKey == "content_stack_screen") {
            return ContentStackScriptedScreen.newInstance(screenData,assetId)
        } else {
            super.getScreenForClass(screenData)
        }
    }

    /**
     * The key is not used here, because the returned handler picks its action from the condition's
     * own handler key.
     */
    override fun getHandlerForKey(handlerKey: String): ScriptedNavigationConditionHandler {
        return TroubleshootingNavigationHandler(
            weakContext.get()
                ?: throw IllegalArgumentException("Required value was null."),
            scopeId
        )
    }
}
