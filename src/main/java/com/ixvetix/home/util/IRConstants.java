/*
 * Shared app-wide constants: preference keys and their defaults, intent extra keys, asset paths,
 * version numbers, limits and unit conversions. One field is mutable static state, not a constant.
 */
package com.ixvetix.home.util;

/**
 * Home app constants
 */
public class IRConstants {

    public static final int MAX_PROVISIONED_ROBOTS = 10;

    public static final String CURRENT_ROBOT_ASSET_ID_KEY = "current";

    public static final int BLID_CHARACTER_COUNT = 16;

    public static final String PROVISIONING_TAG = "[Provisioning]";

    public static final String PUSHY_MQTT = "ssl://irobot.pushy.me";

    public static final String PUSHY_HOSTNAME = "https://irobot.pushy.me";

    public static final String PUSH_TOKEN_REGISTERED_KEY = "fcm_push_token_registered";

    public static final String USER_TERMS_ACCEPTED_STATE_NEEDS_SYNC_KEY = "user_terms_state_needs_sync";


    public static final String FACTORY_DEFAULT_LANG_ID = "default";

    // Shared preference keys
    public static final String SHARED_PREFERENCES_VERSION_KEY = "version";
    public static final int    SHARED_PREFERENCES_VERSION_NUMBER = 4;

    public static final String DEVICE_LOCALIZATION_BETA_INTRO_SEEN_KEY = "device_localization_beta_intro_seen";
    public static final boolean DEVICE_LOCALIZATION_BETA_INTRO_SEEN_DEFAULT_VALUE = false;
    /**
     * The only non-final field: it starts at the default above and, being public static, any code
     * in the process can reassign it.
     */
    public static boolean DEVICE_LOCALIZATION_BETA_INTRO_SEEN = DEVICE_LOCALIZATION_BETA_INTRO_SEEN_DEFAULT_VALUE;

    public static final String COMMERCIAL_MESSAGES = "commercial_messages";
    public static final String SEASONAL_RECOMMENDATIONS = "seasonal_rec";
    public static final String SMART_HOME_RECOMMENDATIONS = "smart_home_rec";
    /**
     * One default shared by all three message and recommendation keys above it.
     */
    public static final boolean RECOMMENDATIONS_DEFAULT = false;

    /**
     * Matches the default help id in GetHelpContentTask.
     */
    public static final String SERIAL_NUMBER_HELP_ID = "Serial_number";

    // Font
    public static final String ICON_FONT = "Aspen.otf";

    // Video indices
    public static final int WELCOME_VIDEO_INDEX = 1;
    public static final int OPTIMIZING_ROBOT_VIDEO_INDEX = 2;
    public static final int MAINTAINING_ROBOT_VIDEO_INDEX = 3;

    // Offline legal documents
    public static final String OFFLINE_TERMS_AND_CONDITIONS = "file:///android_asset/term/TermsAndConditions.htm";
    public static final String OFFLINE_PRIVACY_POLICY = "file:///android_asset/privacy/PrivacyPolicy.htm";
    public static final String OFFLINE_CHINESE_LEGAL_TERMS = "file:///android_asset/eula/EULA-China.htm";
    public static final String OFFLINE_RUSSIAN_LEGAL_TERMS = "file:///android_asset/eula/EULA-Russia.htm";
    /**
     * Each path points into the app's bundled assets, for use when online legal documents cannot
     * be loaded.
     */
    public static final String OFFLINE_UNITED_STATES_LEGAL_TERMS = "file:///android_asset/eula/EULA-United_States.htm";

    // Using the general value for the 900 series robots
    public static final String ROOMBA_900_SERIES_PLACEHOLDER_SKU_REGEX = "^[Rr]9\\d[\\d-][-]+";
    /**
     * The current onboarding/configuration attributes versions
     */
    public static final int CURRENT_ONBOARDING_VERSION = 8;

    // DAY 1 ONBOARDING
    public static final String SHOW_DAY1_ONBOARDING = "show_day1_onboarding";
    public static final boolean SHOW_DAY1_ONBOARDING_DEFAULT_VALUE = true;

    public static final String SHOW_MISSION_INITIATOR = "show_mission_initiator";

    //PMAP TRAINING ONBOARDING
    public static final String MAP_GETTING_STARTED_TOUR_KEY = "MapGettingStartedTour";

    //PMAP CUSTOMIZATION
    public static final String MAP_CUSTOMIZATION_START_HINTS_SEEN_KEY = "mapCustomizationStartHintsSeen";
    public static final String MAP_CUSTOMIZATION_EDIT_HINTS_SEEN_KEY = "mapCustomizationEditHintsSeen";

    //EAL status
    public static final int EAL_STATUS_NON_FAILURE = -1;

    // Sitecore Help Content
    public static final String USING_SITECORE_HELP_CONTENT_KEY = "use_sitecore_help_content";
    /**
     * Help content from that source is off unless the stored preference says otherwise.
     */
    public static final boolean USING_SITECORE_HELP_CONTENT_DEFAULT = false;

    public static final String OFFLINE_LEGAL_TERMS_VERSION = "2.0";

    // Chart container
    public static final String CHART_CONTAINER_PATH = "file:///android_asset/www/charts/chart_container.html";
    public static final String EVENT_MODEL_CHANGED = "com.ixvetix.home.MODEL_CHANGED";

    public static final String ACCEPTED_TERMS_VERSION_KEY = "accepted_terms_version_1";

    // Event bundle keys
    public static final String INTENT_EXTRA_KEY_SHOULD_RENAME_PREVIOUS = "shouldRenamePrevious";
    public static final String INTENT_EXTRA_KEY_VALID_REGION_NAME = "validRegionName";
    public static final String INTENT_EXTRA_KEY_VALID_FLOORPLAN_NAME = "validFloorPlanName";

    // PMap customization event bundle key
    public static final String INTENT_EXTRA_KEY_IS_RENAMING_MAP = "isRenamingMap";
    public static final String INTENT_EXTRA_KEY_CUSTOM_REGION_TYPE = "customRegionType";


    // Default schedule time
    public static final int DEFAULT_SCHEDULE_HOUR = 9;
    /**
     * Together with the hour, a new schedule defaults to 9:00.
     */
    public static final int DEFAULT_SCHEDULE_MINUTE = 0;

    // Header parameter of the asset ID.
    public static final String AXEDA_HEADER_ASSET_ID_PARAM = "ASSET-ID";

    /**
     * Read once, when the class is first loaded, from the runtime's system property.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Number of attempts to retry REST updates
     */
    public static final int TRANSACTION_RETRIES = 10;

    /**
     * Multiply square feet by this to get square meters: 100 sq ft × 0.0929 = 9.29 sq m.
     */
    public static final float SQ_FT_TO_SQ_METERS_MULTIPLIER = 0.0929f;

    public static final String ZERO_IP_ADDR = "0.0.0.0";

    /**
     * Prefix used to build keys; the rest of the key is appended by the caller.
     */
    public static final String ROBOT_PREFIX_KEY = "robot-";
}
