/*
 * Collects form type names as public static final String constants in two blocks, with no other
 * state; its only method, toString, returns fixed text. Each constant is initialized with a string
 * literal, which makes it a compile-time constant that Java copies into any class using it when
 * that class is compiled. A changed value therefore reaches callers only after they are recompiled
 * as well. Code using these constants sees only the string values, never the constant names.
 */
package com.ixvetix.core;

/**
 * Used to specify form limits.  If there is only one instance of a form, the type must be whatever the
 * type of the form is.  If there is more than one instance, the type must be the common part of the type
 * that all instances have
 */
public final class GenericFormTypes
{
    /**
     * Values are plain case-sensitive strings: WIFI_DETAILS spells WiFi while
     * RECONNECT_OR_CHANGE_WIFI spells Wifi, so an exact String.equals comparison treats those
     * spellings as different text.
     */
    public static final String ABOUT_DOCK = "AboutDock";
    public static final String ABOUT_LIST = "AboutList";
    public static final String APP_FLIP = "AppFlip";
    public static final String ASSET_VIEW_DATA_FORM = "AssetViewDataForm";
    public static final String CARPET_BOOST_FORM = "CarpetBoostFormUseCase";
    public static final String CHANGE_ASSET_NAME = "ChangeAssetName";
    public static final String CHANGE_HOUSEHOLD_NAME_FORM = "ChangeHouseholdNameForm";
    public static final String CHILD_LOCK_SETTING = "ChildLockSetting";
    public static final String CLEANING_PASSES_FORM = "CleaningPassesFormUseCase";
    public static final String CLEANING_PREFERENCE_LIST = "CleaningPreferenceList";
    public static final String COACHING_DEVELOPER_OPTIONS = "CoachingDeveloperOptions";
    /**
     * Each DEVELOPER_MENU_ value begins with DeveloperMenu and ends with UseCase, shared text of
     * the kind the class comment calls the common part of several instances.
     */
    public static final String DEVELOPER_MENU_ADJACENT_INNOVATIONS_USE_CASE = "DeveloperMenuAdjacentInnovationsUseCase";
    public static final String DEVELOPER_MENU_COMMON_DEBUG_USE_CASE = "DeveloperMenuCommonDebugUseCase";
    public static final String DEVELOPER_MENU_DRB_USE_CASE = "DeveloperMenuDrbUseCase";
    public static final String DEVELOPER_MENU_ECOSYSTEM_HOME_EXPERIENCES_USE_CASE = "DeveloperMenuEcosystemHomeExperiencesUseCase";
    public static final String DEVELOPER_MENU_MAIN_USE_CASE = "DeveloperMenuMainUseCase";
    public static final String DEVELOPER_MENU_MAPPING_PLATFORM_USE_CASE = "DeveloperMenuMappingPlatformUseCase";
    public static final String DEVELOPER_MENU_MAP_SELECTOR_USE_CASE = "DeveloperMenuMapSelectorUseCase";
    public static final String DEVELOPER_MENU_MAP_SOURCE_SELECTOR_USE_CASE = "DeveloperMenuMapSourceSelectorUseCase";
    public static final String DEVELOPER_MENU_MOBILE_APP_EVOLUTION_USE_CASE = "DeveloperMenuMobileAppEvolutionUseCase";
    public static final String DEVELOPER_MENU_PERSONALIZED_EXPERIENCE_USE_CASE = "DeveloperMenuPersonalizedExperienceUseCase";
    public static final String DEVELOPER_MENU_PLATFORM_USE_CASE = "DeveloperMenuPlatformUseCase";
    public static final String DEVELOPER_MENU_PROVISIONING_USE_CASE = "DeveloperMenuProvisioningUseCase";
    public static final String DEVELOPER_MENU_SMART_SMART_HOME_USE_CASE = "DeveloperMenuSmartHomeUseCase";
    public static final String DEVELOPER_MENU_SMART_HOME_MONITORING_USE_CASE = "DeveloperMenuHomeMonitoringUseCase";
    public static final String DEVELOPER_MENU_TURBO_USE_CASE = "DeveloperMenuTurboUseCase";
    public static final String EVERY_TIME_TEAMING_USE_CASE = "EveryTimeTeamingUseCase";
    public static final String HOUSEHOLD_MANAGEMENT_FORM_VIEW = "HouseholdManagementFormView";
    public static final String LEGAL_INFO = "LegalInfo";
    public static final String MAP_AREA_OPTION_MENU_USE_CASE = "MapAreaOptionMenuUseCase";
    /**
     * This value is also the leading text of MESS_MAKER_FORM_ONBOARDING's value, so only a
     * full-string comparison tells the two apart, not a starts-with check.
     */
    public static final String MESS_MAKER_FORM = "MessMakerForm";
    public static final String MESS_MAKER_FORM_ONBOARDING = "MessMakerFormOnboarding";
    public static final String NETWORK_STATISTICS = "NetworkStatistics";
    public static final String PRIVACY_MAPPING = "PrivacyMapping";
    public static final String RECONNECT_OR_CHANGE_WIFI = "ReconnectOrChangeWifi";
    public static final String REMOTE_CONFIG = "RemoteConfig";
    public static final String ROOT_SETTING_LIST = "RootSettingList";
    public static final String WIFI_DETAILS = "WiFiDetails";
    public static final String WIFI_SETTING = "WiFiSetting";

    /**
     * Value endings in this block are mixed, Form in some and FormUseCase in others, as
     * AQIScaleSettingForm against AssetLanguageFormUseCase shows, so a value cannot be derived
     * from its constant's name and has to be reproduced exactly.
     */
    public static final String ACCOUNT_FLAGS = "AccountFlags";
    public static final String ACCOUNT_FEATURE_SWITCHES = "AccountFeatureSwitches";
    public static final String AQI_SCALE_SETTING_FORM = "AQIScaleSettingForm";
    public static final String ASSET_LANGUAGE_FORM = "AssetLanguageFormUseCase";
    public static final String BIN_FULL_BEHAVIOR_FORM = "BinFullBehaviorFormUseCase";
    public static final String CHARGING_LIGHT_RING_PATTERN_FORM = "ChargingLightRingPatternFormUseCase";
    public static final String CLEANING_POWER_FORM = "CleaningPowerFormUseCase";
    public static final String DISPLAY_LIGHT_SETTING_FORM = "DisplayLightSettingForm";
    public static final String EDGE_CLEAN_FORM = "EdgeCleanForm";
    public static final String GENTLE_MODE_FORM = "GentleModeForm";
    public static final String JET_SPRAY_AMOUNT_FORM = "JetSprayAmountFormUseCase";
    public static final String NAV_STRATEGY_FORM = "NavStrategyForm";
    public static final String OBSTACLE_DETECTION_FORM = "ObstacleDetectionForm";
    public static final String PAD_DRY_SETTING_FORM = "PadDrySettingForm";
    public static final String PAD_DIRTY_PAUSE_FORM = "PadDirtyPauseFormUseCase";
    public static final String PAD_PLATE_WETNESS_LEVEL_FORM = "PadPlateWetnessLevelFormUseCase";
    /**
     * This value and SUCTION_LEVEL_FORM's differ only by the digit 4, and neither is the leading
     * text of the other.
     */
    public static final String SUCTION_LEVEL4_FORM = "SuctionLevel4FormUseCase";
    public static final String SUCTION_LEVEL_FORM = "SuctionLevelFormUseCase";
    public static final String WET_MOPPING_BEHAVIOR_FORM = "WetMoppingBehaviorFormUseCase";

    /**
     * Returns the same fixed text for every instance, since the class has no instance fields to
     * print.
     */
    @Override
    public String toString()
    {
        return "GenericFormTypes{}";
    }
}
