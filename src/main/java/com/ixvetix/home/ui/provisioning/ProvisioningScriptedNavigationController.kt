/*
 * Navigation controller for the provisioning flow. It maps a screen's class key to a provisioning
 * screen and a condition's handler key to a handler, passing scopeId and assetId along. Unknown
 * screen keys fall back to the base controller. Handlers that need a context get it from a weak
 * reference, so the controller does not keep it alive.
 */
package com.ixvetix.home.ui.provisioning

import android.content.Context
import com.ixvetix.home.coaching.scriptednavigation.troubleshooting.TroubleshootingNavigationHandler
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationConditionHandler
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationController
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen
import java.lang.ref.WeakReference

class ProvisioningScriptedNavigationController(
    contextForResources: Context,
    flowId: String,
    scriptClient: ScriptedNavigationController.ScriptedNavigationClient,
    assetId: String?,
    val scopeId: String
) : ScriptedNavigationController(contextForResources, flowId, scriptClient, assetId) {

    private val weakContext = WeakReference(contextForResources)

    /**
     * For help_screen, assetId is passed as HelpContentScreen's sku argument.
     */
    override fun getScreenForClass(screenData: StandardScreenData): ScriptedScreen? {
        return when (screenData.classKey) {
            "already_registered" -> AlreadyRegisteredScreen.newInstance(screenData)
            "scanner_screen" -> QrCodeRobotSetupScreen.newInstance(screenData, scopeId)
            "help_screen" -> HelpContentScreen.newInstance(screenData, assetId)
            "activate_screen" -> ActivateScreen.newInstance(screenData)
            else -> {
                super.getScreenForClass(screenData)
            }
        }
    }

    /**
     * Every branch builds a new handler or throws, so this never returns null; any unlisted key,
     * including an empty one, gets a ChangeOwnershipNavigationHandler. The two context-based
     * handlers throw IllegalArgumentException when the context has been collected.
     */
    override fun getHandlerForKey(handlerKey: String): ScriptedNavigationConditionHandler? {
        return when (handlerKey) {
            "checkbox_pressed_handler" -> TroubleshootingNavigationHandler(
                weakContext.get()
                    ?: throw IllegalArgumentException("Required value was null."),
                scopeId
            )
            "provisioning_help_handler" -> ProvisioningHelpNavigationHandler(
                weakContext.get()
                    ?: throw IllegalArgumentException("Required value was null."),
                scopeId
            )
            "qr_code_add_robot_another_way_handler" -> QrCodeNavigationHandler(scopeId)
            else -> ChangeOwnershipNavigationHandler(scopeId)
        }
    }
}
