/*
 * Chooses and builds the controller that runs a scripted-navigation flow, judging only by the text
 * of its flow id. getScriptedController runs the id through a fixed chain of checks, six substring
 * tests against the prefix constants and one static smart-maps test, and constructs the controller
 * for the first check that succeeds. Every branch passes on the context, flow id, client and entry
 * state, and an id that no check accepts gets a plain ScriptedNavigationController.
 */
package com.ixvetix.home.view.scripted;

import android.content.Context;

import com.ixvetix.home.coaching.scriptednavigation.day1onboarding.Day1OnboardingScriptedNavigationController;
import com.ixvetix.home.coaching.scriptednavigation.messagecenter.MessageCenterScriptedNavController;
import com.ixvetix.home.coaching.scriptednavigation.troubleshooting.TroubleshootingScriptedNavigationController;
import com.ixvetix.home.smarthome.homemonitoring.HomeMonitoringSetupScriptedNavController;
import com.ixvetix.home.smarthome.scriptednav.AutomationSetupScriptedNavController;
import com.ixvetix.home.ui.provisioning.ProvisioningScriptedNavigationController;
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingFlow;
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingScriptedNavigationController;
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationController;
import com.ixvetix.scriptednavigation.interfaces.ScriptedNavigationControllerFactory;

public class ScriptedNavigationFactory implements ScriptedNavigationControllerFactory {

    /**
     * These are complete flow ids, not prefixes; getScriptedController never tests for them by
     * name, so each is routed by whichever check below it happens to satisfy.
     */
    public static final String DEMO_FLOW_ID = "demo_scripted_nav_flow";
    public static final String NEW_FEATURE_MAPPING_FLOW_ID = "new_feature_mapping_flow";
    public static final String NEW_FEATURE_NON_MAPPING_FLOW_ID = "new_feature_non_mapping_flow";

    /**
     * Each prefix is matched with String.contains, so it may appear anywhere in a flow id, not
     * only at its start.
     */
    public static final String DAY1_ONBOARDING_FLOW_PREFIX = "day1_onboarding";
    public static final String HOME_MONITORING_SETUP_FLOW_PREFIX = "home_monitoring_setup";
    public static final String AUTOMATION_SETUP_FLOW_PREFIX = "automation_setup_scripted_nav";
    public static final String NOTIFICATION_CENTER_FLOW_PREFIX = "notification_center";
    public static final String PROVISIONING_FLOW_PREFIX = "provisioning";
    public static final String TROUBLESHOOTING_FLOW_PREFIX = "troubleshooting";

    /**
     * flowId must not be null, because the very first check calls contains on it.
     */
    @Override
    public ScriptedNavigationController getScriptedController(Context context, String flowId, ScriptedNavigationController.ScriptedNavigationClient client, String entryState, String customData) {
        // Order settles overlaps because the first matching branch wins: an id such as
        // day1_onboarding_troubleshooting gets the day-one onboarding controller, never the
        // troubleshooting one.
        if (flowId.contains(AUTOMATION_SETUP_FLOW_PREFIX)) {
            return new AutomationSetupScriptedNavController(context, flowId, client, entryState);
        } else if (flowId.contains(DAY1_ONBOARDING_FLOW_PREFIX)) {
            // Only the day-one onboarding, smart maps, provisioning and troubleshooting
            // controllers receive customData; the other branches drop it.
            return new Day1OnboardingScriptedNavigationController(context, flowId, client, entryState, customData);
        } else if (SmartMapsOnboardingFlow.isSmartMapsFlow(flowId)) {
            return new SmartMapsOnboardingScriptedNavigationController(context, flowId, client, entryState, customData);
        } else if (flowId.contains(NOTIFICATION_CENTER_FLOW_PREFIX)) {
            return new MessageCenterScriptedNavController(context, flowId, client, entryState);
        } else if (flowId.contains(PROVISIONING_FLOW_PREFIX)) {
            return new ProvisioningScriptedNavigationController(context, flowId, client, entryState, customData);
        } else if (flowId.contains(HOME_MONITORING_SETUP_FLOW_PREFIX)) {
            return new HomeMonitoringSetupScriptedNavController(context, flowId, client, entryState);
        } else if (flowId.contains(TROUBLESHOOTING_FLOW_PREFIX)) {
            return new TroubleshootingScriptedNavigationController(context, flowId, client, entryState, customData);
        } else {
            // Fallback for any id none of the checks above accepts; it is built without
            // customData.
            return new ScriptedNavigationController(context, flowId, client, entryState);
        }
    }
}
