/*
 * Maps scripted-navigation screens and conditions for the home monitoring setup flow. Screens with
 * class key "activating_screen" become a HomeMonitoringActivatingScreen tied to the controller's
 * asset id, and every other screen goes to the base controller. Conditions are settled in three
 * steps. First the registered HomeMonitoringSetupViewModel turns the condition's handler key into
 * a navigation key. Then that key picks a JSON object out of the condition's raw JSON, which is
 * returned as the target string.
 */
package com.ixvetix.home.smarthome.homemonitoring

import android.content.Context
import com.ixvetix.core.HomeMonitoringSetupViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.scriptednavigation.data.CustomNavigationData
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationConditionHandler
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationController
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen
import org.json.JSONObject

class HomeMonitoringSetupScriptedNavController(
    contextForResources: Context,
    flowId: String,
    scriptClient: ScriptedNavigationController.ScriptedNavigationClient,
    assetId: String?,
) : ScriptedNavigationController(contextForResources, flowId, scriptClient, assetId) {
    override fun getScreenForClass(screenData: StandardScreenData): ScriptedScreen? {
        return when (screenData.classKey) {
            "activating_screen" -> {
                HomeMonitoringActivatingScreen.newInstance(screenData, assetId)
            }
            else -> super.getScreenForClass(screenData)
        }
    }

    override fun getHandlerForKey(handlerKey: String): ScriptedNavigationConditionHandler {
        return object: ScriptedNavigationConditionHandler {
            override fun getNavigationTargetForConditions(conditions: CustomNavigationData): String? {
                // A null or blank handler key yields no target. Checking it here lets the toString
                // below run only on a real key.
                if (conditions.handlerKey.isNullOrBlank()) return null
                val conditionHandlerKey = conditions.handlerKey.toString()

                val viewModel = RegistryService.getInstance().viewModelFactory
                    .getViewModel(HomeMonitoringSetupViewModel.getTypeName(), "HomeMonitoringSetup")
                    // If no view model is registered under "HomeMonitoringSetup", or it has
                    // another type, no target is produced.
                    as? HomeMonitoringSetupViewModel
                    ?: return null

                val navigationKey = viewModel.resolveNavigationAction(conditionHandlerKey)
                // When the view model gives no key, the target names current_vc with the original
                // handler key. For example, "retry" gives {"current_vc":{"handler_key":"retry"}}.
                if (navigationKey.isNullOrBlank()) return createCurrentScreenTargetWithAction(conditionHandlerKey)

                // Picks the sibling object whose name equals the resolved key, or null if there is
                // none. The JSONObject constructor throws JSONException when rawJson is not a JSON
                // object.
                return JSONObject(conditions.rawJson)
                    .optJSONObject(navigationKey)
                    ?.toString()
            }
        }
    }

    private fun createCurrentScreenTargetWithAction(handlerKey: String): String {
        return JSONObject().apply {
            put("current_vc", JSONObject().apply {
                put("handler_key", handlerKey)
            })
        }.toString()
    }
}
