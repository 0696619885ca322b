/*
 * Shared identifiers for the provisioning flow: names for steps and a registered flow, integer
 * result codes, keys for data values, start-flow modes, descriptive completion reasons and
 * coordinator type names. Every value is a static final field, so callers read it without an
 * instance. Each one is a compile-time constant of primitive or String type, so Java copies the
 * value into every class that uses it, and a changed value only takes effect in classes that are
 * recompiled. The nested CppProxy only attaches a native handle to the otherwise empty abstract
 * type.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Declared abstract although it has no abstract methods, so it cannot be instantiated directly;
 * the only subclass here is CppProxy.
 */
public abstract class ProvisioningFlowConstants {
    /**
     * Identifiers for start steps.
     */
    public static final String DISCOVERY_STEP = "discovery";
    public static final String PROVISIONING_STEP = "provisioning";
    public static final String ACTIVATE_STEP = "activate";
    public static final String ADD_ROBOT_STEP = "addRobot";
    public static final String NAME_ROBOT_STEP = "nameRobot";
    public static final String WIFI_PASSWORD_STEP = "wifiPassword";
    public static final String WRONG_PASSWORD_STEP = "wrongPassword";
    public static final String TROUBLESHOOTING_STEP = "troubleshooting";
    public static final String MESS_MAKER_STEP = "messMaker";
    public static final String INTRO_STEP = "intro";
    public static final String ACCESSORY_STEP = "accessory";
    public static final String ACTIVATE_ACCESSORY_STEP = "activateAccessory";
    public static final String PERMISSIONS_STEP = "permissions";
    public static final String ONBOARDING_STEP = "onboarding";
    public static final String ONBOARDING_TEMP_STEP = "onboardingTemp";
    public static final String SETUP_WIFI1_STEP = "setupWifi1";
    public static final String SETUP_WIFI2_STEP = "setupWifi2";
    public static final String CHANGE_OWNERSHIP1_STEP = "changeOwnership1";
    public static final String CHANGE_OWNERSHIP2_STEP = "changeOwnership2";
    public static final String SELECT_PRODUCT_STEP = "selectProduct";
    /**
     * Unlike the other step values, this one ends in Step, so matching must use the constant
     * rather than a string built from a step name.
     */
    public static final String QR_CODE_ROBOT_SETUP_STEP = "qrCodeRobotSetupStep";

    /**
     * Identifiers for start registered flows.
     */
    public static final String PERMISSIONS_FLOW = "permissionsFlow";

    /**
     * Results identifiers.
     */
    public static final int BACK_RESULT = -1;
    /**
     * Back and cancel are the only negative codes, so a result below zero separates them from
     * COMPLETE_RESULT (0) and from every positive code.
     */
    public static final int CANCEL_RESULT = -2;
    public static final int COMPLETE_RESULT = 0;
    public static final int ERROR_RESULT = 1;
    public static final int COMPLETE_LOGOUT_RESULT = 3;
    public static final int ERROR_ASSET_OWNED = 4;
    public static final int MANUAL_SSID_RESULT = 5;
    public static final int PROVISIONING_BY_SKU_RESULT = 6;
    public static final int PROVISIONING_BY_ASSET_ID_RESULT = 7;
    public static final int V1_ROBOT_RESULT = 8;
    public static final int PROVISIONING_BY_QR_CODE_RESULT = 9;
    public static final int SELECT_PRODUCT_CODE_RESULT = 10;
    public static final int ERROR_ROBOT_CONNECTION = 11;
    public static final int SSID_SELECTED_RESULT = 12;
    public static final int ERROR_FALLBACK_TO_WIFI = 13;
    public static final int APP_FLIP_RESULT = 14;
    /**
     * Declared out of order: 2 fills the gap between ERROR_RESULT (1) and COMPLETE_LOGOUT_RESULT
     * (3), so the codes cover -2 through 14 with no gaps or duplicates, and a new code needs a
     * value outside that range to stay distinct.
     */
    public static final int ERROR_INCORRECT_PASSWORD = 2;

    /**
     * Data variables identifiers.
     */
    public static final String PROVISIONING_HELP_SCREEN_KEY = "provisioning_help";
    public static final String PROVISIONING_HELP_HANDLER_KEY = "provisioning_help_handler";
    public static final String QR_CODE_ADD_ROBOT_ANOTHER_WAY_HANDLER_KEY = "qr_code_add_robot_another_way_handler";
    public static final String HELP_SCREEN_CLASS_KEY = "help_screen";
    public static final String ACTIVATE_SCREEN_CLASS_KEY = "activate_screen";
    public static final String SCANNER_SCREEN_CLASS_KEY = "scanner_screen";
    /**
     * Keys mix snake_case and camelCase, and some values differ from the constant name (this one
     * ends in Key, PROVISIONING_INFO is provInfo), so the code that stores a value and the code
     * that reads it must both use these constants.
     */
    public static final String ENABLE_QR_CODE_PROVISIONING_KEY = "enableQrCodeProvisioningKey";
    public static final String PROVISIONING_INFO = "provInfo";
    public static final String ASSET_INFO = "asset_info";
    public static final String DISCOVERY_TYPE = "discovery_type";
    public static final String PROVISIONING_TYPE = "provisioning_type";
    public static final String IS_ACCESSORY = "is_accessory";
    public static final String POST_PROVISIONING_U_I_COMPONENT_TYPE = "post_provisioning_ui_component_type";
    public static final String MANUAL_CONNECT = "manual";
    public static final String SKIP_LOCAL_NETWORK_PERMISSIONS = "skipLocalNetworkPermissions";
    public static final String SKIP_WIFI_SETUP = "skip_wifi_setup";
    public static final String CHANGE_OWNERSHIP = "change_ownership";
    public static final String FLOW_WITH_MANUAL_SSID = "flowWithManualSsid";
    public static final String CHANGING_ASSET_WI_FI = "changingAssetWiFi";
    public static final String DISCOVERED_ASSET = "discoveredAsset";
    public static final String SCRIPT_NAME = "scriptName";
    public static final String SKU = "sku";
    public static final String ASSET_ID = "assetId";

    /**
     * Start flow identifiers.
     */
    public static final String START_FULL_FLOW = "full";
    public static final String START_SHORT_FLOW = "short";
    public static final String START_SSID_LIST_FLOW = "ssidList";
    /**
     * This value and the change wifi one contain a space, unlike the single-word full, short and
     * ssidList modes, so only an exact string comparison matches them.
     */
    public static final String START_CHANGE_OWNERSHIP_FLOW = "change ownership";
    public static final String START_CHANGE_WIFI_FLOW = "change wifi";

    /**
     * Completion reasons are descriptive phrases with spaces and punctuation rather than compact
     * identifiers.
     */
    public static final String COMPLETE_LOGOUT = "user logout";
    public static final String COMPLETE_WRONG_PASSWORD = "wrong wi-fi password";
    public static final String COMPLETE_V1 = "V1 robot";
    public static final String COMPLETE_ERROR = "error";
    public static final String COMPLETE_BACK = "back press";
    public static final String COMPLETE_NO_ERROR = "no error";
    public static final String COMPLETE_NO_REMOTE = "no remote";
    public static final String COMPLETE_CANCEL = "canceled";
    /**
     * Its value reads as a sentence about an event with no matching reason, unlike the short
     * reasons above.
     */
    public static final String COMPLETE_UNKNOWN = "unknown event, please update analytics handling in the app";

    /**
     * Coordinators types identifiers
     */
    public static final String ADD_ACCESSORY_COORDINATOR_TYPE = "AddAccessoryCoordinatorViewModel";
    public static final String ADD_ROBOT_COORDINATOR_TYPE = "AddRobotCoordinatorViewModel";
    public static final String PROVISIONING_COORDINATOR_TYPE = "ProvisioningCoordinatorViewModel";

    /**
     * Wraps a handle to a native object; because the constructor is private, no Java code outside
     * this class can create one.
     */
    public static final class CppProxy extends ProvisioningFlowConstants
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero stands for no native object, so construction fails before the handle is stored
            // or registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Runs last, after the non-zero handle is stored; djinni's manager later releases the
            // native object through the static nativeDestroy once the proxy is no longer
            // reachable.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and given only the raw handle, so the native object can be freed without a live
         * proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
