/*
 * Gathers the string identifiers that name navigation flows in one object. Every value here is
 * distinct, and none equals UNKNOWN_FLOW_ID, so any of them can be told apart from that fallback;
 * a new value must stay unique in the same way. The members are const val, so each string is
 * copied into the code that uses it at compile time, and changing a value means rebuilding those
 * users. Flows are matched by the string content, not by the member name, and a few values differ
 * from their names.
 */
package com.ixvetix.common.ui.navigation.stack

/**
 * all navigation flowId should be defined together here.
 */
object NavigationFlowId {
    /**
     * Some members declare the String type and others infer it. All are compile-time String
     * constants, so the mix changes nothing.
     */
    const val AssetChangeName = "AssetChangeName"
    const val BlockingScreen: String = "BlockingScreen"
    const val ChargingLightRingSetting: String = "ChargingLightRingSetting"
    const val ContextualMessage: String = "ContextualMessage"
    const val DrbUpdateDevOptions: String = "DrbUpdateDevOptions"
    const val GuidedMapFlowIntro = "GuidedMapFlowIntro"
    const val HomeMonitoringLiveView: String = "HomeMonitoringLiveView"
    const val HomeMonitoringLiveViewEnded: String = "HomeMonitoringLiveViewEnded"
    const val HomeMonitoringMissionInitiation = "HomeMonitoringMissionInitiation"
    const val Onboarding = "Onboarding"
    const val PersonalizedProductFeed: String = "PersonalizedProductFeed"

    const val CoachingDevOptions: String = "CoachingDevOptions"
    const val DoNotDisturbHelp: String = "DoNotDisturbHelp"

    const val AccountRegistration: String = "AccountRegistration"

    const val AppLegalInfo: String = "AppLegalInfo" // リーガル情報 / legal information
    const val AppMainMenu: String = "AppMainMenu" // メインメニュー / main menu
    const val AppReview: String = "AppReview" // アプリ評価促進 / rate your experience
    const val GuidedMapFlow: String = "GuidedMapFlow"
    const val HomeMonitoringDetails: String = "HomeMonitoringDetails"
    const val HomeMonitoringDiscovery: String = "HomeMonitoringDiscovery"
    const val MappingTipFlow: String = "MappingTipFlow" // マッピングチップ / Mapping Uplift Tip


    const val AutomationSetup: String = "AutomationSetup"
    const val ChangeEmailScreen: String = "ChangeEmailScreen" // Change Email
    const val EmailVerificationScreen: String = "EmailVerificationScreen" // 確認メールの再送信 / resend verification email
    /**
     * The value is "InfoScreen", not the member name, so anything matching on the raw string must
     * use "InfoScreen".
     */
    const val GenericInfoScreen: String = "InfoScreen"
    const val HelpDetails: String = "HelpDetails"
    const val HomeSettings: String = "HomeSettings" // 自宅 / Home
    const val IFTTTConnectedService: String = "IFTTTConnectedService"
    const val MessageCenterTemplate: String = "MessageCenterTemplate"
    const val NewFeature: String = "NewFeature"
    const val PrivacySettings: String = "PrivacySettings"
    const val RobotSettings: String = "RobotSettings"
    const val Splash: String = "Splash"
    /**
     * The value is spelled "Timeline" with a lower-case l, unlike the member name TimeLine. String
     * comparison is case-sensitive, so the exact spelling matters.
     */
    const val TimeLine: String = "Timeline"
    const val WaypointNameEditor: String = "WaypointNameEditor"
    const val WaypointOverflowMenu: String = "WaypointOverflowMenu"
    const val WifiSettings: String = "WifiSettings"
    /**
     * The casing differs from WifiSettings above ("Wi" against "WiFi"). The values are compared
     * exactly, so each must be written as it is.
     */
    const val WiFiDetails: String = "WiFiDetails"
    const val WebView: String = "WebView"
    const val MonitoringMissionDetails: String = "MonitoringMissionDetails"

    /**
     * From here to the end of the object, every value is spelled exactly like its member name.
     */
    const val CommonComponentDemo = "CommonComponentDemo"
    const val CleaningPreferences = "CleaningPreferences"
    const val DoNotDisturbList = "DoNotDisturbList"
    const val DoNotDisturbEditor = "DoNotDisturbEditor"
    const val HouseholdEditor = "HouseholdEditor"
    const val ChildLockSetting = "ChildLockSetting"
    const val VoiceAssistants = "VoiceAssistants"
    const val VoiceAssistantInterstitial = "VoiceAssistantInterstitial"
    const val PersonalizedOffersList = "PersonalizedOffersList"
    const val MapDebugger = "MapDebugger"
    const val ScriptedNavigation = "ScriptedNavigation"
    const val StartSmartClean = "StartSmartClean"
    const val ReturnHomeSetup = "ReturnHomeSetup"
    const val ReturnHomeCleaningPaused = "ReturnHomeCleaningPaused"
    const val ForcedMappingRun = "ForcedMappingRun"
    const val DeveloperMenu = "DeveloperMenu"
    const val FavoriteList = "FavoriteList"
    const val FavoriteEditor = "FavoriteEditor"
    const val MapPrivacySettings = "MapPrivacySettings"
    const val DeveloperMissionTimeline = "DeveloperMissionTimeline"
    const val Troubleshooting = "Troubleshooting"
    const val MappingRunLoading = "MappingRunLoading"
    const val NotificationCenter = "NotificationCenter"
    const val RebootRobot = "RebootRobot"
    const val MapCopyMessage = "MapCopyMessage"
    const val ProductSelectorList = "ProductSelectorList"
    const val ProductDetail = "ProductDetail"
    const val MissionInitiation = "MissionInitiation"
    const val HomeMonitoringMissionTypeSelector = "HomeMonitoringMissionTypeSelector"
    const val RobotHealth: String = "RobotHealth"
    const val RobotHealthHelp: String = "RobotHealthHelp"
    const val PartHealthSurvey = "PartHealthSurvey"
    const val ScheduleList: String = "ScheduleList"
    const val ScheduleEditorContainer: String = "ScheduleEditorContainer"

    const val MissionSurvey: String = "MissionSurvey"
}
