package com.ixvetix.common.ui.view;

/**
 * String keys for the UI component delegation intent and its extras. The values are what sender
 * and receiver match on. Bundle keys are case-sensitive, and the casing here varies (for example
 * "push_type" against "PUSH_TYPE"), so change none without updating both sides.
 * INTENT_EXTRA_ASSET_ID and INTENT_EXTRA_KEY_ASSET_ID share the value "ASSET_ID", so they read and
 * write the same extra. The action string is the only value here used as an intent action; the
 * rest are extra keys.
 */
public class IntentConstants {

    // Action used for delegating all events from UI Components
    public static final String INTENT_ACTION_UI_COMPONENT_DELEGATION = "com.ixvetix.ui.event.delegate";

    //Identifier for the type of UI Component the event comes from
    public static final String INTENT_EXTRA_KEY_UI_COMPONENT_TYPE = "UI_COMPONENT_TYPE";

    //Identifier for which action is being interacted with in the UI Component
    public static final String INTENT_EXTRA_KEY_UI_DELEGATE_EVENT_TYPE = "UI_DELEGATE_EVENT_TYPE";

    //Json Payload for intent that contains component information for the delegated event
    public static final String INTENT_EXTRA_KEY_UI_COMPONENT_EVENT_DELEGATE_PAYLOAD = "UI_COMPONENT_DONE_PAYLOAD";

    /**
     * flag for whether a mission launch was requested
     */
    public static final String INTENT_EXTRA_KEY_IS_MISSION_LAUNCH_REQUESTED = "IS_MISSION_LAUNCH_REQUESTED";

    /**
     * flag for whether the UI component is being restarted
     */
    public static final String INTENT_EXTRA_KEY_IS_UICOMPONENT_RESTART = "ui_component_restart";

    /**
     * key of a mission Id string that can be included in the intent that triggers UI Components
     */
    public static final String INTENT_EXTRA_KEY_MISSION_ID = "MISSION_ID";

    /**
     * Key of a robot SKU that can be included in the intent that triggers UI Components
     */
    public static final String INTENT_EXTRA_KEY_SKU = "SKU";

    /**
     * Key of an asset that can be included in the intent that triggers UI Components
     */
    public static final String INTENT_EXTRA_ASSET_ID = "ASSET_ID";

    /**
     * Key of an asset id
     */
    public static final String INTENT_EXTRA_KEY_ASSET_ID = "ASSET_ID";

    /**
     * key of a remaining time string
     */
    public static final String INTENT_EXTRA_KEY_TIME_REMAINING = "TIME_REMAINING";

    /**
     * key for the paused timestamp
     */
    public static final String INTENT_EXTRA_KEY_PAUSED_TIMESTAMP = "PAUSED_TIMESTAMP";

    /**
     * key for the elapsed time
     */
    public static final String INTENT_EXTRA_KEY_TIME_ELAPSED = "TIME_ELAPSED";

    /**
     * key for the remaining regions
     */
    public static final String INTENT_EXTRA_KEY_REGIONS_REMAINING = "REGIONS_REMAINING";

    /**
     * key for the robot name
     */
    public static final String INTENT_EXTRA_KEY_ROBOT_NAME = "Robot_Name";

    /**
     * allows invoker to deeplink directly to the store tab in your application
     */
    public static final String INTENT_EXTRA_NAVIGATE_TO_STORE_TAB = "NAVIGATE_TO_STORE_TAB";

    /**
     * allows invoker to deeplink into store with a specific asset to be selected
     */
    public static final String INTENT_EXTRA_SELECT_ASSET = "SELECT_ASSET";

    /**
     * key for the CBO recommendation payload
     */
    public static final String INTENT_EXTRA_KEY_CBO_RECOMMENDATION_PAYLOAD = "CBO_REC_PAYLOAD";

    /**
     * key for the map recommendation orientation
     */
    public static final String INTENT_EXTRA_KEY_MAP_RECOMMENDATION_ORIENTATION = "MAP_REC_ORIENTATION";

    /**
     * key for the ODOA mode
     */
    public static final String INTENT_EXTRA_KEY_ODOA_MODE = "odoa_mode";

    /**
     * key for the flow id
     */
    public static final String INTENT_EXTRA_KEY_FLOW_ID = "FLOW_ID";

    /**
     * key for the Day 1 onboarding script id
     */
    public static final String INTENT_EXTRA_DAY1_ONBOARDING_SCRIPT_ID = "DAY1_ONBOARDING_SCRIPT_ID";

    /**
     * key for the paused robots
     */
    public static final String INTENT_EXTRA_KEY_PAUSED_ROBOTS = "PAUSED_ROBOTS";

    /**
     * key for the KOZ recommendation payload
     */
    public static final String INTENT_EXTRA_KEY_KOZ_RECOMMENDATION_PAYLOAD = "KOZ_REC_PAYLOAD";

    /**
     * flag for whether the app was launched from a push notification
     */
    public static final String INTENT_EXTRA_KEY_IS_LAUNCHED_FROM_PUSH = "IS_LAUNCHED_FROM_PUSH";

    /**
     * key for typeString for push notification
     */
    public static final String INTENT_EXTRA_KEY_PUSH_TYPE = "push_type";

    /**
     * key for an action URL
     */
    public static final String INTENT_EXTRA_KEY_ACTION_URL = "ACTION_URL";

    /**
     * key for persistent map id
     */
    public static final String INTENT_EXTRA_KEY_PMAP_ID = "PMAP_ID";

    /**
     * key for persistent map version
     */
    public static final String INTENT_EXTRA_KEY_PMAP_VERSION = "PMAP_VERSION";

    /**
     * key for a notification id
     */
    public static final String INTENT_EXTRA_KEY_NOTIFICATION_ID = "NOTIFICATION_ID";

    /**
     * key for automation rule bundled payload
     */
    public static final String INTENT_EXTRA_KEY_AUTOMATION_PAYLOAD = "automation_payload";

    /**
     * key for push notification error id
     */
    public static final String INTENT_EXTRA_KEY_ERROR_ID = "error_id";

    /**
     * key for push notification event id
     */
    public static final String INTENT_EXTRA_KEY_EVENT_ID = "event_id";
}
