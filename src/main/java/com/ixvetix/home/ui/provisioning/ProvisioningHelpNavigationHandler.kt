/*
 * Picks the navigation target for a provisioning help condition. For any non-empty handler key it
 * checks network connectivity through the registry's device info handler. When offline it shows a
 * no-internet alert and returns null; when online it returns the condition's provisioning_help
 * JSON object as a string.
 */
package com.ixvetix.home.ui.provisioning

import android.content.Context
import android.text.TextUtils
import com.ixvetix.core.RegistryService
import com.ixvetix.home.R
import com.ixvetix.home.util.IRUtils
import com.ixvetix.scriptednavigation.data.CustomNavigationData
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationConditionHandler
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Extracts the provisioning help object from the condition, or shows a no-internet alert when offline.
 */
class ProvisioningHelpNavigationHandler(context: Context, val scopeId: String) :
    ScriptedNavigationConditionHandler {
    /**
     * Held weakly so the handler does not keep the context alive; if it is gone when an alert is
     * needed, an IllegalArgumentException is thrown.
     */
    private val weakContext = WeakReference(context)

    override fun getNavigationTargetForConditions(conditions: CustomNavigationData): String? {
        // A null or empty key yields no target without any network check or alert.
        if (TextUtils.isEmpty(conditions.handlerKey)) {
            return null
        }

        when (conditions.handlerKey) {
            null -> {
            }
            else -> {
                if (!RegistryService.getInstance().applicationUIService.serviceData.platformManager.deviceInfoHandler.isConnectedToAnyNetwork()) {
                    val context = weakContext.get()
                        ?: throw IllegalArgumentException("Required value was null.")
                    IRUtils.displayAlertDialogSafely(
                        context,
                        context.getString(
                            R.string.no_internet_detected_try_again
                        )
                    )
                    // Offline gives no target, leaving the user on the current screen with the
                    // alert.
                    return null
                } else {
                    // Throws JSONException for invalid JSON; a missing or non-object
                    // provisioning_help gives null. Example: {"provisioning_help":{"id":1}}
                    // returns {"id":1}.
                    return JSONObject(conditions.rawJson)
                        .optJSONObject("provisioning_help")?.toString()
                }
            }
        }

        return null
    }

}
