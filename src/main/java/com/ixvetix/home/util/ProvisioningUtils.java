package com.ixvetix.home.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.AddRobotSelection;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.AssetSetupUIService;
import com.ixvetix.core.AssetSetupUIServiceCommand;
import com.ixvetix.core.AssetSetupUIServiceData;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SkuType;
import com.ixvetix.core.SkuUtils;
import com.ixvetix.home.BraavaSetupWelcomeActivity_;
import com.ixvetix.home.BroadcastSetupActivity_;
import com.ixvetix.home.R;
import com.ixvetix.home.model.rest.HelpInfo;
import com.ixvetix.home.model.rest.RobotErrorHelpContent;
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Common helpers for provisioning: error screen texts, help content mappings and starting the setup workflow.
 */
public class ProvisioningUtils {

    /**
     * Marconi and Hertz SKUs get their own reboot text; any other SKU falls through to the El
     * Paso/Laredo text.
     */
    private static String getRobotRebootMessage(String sku, Resources resources) {
        if (SkuUtils.isSkuOfType(SkuType.Marconi, sku) || SkuUtils.isSkuOfType(SkuType.Hertz, sku)) {
            return resources.getString(R.string.reboot_roomba_message1_for_marconi_hertz);
        }

        return resources.getString(R.string.reboot_roomba_message1_for_elpaso_laredo);
    }

    /**
     * Result of getErrorInfoText, which sets every field except sectionTitle; sectionTitle is only
     * set for error codes 0, 1 and 8.
     */
    public static class ProvisioningErrorInfoScreenDetails {
        public ArrayList<String> infoText;
        public int titleResId;
        public String sectionTitle;
        public int animationResId;
        public int buttonResId;
        public boolean showTips;
        public boolean showBullets;
    }

    public static final int STEP_SETUP_CHECKLIST = 0;
    public static final int STEP_ENTER_SSID_AND_PASSWORD = 1;
    public static final int STEP_DOCK_PLACEMENT = 2;
    public static final int STEP_POWER_ON = 3;
    public static final int STEP_CHOOSE_ACCESS_POINT = 4;
    public static final int STEP_ENTER_PASSWORD = 5;
    public static final int STEP_ACTIVATE = 6;
    public static final int STEP_PICK_BLE = 7;
    public static final int STEP_CONNECT = 8;
    public static final int STEP_NETWORK = 9;
    public static final int STEP_ENTER_ROBOT_NAME = 10;
    public static final int STEP_PERSONALIZE = 11;
    public static final int STEP_ERROR = 12;
    public static final int STEP_ADVANCED_WIFI = 13;
    public static final int STEP_CONNECT_ALT = 14;
    /**
     * Same value as STEP_CONNECT_ALT, so a help entry mapped for the Wi-Fi fallback step is also
     * returned for the alternate connect step.
     */
    public static final int STEP_WIFI_FALLBACK = 14;
    public static final int STEP_UNTRAINED_ROBOT_ERROR = 15;
    /** Cache of mappings between provisioning error codes and unique RobotErrorHelpContent entry identifiers */
    private static Map<Integer, String> errorCodeToFAQIdMap;

    /** Cache of mappings between provisioning step codes and unique RobotErrorHelpContent entry identifiers */
    private static Map<Integer, String> provisioningStepToFAQIdMap;

    /** Prefix of all provisioning help content identifiers */
    private static final String PROVISIONING_PREFIX = "Provisioning_";

    /** JSON Id field name (i.e. "id" field) */
    private static final String OTHER_CONTENT_ID_KEY = "id";

    /** JSON Content field name (i.e. "content" field) */
    private static final String OTHER_CONTENT_CONTENT_KEY = "content";

    /**
     * Same as the five-argument overload with the 2.4 GHz requirement line included.
     */
    public static ProvisioningErrorInfoScreenDetails getErrorInfoText(int errorCode, String skuName, String ssid, Resources resources) {
        return getErrorInfoText(errorCode, skuName, ssid, resources, false);
    }

    /**
     * Returns null for codes with no case (for example 3), so callers must handle a missing
     * screen.
     */
    public static ProvisioningErrorInfoScreenDetails getErrorInfoText(int errorCode, String skuName, String ssid, Resources resources, boolean omit5GhzErrorMsg) {
        // These defaults (Wi-Fi error animation, "try again" button, tips and bullets shown) apply
        // unless a case below overrides them.
        ProvisioningErrorInfoScreenDetails output = new ProvisioningErrorInfoScreenDetails();
        output.titleResId = R.string.error_resolution_screen_title;
        output.animationResId = AssetMovieFactory.getMovieResourceForSku(AssetMovieLocation.Provisioning_Wifi_Error, skuName);
        output.buttonResId = R.string.try_again;
        output.showTips = true;
        output.showBullets = true;
        ArrayList<String> infoText = new ArrayList<>();
        switch (errorCode) {
            case 0:
            case 1:
            case 8:
                String robotCannotConnectString = resources.getString(R.string.robot_could_not_connect_to);
                // The ssid is inserted as given; only code 11 strips its quotes first.
                output.sectionTitle = String.format(robotCannotConnectString, ssid);

                infoText.add(resources.getString(R.string.ensure_password));
                infoText.add(resources.getString(R.string.ensure_charging_station));
                // Only codes 0, 1 and 8 react to omit5GhzErrorMsg; it drops just the 2.4 GHz line.
                if (!omit5GhzErrorMsg) {
                    infoText.add(resources.getString(R.string.robot_requires_2_4_wi_fi));
                }
                infoText.add(resources.getString(R.string.if_problem_persists));

                output.buttonResId = R.string.retry;
                output.showTips = false;
                break;

            case 2:
            case 12:
                infoText.add(resources.getString(R.string.network_provisioning_error_resolution_message_1, ssid));
                infoText.add(resources.getString(R.string.network_provisioning_error_resolution_message_2));
                break;

            case 4:
            case 13: {
                // Same Marconi/Hertz split as getRobotRebootMessage, but picks the second reboot
                // message.
                int rebootMessageResId = SkuUtils.isSkuOfType(SkuType.Marconi, skuName) || SkuUtils.isSkuOfType(SkuType.Hertz, skuName)
                        ? R.string.reboot_roomba_message2_for_marconi_hertz
                        : R.string.reboot_roomba_message2_for_elpaso_laredo;
                infoText.add(getRobotRebootMessage(skuName, resources));
                infoText.add(resources.getString(rebootMessageResId));

                output.animationResId = AssetMovieFactory.getMovieResourceForSku(AssetMovieLocation.Provisioning_Reboot_Error, skuName);

            } break;

            case 5:
                infoText.add("Roomba could not retrieve an IP address. It is possible this is because you entered an invalid wifi password. Ensure your password is correct, and if it is check your router settings.");
                break;

            case 10:
            case 15:
            case 16:
                infoText.add(resources.getString(R.string.generic_provisioning_error_resolution_message));
                break;

            case 17:
                infoText.add(resources.getString(R.string.no_internet_detected_try_again));
                break;

            case 9:
                infoText.add(getRobotRebootMessage(skuName, resources));
                infoText.add(resources.getString(R.string.check_router_settings_message));

                output.animationResId = AssetMovieFactory.getMovieResourceForSku(AssetMovieLocation.Provisioning_Reboot_Error, skuName);

                break;

            case 7:
                infoText.add(resources.getString(R.string.ssl_error_resolution_message));

                output.buttonResId = R.string.contact_customer_care_button_title;
                break;

            case 6:
                infoText.add(resources.getString(R.string.generic_provisioning_error_resolution_message));

                output.showTips = false;
                break;

            case 18:
                infoText.add(resources.getString(R.string.wrong_robot_model_selected));

                output.buttonResId = R.string.ok;
                output.showTips = false;
                break;

            case 14:
                infoText.add(resources.getString(R.string.unable_to_discover_roomba_message));
                break;

            case 11:
                // Quotes are stripped so the network name shows without the surrounding quote
                // marks.
                infoText.add(resources.getString(R.string.network_reconnect_error_resolution_message, IRUtils.stripSsidQuotes(ssid)));

                output.buttonResId = R.string.go_to_wifi_settings;
                break;

            default:
                return null;
        }

        // Assigned only after the switch, so an unknown code returns null with no partial details.
        output.infoText = infoText;

        return output;
    }

    /**
     * Parse HelpInfo to fetch Robot setup specific contentIds
     * @param helpInfo HelpInfo fetched from Sitecore
     * @return Map of robot step and content url
     */
    public static Map<Integer, String> queryProvisioningUrls(HelpInfo helpInfo) {
        // Initialize key-value mappings between provisioning steps and help content entries, if not yet done
        initializeStepToId();

        // Return map of steps to url of corresponding help content
        return parseInfoForMap(helpInfo, provisioningStepToFAQIdMap);
    }

    /**
     * Initialize key-value mappings between provisioning steps step id strings, and put them in map - provisioningStepToFAQIdMap
     */
    private static void initializeStepToId() {
        // Fill in key-value mappings, if not yet done
        if (provisioningStepToFAQIdMap != null) {
            // Built once and reused until clearFAQIdMappings resets it.
            return;
        }

        // Add the entries to the map
        provisioningStepToFAQIdMap = new HashMap<>();
        // Steps with no entry here never appear in the map returned by queryProvisioningUrls.
        provisioningStepToFAQIdMap.put(ProvisioningUtils.STEP_SETUP_CHECKLIST, PROVISIONING_PREFIX +"help");
        provisioningStepToFAQIdMap.put(ProvisioningUtils.STEP_DOCK_PLACEMENT, PROVISIONING_PREFIX +"dock");
        provisioningStepToFAQIdMap.put(ProvisioningUtils.STEP_CHOOSE_ACCESS_POINT, PROVISIONING_PREFIX +"requirements");
        provisioningStepToFAQIdMap.put(ProvisioningUtils.STEP_ACTIVATE, PROVISIONING_PREFIX +"activate");
        provisioningStepToFAQIdMap.put(ProvisioningUtils.STEP_CONNECT, PROVISIONING_PREFIX +"troubleshoot");
        provisioningStepToFAQIdMap.put(ProvisioningUtils.STEP_ADVANCED_WIFI, PROVISIONING_PREFIX +"MAC_address");
        // Key 14 is shared with STEP_CONNECT_ALT.
        provisioningStepToFAQIdMap.put(ProvisioningUtils.STEP_WIFI_FALLBACK, PROVISIONING_PREFIX +"wifi");
    }

    /**
     * Parse HelpInfo to fetch provisioning error-related contentIds
     * @return Map of robot error and content url
     */
    public static Map<Integer, String> queryErrorUrls(HelpInfo helpInfo) {
        // Initialize key-value mappings between provisioning error codes and help content entries, if not yet done
        initializeErrorToId();

        // Return map of robot error to url of corresponding help content
        return parseInfoForMap(helpInfo, errorCodeToFAQIdMap);
    }

    /**
     * Initialize key-value mappings between provisioning error codes and step id strings, and put them in map - errorCodeToFAQIdMap
     */
    private static void initializeErrorToId() {
        // Fill in key-value mappings, if not yet done
        if (errorCodeToFAQIdMap != null) {
            // Built once and reused until clearFAQIdMappings resets it.
            return;
        }

        // Add the entries to the map
        errorCodeToFAQIdMap = new HashMap<>();
        // Keys are the same error codes handled by getErrorInfoText.
        errorCodeToFAQIdMap.put(7, PROVISIONING_PREFIX +"certificate");
        errorCodeToFAQIdMap.put(14, PROVISIONING_PREFIX +"undiscoverable");
        errorCodeToFAQIdMap.put(15, PROVISIONING_PREFIX +"troubleshoot");
        errorCodeToFAQIdMap.put(11, PROVISIONING_PREFIX +"reconnect");
    }

    /**
     * Parse intersections of HelpInfo otherContent and map of expected Id and corresponding content
     * @param helpInfo HelpInfo fetched from Sitecore
     *  @param expectedIdMap Key-value map of provisioning steps or errors, key is index and value is id string
     * @return The expected Ids and the corresponding content url
     */
    private static Map<Integer, String> parseInfoForMap(HelpInfo helpInfo, Map<Integer, String> expectedIdMap) {
        // Check to avoid NPE
        if (helpInfo == null || helpInfo.otherContent == null) {
            // Null means no help content was available; an empty map means content arrived but no
            // id matched.
            return null;
        }

        // Iterate over all fetched content entries
        Map<Integer, String> outputMap = new HashMap<>();
        // If two fetched entries carry the same id, the later one overwrites the earlier one for
        // that key.
        for (RobotErrorHelpContent otherContent : helpInfo.otherContent) {

            String fetchedHelpId = otherContent.id;

            // Iterate through list of strings of error and steps to see if id we fetched matches any
            for (Map.Entry<Integer, String> map : expectedIdMap.entrySet()) {
                String standardId = map.getValue();

                // Found a match, put corresponding content/url and key in map
                if (standardId.equals(fetchedHelpId)) {
                    outputMap.put(map.getKey(), otherContent.content);
                    break;
                }
            }
        }

        return outputMap;
    }

    /**
     * After fetching any subsequent HelpInfo, clear mappings
     */
    public static void clearFAQIdMappings() {
        // The next query rebuilds both maps with the same entries.
        provisioningStepToFAQIdMap = null;
        errorCodeToFAQIdMap = null;
    }

	/**
     * Use this method to start the provisioning process for a given SKU type. This will kick off the provisioning wizard and start the correct activity.
     * @param type The SKU type for which to start up provisioning.
     */
    public static void startProvisioningWorkflowForSkuType(SkuType type, Context context) {
        AssetSetupUIService assetSetupUIService = RegistryService.getInstance().getAssetSetupUIService();
        // The reset is sent first, so the placeholder SKU set below is not wiped by it and nothing
        // from an earlier setup carries over.
        assetSetupUIService.sendCommand(AssetSetupUIServiceCommand.ResetAssetSetup, null);

        // Begin Provisioning Log...
        Log.i("[Provisioning]", "******************************.Begin Provisioning.**************************************");

        switch(type) {
            case Series900:
            case Soho:
            case SanMarino:
            case Wichita:
            case Atlantis:
            {
                // Update SKU
                AssetSetupUIServiceData serviceData = RegistryService.getInstance().createAssetSetupUIServiceData();
                serviceData.setPlaceholderSkuType(type);
                // The placeholder SKU must reach the service before BroadcastSetupActivity_
                // starts.
                assetSetupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, serviceData);

                BroadcastSetupActivity_.intent(context).newRobotConfig(true).start();
                trackProvAddRobotSelected(type);


            } break;

            // This branch sets no placeholder SKU and sends no add-robot analytics event.
            case Sapphire:
            case Stingray: {
                // Start new Robot Onboarding activity
                Intent robotOnboardingActivityIntent = new Intent(context, ProvisioningFlowActivity.class);
                // ProvisioningFlowActivity receives the type's default SKU under the "sku" extra.
                String SKU = SkuUtils.getDefaultSkuForSkuType(type);
                robotOnboardingActivityIntent.putExtra("sku", SKU);
                context.startActivity(robotOnboardingActivityIntent);
            } break;
            case Altadena:{
                Intent assetSetupActivityIntent = new Intent(context, BraavaSetupWelcomeActivity_.class);
                context.startActivity(assetSetupActivityIntent);
                trackProvAddRobotSelected(type);
            } break;

            default:
            {
                // The reset has already been sent, but no activity is started.
                Log.e("[Provisioning]", "startNextActivity: Unhandled SKU type");
            } break;

        }
    }
    /**
     * Use this method to start the classic robot provisioning process for a given SKU type.
     * This will kick off the provisioning wizard and start the correct activity.
     */
    public static void startClassicProvisioningWorkflowForSkuType(String assetInfoJSON, Context context) {
        AssetSetupUIService assetSetupUIService = RegistryService.getInstance().getAssetSetupUIService();
        assetSetupUIService.sendCommand(AssetSetupUIServiceCommand.ResetAssetSetup, null);

        // Update SKU
        AssetSetupUIServiceData serviceData = RegistryService.getInstance().createAssetSetupUIServiceData();
        // Classic provisioning always uses Hertz as the placeholder type, whatever robot the JSON
        // describes.
        serviceData.setPlaceholderSkuType(SkuType.Hertz);
        assetSetupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, serviceData);

        BroadcastSetupActivity_.intent(context).newRobotConfig(true).assetInfoJSON(assetInfoJSON).start();
    }

    private static void trackProvAddRobotSelected(SkuType type){
        // Every type except Altadena and SanMarino is reported as Roomba, including the
        // Braava-style types that use the broadcast flow.
        AddRobotSelection robotSelection = AddRobotSelection.Roomba;
        switch (type){
            case Altadena:
                robotSelection = AddRobotSelection.BraavaJet;
                break;
            case SanMarino:
                robotSelection = AddRobotSelection.BraavaJetM;
                break;
        }
        AnalyticsSubsystem.getInstance().trackProvAddRobotSelected(robotSelection);
    }
}
