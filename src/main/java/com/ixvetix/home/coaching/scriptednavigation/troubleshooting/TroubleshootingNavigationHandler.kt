/*
 * Handles scripted-navigation conditions by calling into the TroubleshootingFragment at the top of
 * the activity's navigator. The condition's handler key selects either a checkbox update or a
 * customer care call. The method returns null in every case, so it only causes side effects.
 */
package com.ixvetix.home.coaching.scriptednavigation.troubleshooting

import android.content.Context
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.scriptednavigation.data.CustomNavigationData
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationConditionHandler
import java.lang.ref.WeakReference

class TroubleshootingNavigationHandler(context: Context, val scopeId: String) : ScriptedNavigationConditionHandler {
    /**
     * Held weakly so this handler does not keep the activity alive.
     */
    private val weakContext = WeakReference(context)

    override fun getNavigationTargetForConditions(conditions: CustomNavigationData): String? {
        val handlerKey = conditions.handlerKey ?: return null
        // Each missing link ends with null: a collected context, a context that is not an
        // IRobotBaseActivity, no navigator, or a top fragment that is not a
        // TroubleshootingFragment.
        val navigationActivity = weakContext.get() as? IRobotBaseActivity
        val navigator = navigationActivity?.getNavigator()
        val fragment = if (navigationActivity == null || navigator == null) null else navigator.peekFragment()
        val troubleshootingFragment = fragment as? TroubleshootingFragment ?: return null
        when(handlerKey) {
            "checkbox_pressed_handler" -> troubleshootingFragment.handleCheckboxUpdated()
            "call_customer_care_handler" -> {
                troubleshootingFragment.callCustomerCare()
            }
        }
        // Unknown handler keys fall through to here as well, having done nothing.
        return null
    }
}
