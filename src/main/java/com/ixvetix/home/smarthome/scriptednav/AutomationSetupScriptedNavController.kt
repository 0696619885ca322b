/*
 * Extends scripted navigation for the automation setup flow: four class keys map to setup screens,
 * and condition handling asks the AutomationSetup view model from the registry which action
 * applies. That action name is used as a key into the condition's raw JSON, and the nested object
 * found there is returned as a string navigation target.
 */
package com.ixvetix.home.smarthome.scriptednav

import android.content.Context
import android.text.TextUtils
import com.ixvetix.core.AutomationSetupViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.scriptednavigation.data.CustomNavigationData
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationConditionHandler
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationController
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen
import org.json.JSONObject

class AutomationSetupScriptedNavController(contextForResources: Context, flowId: String, scriptClient: ScriptedNavigationController.ScriptedNavigationClient, assetId: String?) : ScriptedNavigationController(contextForResources, flowId, scriptClient, assetId) {

    /**
     * Unmatched class keys fall through to the base controller, so only these four are overridden.
     */
    override fun getScreenForClass(screenData: StandardScreenData): ScriptedScreen? {
        return when (screenData.classKey) {
            "open_app_settings_screen" -> OpenAppSettingsScreen.newInstance(screenData, assetId)
            "location_access_screen" -> LocationAccessScreen.newInstance(screenData, assetId)
            "email_confirmation_screen" -> IFTTTEmailConfirmationScreen.newInstance(screenData, assetId)
            "ifttt_connect_screen" -> IFTTTConnectScreen.newInstance(screenData, assetId)
            else -> super.getScreenForClass(screenData)
        }
    }

    /**
     * The key argument is not inspected; each call builds a new handler that reads the handler key
     * from the conditions instead.
     */
    override fun getHandlerForKey(handlerKey: String): ScriptedNavigationConditionHandler? {
        return object : ScriptedNavigationConditionHandler {
            override fun getNavigationTargetForConditions(conditions: CustomNavigationData): String? {
                if (!TextUtils.isEmpty(conditions.handlerKey)) {
                    // The view model picks the action; its target is looked up in the raw JSON
                    val viewModel = RegistryService.getInstance().viewModelFactory.getViewModel(AutomationSetupViewModel.getTypeName(), "AutomationSetup") as? AutomationSetupViewModel
                            ?: return null
                    val nav = viewModel.resolveNavigationAction(conditions.handlerKey)
                    // JSONObject throws JSONException if rawJson is not valid JSON, and nothing
                    // here catches it.
                    val targetsJson = JSONObject(conditions.rawJson)
                    // For example, rawJson {"yes":{...},"no":{...}} with action "yes" yields the
                    // "yes" object; a missing key or a non-object value gives null.
                    val actionTarget = targetsJson.optJSONObject(nav)
                    return actionTarget?.toString()
                }
                // A null or empty handler key means there is no target.
                return null
            }
        }
    }
}
