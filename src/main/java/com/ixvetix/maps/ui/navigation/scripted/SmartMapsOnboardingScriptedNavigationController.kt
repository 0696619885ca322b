/*
 * Runs a scripted onboarding flow for one flow id and answers every handler key with one condition
 * handler that picks the next screen. If the pressed element carries a navigation action, that
 * action becomes the target. Before that, if the key is the map-delete key, a clear-map command
 * for the one-map limit goes to the maps UI service for this asset. Without an action, the handler
 * builds a JSON target that keeps the current screen and passes the pressed key along.
 */
package com.ixvetix.maps.ui.navigation.scripted

import android.content.Context
import com.ixvetix.core.MapsUIServiceCommand
import com.ixvetix.core.RegistryService
import com.ixvetix.scriptednavigation.data.CustomNavigationData
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationConditionHandler
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationController
import org.json.JSONObject

class SmartMapsOnboardingScriptedNavigationController(contextForResources: Context,
                                                      private val flowId: String,
                                                      scriptClient: ScriptedNavigationController.ScriptedNavigationClient,
                                                      assetId: String?,
                                                      private val scopeId: String?) : ScriptedNavigationController(contextForResources, flowId, scriptClient, assetId) {

    /**
     * handlerKey is ignored here: each call returns a new handler, which reads the key from the
     * conditions instead.
     */
    override fun getHandlerForKey(handlerKey: String): ScriptedNavigationConditionHandler {
        return ActionButtonConditionHandler()
    }

    private inner class ActionButtonConditionHandler : ScriptedNavigationConditionHandler {
        override fun getNavigationTargetForConditions(conditions: CustomNavigationData): String? {
            // A missing key becomes an empty string, which matches none of the constants and is
            // still written into the current-screen target.
            val key = conditions.handlerKey ?: ""
            return if(!conditions.navigationAction.isNullOrBlank()) {
                if(key == MAP_DELETE_PRESSED_KEY) {
                    // The command is sent before the action is returned; if the registry or the
                    // service for assetId is absent, the ?. chain skips it and navigation still
                    // proceeds.
                    RegistryService.getInstance()?.getMapsUIService(assetId)?.sendCommand(MapsUIServiceCommand.ClearMapForOneMapLimit, null)
                }
                conditions.navigationAction
            } else {
                // No explicit action: stay on the current screen and report the pressed handler key
                createCurrentScreenTargetWithAction(key)
            }
        }

        /**
         * Example: key "secondary_button_pressed" yields
         * {"current_vc":{"handler_key":"secondary_button_pressed"}}.
         */
        private fun createCurrentScreenTargetWithAction(handlerKey: String): String {
            val jsonObject = JSONObject()
            val handlerKeyObject = JSONObject().apply {
                put("handler_key", handlerKey)
            }
            jsonObject.put("current_vc", handlerKeyObject)
            return jsonObject.toString()
        }
    }

    companion object {
        const val ACTION_BUTTON_PRESSED_KEY = "action_button_pressed"
        const val SECONDARY_BUTTON_PRESSED_KEY = "secondary_button_pressed"
        const val HYPERLINK_TEXT_PRESSED_KEY = "hyperlink_text_pressed"
        const val MAP_DELETE_PRESSED_KEY = "map_delete_button_pressed"
    }
}
