// Robolectric binding of the core_jni stand-in (see stubs/com/ixvetix/corejni/CoreJni): each shadow
// answers the static natives of one com.ixvetix.core class through CoreJni.callStatic. One shadow a
// class, as a static shadow method does not learn which class it was called for.
package com.ixvetix.corejni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@SuppressWarnings("unchecked")
public final class CoreJniShadows {
    @Implements(className = "com.ixvetix.core.APINetworkStatisticsUseCase", isInAndroidSdk = false)
    public static final class APINetworkStatisticsUseCase {
        @Implementation
        protected static com.ixvetix.core.APINetworkStatisticsUseCase create() {
            return (com.ixvetix.core.APINetworkStatisticsUseCase) CoreJni.callStatic(com.ixvetix.core.APINetworkStatisticsUseCase.class, "create");
        }
    }

    @Implements(className = "com.ixvetix.core.AboutThisAppViewModel", isInAndroidSdk = false)
    public static final class AboutThisAppViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AboutThisAppViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AccessoriesComponentViewModel", isInAndroidSdk = false)
    public static final class AccessoriesComponentViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AccessoriesComponentViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AccountInfo", isInAndroidSdk = false)
    public static final class AccountInfo {
        @Implementation
        protected static com.ixvetix.core.AccountInfo create(Object asJson) {
            return (com.ixvetix.core.AccountInfo) CoreJni.callStatic(com.ixvetix.core.AccountInfo.class, "create", asJson);
        }
    }

    @Implements(className = "com.ixvetix.core.AccountOverviewViewModel", isInAndroidSdk = false)
    public static final class AccountOverviewViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AccountOverviewViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AccountPrivacySideMenuNavRowViewModel", isInAndroidSdk = false)
    public static final class AccountPrivacySideMenuNavRowViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AccountPrivacySideMenuNavRowViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AccountSubsystem", isInAndroidSdk = false)
    public static final class AccountSubsystem {
        @Implementation
        protected static com.ixvetix.core.AccountSubsystem getInstance() {
            return (com.ixvetix.core.AccountSubsystem) CoreJni.callStatic(com.ixvetix.core.AccountSubsystem.class, "getInstance");
        }
    }

    @Implements(className = "com.ixvetix.core.AccountUtils", isInAndroidSdk = false)
    public static final class AccountUtils {
        @Implementation
        protected static java.util.HashSet<com.ixvetix.core.LegalTermType> getAllLegalTermTypes() {
            return (java.util.HashSet<com.ixvetix.core.LegalTermType>) CoreJni.callStatic(com.ixvetix.core.AccountUtils.class, "getAllLegalTermTypes");
        }
    }

    @Implements(className = "com.ixvetix.core.ActivateAccessoryViewModel", isInAndroidSdk = false)
    public static final class ActivateAccessoryViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ActivateAccessoryViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AddRobotSideMenuNavRowViewModel", isInAndroidSdk = false)
    public static final class AddRobotSideMenuNavRowViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AddRobotSideMenuNavRowViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AddRobotViewModel", isInAndroidSdk = false)
    public static final class AddRobotViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AddRobotViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AirPurifierAQIHistoryViewModel", isInAndroidSdk = false)
    public static final class AirPurifierAQIHistoryViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AirPurifierAQIHistoryViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AirPurifierControlSettingsViewModel", isInAndroidSdk = false)
    public static final class AirPurifierControlSettingsViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AirPurifierControlSettingsViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AirPurifierHistoryListViewModel", isInAndroidSdk = false)
    public static final class AirPurifierHistoryListViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AirPurifierHistoryListViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AirPurifierStatusViewModel", isInAndroidSdk = false)
    public static final class AirPurifierStatusViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AirPurifierStatusViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AnalyticsSubsystem", isInAndroidSdk = false)
    public static final class AnalyticsSubsystem {
        @Implementation
        protected static com.ixvetix.core.AnalyticsSubsystem getInstance() {
            return (com.ixvetix.core.AnalyticsSubsystem) CoreJni.callStatic(com.ixvetix.core.AnalyticsSubsystem.class, "getInstance");
        }
    }

    @Implements(className = "com.ixvetix.core.AppMainContentViewModel", isInAndroidSdk = false)
    public static final class AppMainContentViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AppMainContentViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AppMainDebugViewModel", isInAndroidSdk = false)
    public static final class AppMainDebugViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AppMainDebugViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AppMainViewModel", isInAndroidSdk = false)
    public static final class AppMainViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AppMainViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.Assembler", isInAndroidSdk = false)
    public static final class Assembler {
        @Implementation
        protected static com.ixvetix.core.Assembler getInstance() {
            return (com.ixvetix.core.Assembler) CoreJni.callStatic(com.ixvetix.core.Assembler.class, "getInstance");
        }
    }

    @Implements(className = "com.ixvetix.core.AssetCapabilityUtils", isInAndroidSdk = false)
    public static final class AssetCapabilityUtils {
        @Implementation
        protected static boolean canPMIAssetMop(com.ixvetix.core.PMIAssetInfo assetInfo) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "canPMIAssetMop", assetInfo);
        }

        @Implementation
        protected static boolean canPMIAssetMow(com.ixvetix.core.PMIAssetInfo asset) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "canPMIAssetMow", asset);
        }

        @Implementation
        protected static boolean canPMIAssetSupportDirt(com.ixvetix.core.PMIAssetInfo pMIAssetInfo) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "canPMIAssetSupportDirt", pMIAssetInfo);
        }

        @Implementation
        protected static boolean canPMIAssetVacuum(com.ixvetix.core.PMIAssetInfo assetInfo) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "canPMIAssetVacuum", assetInfo);
        }

        @Implementation
        protected static boolean isAwsEnabledAsset(com.ixvetix.core.AssetInfo assetInfo) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "isAwsEnabledAsset", assetInfo);
        }

        @Implementation
        protected static boolean isCloudCapable(com.ixvetix.core.AssetInfo assetInfo) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "isCloudCapable", assetInfo);
        }

        @Implementation
        protected static boolean isNonCloudCapableMoppingRobot(com.ixvetix.core.AssetInfo assetInfo) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "isNonCloudCapableMoppingRobot", assetInfo);
        }

        @Implementation
        protected static boolean isPMIAssetAwsEnabled(com.ixvetix.core.PMIAssetInfo pmiAssetInfo) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "isPMIAssetAwsEnabled", pmiAssetInfo);
        }

        @Implementation
        protected static boolean isPMIAssetCloudCapable(com.ixvetix.core.PMIAssetInfo assetInfo) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "isPMIAssetCloudCapable", assetInfo);
        }

        @Implementation
        protected static boolean isPMIAssetNonCloudCapableMopping(com.ixvetix.core.PMIAssetInfo pmiAssetInfo) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "isPMIAssetNonCloudCapableMopping", pmiAssetInfo);
        }

        @Implementation
        protected static boolean supports(String text, String assetId) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "supports", text, assetId);
        }

        @Implementation
        protected static boolean supportsFiveGHzProvisioning(com.ixvetix.core.PMIAssetInfo assetInfo) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "supportsFiveGHzProvisioning", assetInfo);
        }

        @Implementation
        protected static boolean supportsVSLAM(com.ixvetix.core.PMIAssetInfo assetInfo) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.AssetCapabilityUtils.class, "supportsVSLAM", assetInfo);
        }
    }

    @Implements(className = "com.ixvetix.core.AssetConnectionState", isInAndroidSdk = false)
    public static final class AssetConnectionState {
        @Implementation
        protected static com.ixvetix.core.AssetConnectionState createWithDefaultData(String assetId) {
            return (com.ixvetix.core.AssetConnectionState) CoreJni.callStatic(com.ixvetix.core.AssetConnectionState.class, "createWithDefaultData", assetId);
        }
    }

    @Implements(className = "com.ixvetix.core.AssetId", isInAndroidSdk = false)
    public static final class AssetId {
        @Implementation
        protected static com.ixvetix.core.AssetId assetIdForString(String assetIdString) {
            return (com.ixvetix.core.AssetId) CoreJni.callStatic(com.ixvetix.core.AssetId.class, "assetIdForString", assetIdString);
        }
    }

    @Implements(className = "com.ixvetix.core.AssetInfo", isInAndroidSdk = false)
    public static final class AssetInfo {
        @Implementation
        protected static com.ixvetix.core.AssetInfo create(Object assetId, Object sku, Object toString, Object name, String text, String text2, String text3) {
            return (com.ixvetix.core.AssetInfo) CoreJni.callStatic(com.ixvetix.core.AssetInfo.class, "create", assetId, sku, toString, name, text, text2, text3);
        }

        @Implementation
        protected static com.ixvetix.core.AssetInfo createFromJson(String jsonValue) {
            return (com.ixvetix.core.AssetInfo) CoreJni.callStatic(com.ixvetix.core.AssetInfo.class, "createFromJson", jsonValue);
        }
    }

    @Implements(className = "com.ixvetix.core.AssetSSID", isInAndroidSdk = false)
    public static final class AssetSSID {
        @Implementation
        protected static com.ixvetix.core.AssetSSID create(String value) {
            return (com.ixvetix.core.AssetSSID) CoreJni.callStatic(com.ixvetix.core.AssetSSID.class, "create", value);
        }
    }

    @Implements(className = "com.ixvetix.core.AutomationConnectionPreferencesViewModel", isInAndroidSdk = false)
    public static final class AutomationConnectionPreferencesViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AutomationConnectionPreferencesViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.AutomationSetupViewModel", isInAndroidSdk = false)
    public static final class AutomationSetupViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.AutomationSetupViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.BaseAssetStatusViewModel", isInAndroidSdk = false)
    public static final class BaseAssetStatusViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.BaseAssetStatusViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.BaseSurveyViewModel", isInAndroidSdk = false)
    public static final class BaseSurveyViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.BaseSurveyViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.BlockingViewModel", isInAndroidSdk = false)
    public static final class BlockingViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.BlockingViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.BraavaJet240SettingsNavRowViewModel", isInAndroidSdk = false)
    public static final class BraavaJet240SettingsNavRowViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.BraavaJet240SettingsNavRowViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ChangeAssetOwnershipViewModel", isInAndroidSdk = false)
    public static final class ChangeAssetOwnershipViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ChangeAssetOwnershipViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ChangeEmailViewModel", isInAndroidSdk = false)
    public static final class ChangeEmailViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ChangeEmailViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.CommonSurveyViewModel", isInAndroidSdk = false)
    public static final class CommonSurveyViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.CommonSurveyViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.CommonUtilities", isInAndroidSdk = false)
    public static final class CommonUtilities {
        @Implementation
        protected static com.ixvetix.core.AssetValidationResult validateAssetName(String name) {
            return (com.ixvetix.core.AssetValidationResult) CoreJni.callStatic(com.ixvetix.core.CommonUtilities.class, "validateAssetName", name);
        }
    }

    @Implements(className = "com.ixvetix.core.ConnectedServicesViewModel", isInAndroidSdk = false)
    public static final class ConnectedServicesViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ConnectedServicesViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ConnectionReturnBehaviorViewModel", isInAndroidSdk = false)
    public static final class ConnectionReturnBehaviorViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ConnectionReturnBehaviorViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ContextualMessageViewModel", isInAndroidSdk = false)
    public static final class ContextualMessageViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ContextualMessageViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.CoordinatorViewModel", isInAndroidSdk = false)
    public static final class CoordinatorViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.CoordinatorViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.CopyMapProcessViewModel", isInAndroidSdk = false)
    public static final class CopyMapProcessViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.CopyMapProcessViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.CopyMapSourceSelectionViewModel", isInAndroidSdk = false)
    public static final class CopyMapSourceSelectionViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.CopyMapSourceSelectionViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.Core", isInAndroidSdk = false)
    public static final class Core {
        @Implementation
        protected static void setThreadCreator(com.ixvetix.core.ThreadCreator threadCreator) {
            CoreJni.callStatic(com.ixvetix.core.Core.class, "setThreadCreator", threadCreator);
        }

        @Implementation
        protected static void setTimerCreator(com.ixvetix.core.TimerCreator timerCreator) {
            CoreJni.callStatic(com.ixvetix.core.Core.class, "setTimerCreator", timerCreator);
        }
    }

    @Implements(className = "com.ixvetix.core.DNDBannerData", isInAndroidSdk = false)
    public static final class DNDBannerData {
        @Implementation
        protected static com.ixvetix.core.DNDBannerData createFromJson(String rawData) {
            return (com.ixvetix.core.DNDBannerData) CoreJni.callStatic(com.ixvetix.core.DNDBannerData.class, "createFromJson", rawData);
        }
    }

    @Implements(className = "com.ixvetix.core.Day1OnboardingViewModel", isInAndroidSdk = false)
    public static final class Day1OnboardingViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.Day1OnboardingViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.DevicesComponentViewModel", isInAndroidSdk = false)
    public static final class DevicesComponentViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.DevicesComponentViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.DiscoveredBLEAsset", isInAndroidSdk = false)
    public static final class DiscoveredBLEAsset {
        @Implementation
        protected static com.ixvetix.core.DiscoveredBLEAsset deserialize(String serializedAsset) {
            return (com.ixvetix.core.DiscoveredBLEAsset) CoreJni.callStatic(com.ixvetix.core.DiscoveredBLEAsset.class, "deserialize", serializedAsset);
        }
    }

    @Implements(className = "com.ixvetix.core.DiscoveredBluetoothAsset", isInAndroidSdk = false)
    public static final class DiscoveredBluetoothAsset {
        @Implementation
        protected static com.ixvetix.core.DiscoveredBluetoothAsset create(String address, String robotBleName, int rssi) {
            return (com.ixvetix.core.DiscoveredBluetoothAsset) CoreJni.callStatic(com.ixvetix.core.DiscoveredBluetoothAsset.class, "create", address, robotBleName, rssi);
        }

        @Implementation
        protected static com.ixvetix.core.DiscoveredBluetoothAsset deserialize(String serializedAsset) {
            return (com.ixvetix.core.DiscoveredBluetoothAsset) CoreJni.callStatic(com.ixvetix.core.DiscoveredBluetoothAsset.class, "deserialize", serializedAsset);
        }
    }

    @Implements(className = "com.ixvetix.core.DiscoveredWifiAsset", isInAndroidSdk = false)
    public static final class DiscoveredWifiAsset {
        @Implementation
        protected static com.ixvetix.core.DiscoveredWifiAsset create(String data) {
            return (com.ixvetix.core.DiscoveredWifiAsset) CoreJni.callStatic(com.ixvetix.core.DiscoveredWifiAsset.class, "create", data);
        }

        @Implementation
        protected static com.ixvetix.core.DiscoveredWifiAsset deserialize(String serializedAsset) {
            return (com.ixvetix.core.DiscoveredWifiAsset) CoreJni.callStatic(com.ixvetix.core.DiscoveredWifiAsset.class, "deserialize", serializedAsset);
        }
    }

    @Implements(className = "com.ixvetix.core.DiscoveryViewModel", isInAndroidSdk = false)
    public static final class DiscoveryViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.DiscoveryViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.DoNotDisturbEditorViewModel", isInAndroidSdk = false)
    public static final class DoNotDisturbEditorViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.DoNotDisturbEditorViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.DoNotDisturbListViewModel", isInAndroidSdk = false)
    public static final class DoNotDisturbListViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.DoNotDisturbListViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.DriveControlViewModel", isInAndroidSdk = false)
    public static final class DriveControlViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.DriveControlViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.DynamicImageSizeUtils", isInAndroidSdk = false)
    public static final class DynamicImageSizeUtils {
        @Implementation
        protected static String generateImageLink(String text, com.ixvetix.core.DynamicImageSizeConfiguration dynamicImageSizeConfiguration) {
            return (String) CoreJni.callStatic(com.ixvetix.core.DynamicImageSizeUtils.class, "generateImageLink", text, dynamicImageSizeConfiguration);
        }
    }

    @Implements(className = "com.ixvetix.core.EditAutomationConnectionViewModel", isInAndroidSdk = false)
    public static final class EditAutomationConnectionViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.EditAutomationConnectionViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.EducationShelfViewModel", isInAndroidSdk = false)
    public static final class EducationShelfViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.EducationShelfViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.EmailVerificationViewModel", isInAndroidSdk = false)
    public static final class EmailVerificationViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.EmailVerificationViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.EnvironmentalAirListViewModel", isInAndroidSdk = false)
    public static final class EnvironmentalAirListViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.EnvironmentalAirListViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.Error", isInAndroidSdk = false)
    public static final class Error {
        @Implementation
        protected static com.ixvetix.core.Error create(int number, String message, java.util.HashMap<String, String> map) {
            return (com.ixvetix.core.Error) CoreJni.callStatic(com.ixvetix.core.Error.class, "create", number, message, map);
        }
    }

    @Implements(className = "com.ixvetix.core.EuropeanUnionCountries", isInAndroidSdk = false)
    public static final class EuropeanUnionCountries {
        @Implementation
        protected static java.util.ArrayList<String> getList() {
            return (java.util.ArrayList<String>) CoreJni.callStatic(com.ixvetix.core.EuropeanUnionCountries.class, "getList");
        }
    }

    @Implements(className = "com.ixvetix.core.EveryTimeTeamingViewModel", isInAndroidSdk = false)
    public static final class EveryTimeTeamingViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.EveryTimeTeamingViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.FactoryResetViewModel", isInAndroidSdk = false)
    public static final class FactoryResetViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.FactoryResetViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.FavoriteEditorViewModel", isInAndroidSdk = false)
    public static final class FavoriteEditorViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.FavoriteEditorViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.FavoriteListViewModel", isInAndroidSdk = false)
    public static final class FavoriteListViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.FavoriteListViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.FloorPlanListViewModel", isInAndroidSdk = false)
    public static final class FloorPlanListViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.FloorPlanListViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.GenericDashboardViewModel", isInAndroidSdk = false)
    public static final class GenericDashboardViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.GenericDashboardViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.GenericFormViewModel", isInAndroidSdk = false)
    public static final class GenericFormViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.GenericFormViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.GenericInfoScreenViewModel", isInAndroidSdk = false)
    public static final class GenericInfoScreenViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.GenericInfoScreenViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.GenericMissionInitiationViewModel", isInAndroidSdk = false)
    public static final class GenericMissionInitiationViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.GenericMissionInitiationViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.GenericTimelineViewModel", isInAndroidSdk = false)
    public static final class GenericTimelineViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.GenericTimelineViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.GigyaConst", isInAndroidSdk = false)
    public static final class GigyaConst {
        @Implementation
        protected static String getKeyForAccountFlagType(com.ixvetix.core.AccountFlagType flagType) {
            return (String) CoreJni.callStatic(com.ixvetix.core.GigyaConst.class, "getKeyForAccountFlagType", flagType);
        }

        @Implementation
        protected static String getKeyForFeatureType(com.ixvetix.core.FeatureType featureType) {
            return (String) CoreJni.callStatic(com.ixvetix.core.GigyaConst.class, "getKeyForFeatureType", featureType);
        }

        @Implementation
        protected static String getKeyForLegalTermType(com.ixvetix.core.LegalTermType termType) {
            return (String) CoreJni.callStatic(com.ixvetix.core.GigyaConst.class, "getKeyForLegalTermType", termType);
        }

        @Implementation
        protected static String getKeyForRefreshAccountInfoReason(com.ixvetix.core.RefreshAccountInfoReason reason) {
            return (String) CoreJni.callStatic(com.ixvetix.core.GigyaConst.class, "getKeyForRefreshAccountInfoReason", reason);
        }
    }

    @Implements(className = "com.ixvetix.core.GlobalMessageViewModel", isInAndroidSdk = false)
    public static final class GlobalMessageViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.GlobalMessageViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.GuidedMapViewModel", isInAndroidSdk = false)
    public static final class GuidedMapViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.GuidedMapViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.HelpDetailsViewModel", isInAndroidSdk = false)
    public static final class HelpDetailsViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.HelpDetailsViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.HelpNavRowViewModel", isInAndroidSdk = false)
    public static final class HelpNavRowViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.HelpNavRowViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.HistoryListViewModel", isInAndroidSdk = false)
    public static final class HistoryListViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.HistoryListViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.HomeAddressViewModel", isInAndroidSdk = false)
    public static final class HomeAddressViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.HomeAddressViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.HomeMonitoringLiveViewViewModel", isInAndroidSdk = false)
    public static final class HomeMonitoringLiveViewViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.HomeMonitoringLiveViewViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.HomeMonitoringMissionStartSelectorViewModel", isInAndroidSdk = false)
    public static final class HomeMonitoringMissionStartSelectorViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.HomeMonitoringMissionStartSelectorViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.HomeMonitoringMissionTypeSelectorViewModel", isInAndroidSdk = false)
    public static final class HomeMonitoringMissionTypeSelectorViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.HomeMonitoringMissionTypeSelectorViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.HomeMonitoringSetupViewModel", isInAndroidSdk = false)
    public static final class HomeMonitoringSetupViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.HomeMonitoringSetupViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.HomeSettingsViewModel", isInAndroidSdk = false)
    public static final class HomeSettingsViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.HomeSettingsViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.HouseholdEditorViewModel", isInAndroidSdk = false)
    public static final class HouseholdEditorViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.HouseholdEditorViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.HouseholdListViewModel", isInAndroidSdk = false)
    public static final class HouseholdListViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.HouseholdListViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.HttpRequestMethodAttribute", isInAndroidSdk = false)
    public static final class HttpRequestMethodAttribute {
        @Implementation
        protected static com.ixvetix.core.HttpRequestMethodAttribute create(String value) {
            return (com.ixvetix.core.HttpRequestMethodAttribute) CoreJni.callStatic(com.ixvetix.core.HttpRequestMethodAttribute.class, "create", value);
        }
    }

    @Implements(className = "com.ixvetix.core.IFTTTConnectedServiceViewModel", isInAndroidSdk = false)
    public static final class IFTTTConnectedServiceViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.IFTTTConnectedServiceViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.IFTTTDisconnectViewModel", isInAndroidSdk = false)
    public static final class IFTTTDisconnectViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.IFTTTDisconnectViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ImageRemovalRequestViewModel", isInAndroidSdk = false)
    public static final class ImageRemovalRequestViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ImageRemovalRequestViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.IncomingAccountLinkingViewModel", isInAndroidSdk = false)
    public static final class IncomingAccountLinkingViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.IncomingAccountLinkingViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.LegacyMapsUIServiceData", isInAndroidSdk = false)
    public static final class LegacyMapsUIServiceData {
        @Implementation
        protected static com.ixvetix.core.LegacyMapsUIServiceData create() {
            return (com.ixvetix.core.LegacyMapsUIServiceData) CoreJni.callStatic(com.ixvetix.core.LegacyMapsUIServiceData.class, "create");
        }
    }

    @Implements(className = "com.ixvetix.core.LegalContentViewModel", isInAndroidSdk = false)
    public static final class LegalContentViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.LegalContentViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.LiveViewOverflowViewModel", isInAndroidSdk = false)
    public static final class LiveViewOverflowViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.LiveViewOverflowViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.LocalizedStringDescriptor", isInAndroidSdk = false)
    public static final class LocalizedStringDescriptor {
        @Implementation
        protected static String formatString(com.ixvetix.core.LocalizedStringDescriptor descriptor) {
            return (String) CoreJni.callStatic(com.ixvetix.core.LocalizedStringDescriptor.class, "formatString", descriptor);
        }
    }

    @Implements(className = "com.ixvetix.core.MapAreaSelectionViewModel", isInAndroidSdk = false)
    public static final class MapAreaSelectionViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MapAreaSelectionViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MapButtonViewModel", isInAndroidSdk = false)
    public static final class MapButtonViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MapButtonViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MapLegendViewModel", isInAndroidSdk = false)
    public static final class MapLegendViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MapLegendViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MapRendererHelperViewModel", isInAndroidSdk = false)
    public static final class MapRendererHelperViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MapRendererHelperViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MapSaveViewModel", isInAndroidSdk = false)
    public static final class MapSaveViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MapSaveViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MapsIntermediateViewModel", isInAndroidSdk = false)
    public static final class MapsIntermediateViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MapsIntermediateViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MatterConnectedAssetsViewModel", isInAndroidSdk = false)
    public static final class MatterConnectedAssetsViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MatterConnectedAssetsViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MatterOnboardingViewModel", isInAndroidSdk = false)
    public static final class MatterOnboardingViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MatterOnboardingViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MatterSetupViewModel", isInAndroidSdk = false)
    public static final class MatterSetupViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MatterSetupViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MatterTroubleshootingViewModel", isInAndroidSdk = false)
    public static final class MatterTroubleshootingViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MatterTroubleshootingViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MessageCenterViewModel", isInAndroidSdk = false)
    public static final class MessageCenterViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MessageCenterViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MissionConfigurationViewModel", isInAndroidSdk = false)
    public static final class MissionConfigurationViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MissionConfigurationViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MissionInitiationViewModel", isInAndroidSdk = false)
    public static final class MissionInitiationViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MissionInitiationViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MissionSurveyViewModel", isInAndroidSdk = false)
    public static final class MissionSurveyViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MissionSurveyViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MixpanelUtils", isInAndroidSdk = false)
    public static final class MixpanelUtils {
        @Implementation
        protected static String projectToken(com.ixvetix.core.BuildType buildType) {
            return (String) CoreJni.callStatic(com.ixvetix.core.MixpanelUtils.class, "projectToken", buildType);
        }
    }

    @Implements(className = "com.ixvetix.core.MonitoringMissionDetailsViewModel", isInAndroidSdk = false)
    public static final class MonitoringMissionDetailsViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MonitoringMissionDetailsViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MonitoringMissionImageViewModel", isInAndroidSdk = false)
    public static final class MonitoringMissionImageViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MonitoringMissionImageViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MonitoringMissionViewModel", isInAndroidSdk = false)
    public static final class MonitoringMissionViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MonitoringMissionViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.MyiRobotSelectSideMenuNavRowViewModel", isInAndroidSdk = false)
    public static final class MyiRobotSelectSideMenuNavRowViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.MyiRobotSelectSideMenuNavRowViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.NetworkAddress", isInAndroidSdk = false)
    public static final class NetworkAddress {
        @Implementation
        protected static long IPv4DottedDecimalToNumeric(String value) {
            return (Long) CoreJni.callStatic(com.ixvetix.core.NetworkAddress.class, "IPv4DottedDecimalToNumeric", value);
        }

        @Implementation
        protected static String IPv4NumericToDottedDecimal(long subnetMask) {
            return (String) CoreJni.callStatic(com.ixvetix.core.NetworkAddress.class, "IPv4NumericToDottedDecimal", subnetMask);
        }

        @Implementation
        protected static String buildURLForAddressWithScheme(Object address, String text) {
            return (String) CoreJni.callStatic(com.ixvetix.core.NetworkAddress.class, "buildURLForAddressWithScheme", address, text);
        }

        @Implementation
        protected static com.ixvetix.core.NetworkAddress httpsNetworkAddressForHost(String ipAddress) {
            return (com.ixvetix.core.NetworkAddress) CoreJni.callStatic(com.ixvetix.core.NetworkAddress.class, "httpsNetworkAddressForHost", ipAddress);
        }

        @Implementation
        protected static com.ixvetix.core.NetworkAddress networkAddressForHostWithPort(String hostAddress, int port) {
            return (com.ixvetix.core.NetworkAddress) CoreJni.callStatic(com.ixvetix.core.NetworkAddress.class, "networkAddressForHostWithPort", hostAddress, port);
        }

        @Implementation
        protected static com.ixvetix.core.NetworkAddress networkAddressForUrlString(String externalUri) {
            return (com.ixvetix.core.NetworkAddress) CoreJni.callStatic(com.ixvetix.core.NetworkAddress.class, "networkAddressForUrlString", externalUri);
        }

        @Implementation
        protected static String swapSchemeFromiRobotInternalWeb(String resultStr) {
            return (String) CoreJni.callStatic(com.ixvetix.core.NetworkAddress.class, "swapSchemeFromiRobotInternalWeb", resultStr);
        }
    }

    @Implements(className = "com.ixvetix.core.NetworkManager", isInAndroidSdk = false)
    public static final class NetworkManager {
        @Implementation
        protected static com.ixvetix.core.NetworkManager defaultManager() {
            return (com.ixvetix.core.NetworkManager) CoreJni.callStatic(com.ixvetix.core.NetworkManager.class, "defaultManager");
        }
    }

    @Implements(className = "com.ixvetix.core.NetworkResponse", isInAndroidSdk = false)
    public static final class NetworkResponse {
        @Implementation
        protected static com.ixvetix.core.NetworkResponse create(com.ixvetix.core.AssetId assetId, java.util.HashMap<String, String> map, String requestKey, int number) {
            return (com.ixvetix.core.NetworkResponse) CoreJni.callStatic(com.ixvetix.core.NetworkResponse.class, "create", assetId, map, requestKey, number);
        }
    }

    @Implements(className = "com.ixvetix.core.NetworkSSID", isInAndroidSdk = false)
    public static final class NetworkSSID {
        @Implementation
        protected static com.ixvetix.core.NetworkSSID create(Object ssid) {
            return (com.ixvetix.core.NetworkSSID) CoreJni.callStatic(com.ixvetix.core.NetworkSSID.class, "create", ssid);
        }
    }

    @Implements(className = "com.ixvetix.core.ObstacleReviewFollowUpViewModel", isInAndroidSdk = false)
    public static final class ObstacleReviewFollowUpViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ObstacleReviewFollowUpViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ObstacleReviewViewModel", isInAndroidSdk = false)
    public static final class ObstacleReviewViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ObstacleReviewViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ObstaclesReportViewModel", isInAndroidSdk = false)
    public static final class ObstaclesReportViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ObstaclesReportViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.OwnersGuideNavRowViewModel", isInAndroidSdk = false)
    public static final class OwnersGuideNavRowViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.OwnersGuideNavRowViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PMIApplicationService", isInAndroidSdk = false)
    public static final class PMIApplicationService {
        @Implementation
        protected static com.ixvetix.core.PMIApplicationService getInstance() {
            return (com.ixvetix.core.PMIApplicationService) CoreJni.callStatic(com.ixvetix.core.PMIApplicationService.class, "getInstance");
        }
    }

    @Implements(className = "com.ixvetix.core.PMIAssetInfo", isInAndroidSdk = false)
    public static final class PMIAssetInfo {
        @Implementation
        protected static com.ixvetix.core.PMIAssetInfo create(String text, String text2, String text3, String text4, String text5, String text6, String text7) {
            return (com.ixvetix.core.PMIAssetInfo) CoreJni.callStatic(com.ixvetix.core.PMIAssetInfo.class, "create", text, text2, text3, text4, text5, text6, text7);
        }

        @Implementation
        protected static com.ixvetix.core.PMIAssetInfo createFromJson(String assetInfoJson) {
            return (com.ixvetix.core.PMIAssetInfo) CoreJni.callStatic(com.ixvetix.core.PMIAssetInfo.class, "createFromJson", assetInfoJson);
        }
    }

    @Implements(className = "com.ixvetix.core.PPFExploreComponentViewModel", isInAndroidSdk = false)
    public static final class PPFExploreComponentViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.PPFExploreComponentViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PPFMainViewModel", isInAndroidSdk = false)
    public static final class PPFMainViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.PPFMainViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PPFPicksViewModel", isInAndroidSdk = false)
    public static final class PPFPicksViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.PPFPicksViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PadWashAreaViewModel", isInAndroidSdk = false)
    public static final class PadWashAreaViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.PadWashAreaViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PartHealthSurveyViewModel", isInAndroidSdk = false)
    public static final class PartHealthSurveyViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.PartHealthSurveyViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PartReplacementViewModel", isInAndroidSdk = false)
    public static final class PartReplacementViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.PartReplacementViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PermissionsViewModel", isInAndroidSdk = false)
    public static final class PermissionsViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.PermissionsViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PersonalizedOffersViewModel", isInAndroidSdk = false)
    public static final class PersonalizedOffersViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.PersonalizedOffersViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PersonalizedProductFeedViewModel", isInAndroidSdk = false)
    public static final class PersonalizedProductFeedViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.PersonalizedProductFeedViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PriorityRequestAttribute", isInAndroidSdk = false)
    public static final class PriorityRequestAttribute {
        @Implementation
        protected static com.ixvetix.core.PriorityRequestAttribute create(boolean priority) {
            return (com.ixvetix.core.PriorityRequestAttribute) CoreJni.callStatic(com.ixvetix.core.PriorityRequestAttribute.class, "create", priority);
        }
    }

    @Implements(className = "com.ixvetix.core.PrivacyMapsSelectAssetViewModel", isInAndroidSdk = false)
    public static final class PrivacyMapsSelectAssetViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.PrivacyMapsSelectAssetViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PrivacyOptionsViewModel", isInAndroidSdk = false)
    public static final class PrivacyOptionsViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.PrivacyOptionsViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ProductDetailPageViewModel", isInAndroidSdk = false)
    public static final class ProductDetailPageViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ProductDetailPageViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ProductSelectorListViewModel", isInAndroidSdk = false)
    public static final class ProductSelectorListViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ProductSelectorListViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PromotionCarouselViewModel", isInAndroidSdk = false)
    public static final class PromotionCarouselViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.PromotionCarouselViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PropertyBuilder", isInAndroidSdk = false)
    public static final class PropertyBuilder {
        @Implementation
        protected static com.ixvetix.core.PropertyBuilder create() {
            return (com.ixvetix.core.PropertyBuilder) CoreJni.callStatic(com.ixvetix.core.PropertyBuilder.class, "create");
        }
    }

    @Implements(className = "com.ixvetix.core.ProvisioningViewModel", isInAndroidSdk = false)
    public static final class ProvisioningViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ProvisioningViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.PushNotificationFactory", isInAndroidSdk = false)
    public static final class PushNotificationFactory {
        @Implementation
        protected static com.ixvetix.core.PushNotification createNotification(String toString) {
            return (com.ixvetix.core.PushNotification) CoreJni.callStatic(com.ixvetix.core.PushNotificationFactory.class, "createNotification", toString);
        }
    }

    @Implements(className = "com.ixvetix.core.PushNotificationPayloadUtils", isInAndroidSdk = false)
    public static final class PushNotificationPayloadUtils {
        @Implementation
        protected static java.util.ArrayList<com.ixvetix.core.PushNotificationActionItem> actionItems(String notificationPayload) {
            return (java.util.ArrayList<com.ixvetix.core.PushNotificationActionItem>) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "actionItems", notificationPayload);
        }

        @Implementation
        protected static java.util.ArrayList<String> affectedRobots(String notificationPayload) {
            return (java.util.ArrayList<String>) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "affectedRobots", notificationPayload);
        }

        @Implementation
        protected static String assetId(String notificationPayload) {
            return (String) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "assetId", notificationPayload);
        }

        @Implementation
        protected static int errorCode(String notificationPayload) {
            return (Integer) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "errorCode", notificationPayload);
        }

        @Implementation
        protected static String eventId(String notificationPayload) {
            return (String) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "eventId", notificationPayload);
        }

        @Implementation
        protected static int missionId(String notificationPayload) {
            return (Integer) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "missionId", notificationPayload);
        }

        @Implementation
        protected static String missionPersistentMapId(String notificationPayload) {
            return (String) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "missionPersistentMapId", notificationPayload);
        }

        @Implementation
        protected static String missionPersistentMapVersionId(String notificationPayload) {
            return (String) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "missionPersistentMapVersionId", notificationPayload);
        }

        @Implementation
        protected static java.util.ArrayList<String> pausedRobots(String notificationPayload) {
            return (java.util.ArrayList<String>) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "pausedRobots", notificationPayload);
        }

        @Implementation
        protected static int pausedTimestamp(String notificationPayload) {
            return (Integer) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "pausedTimestamp", notificationPayload);
        }

        @Implementation
        protected static String persistentMapId(String notificationPayload) {
            return (String) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "persistentMapId", notificationPayload);
        }

        @Implementation
        protected static String persistentMapVersionId(String notificationPayload) {
            return (String) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "persistentMapVersionId", notificationPayload);
        }

        @Implementation
        protected static String primaryAssetId(String notificationPayload) {
            return (String) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "primaryAssetId", notificationPayload);
        }

        @Implementation
        protected static String pushType(String notificationPayload) {
            return (String) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "pushType", notificationPayload);
        }

        @Implementation
        protected static java.util.ArrayList<String> regionsRemaining(String notificationPayload) {
            return (java.util.ArrayList<String>) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "regionsRemaining", notificationPayload);
        }

        @Implementation
        protected static String secondaryAssetId(String notificationPayload) {
            return (String) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "secondaryAssetId", notificationPayload);
        }

        @Implementation
        protected static String sku(String notificationPayload) {
            return (String) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "sku", notificationPayload);
        }

        @Implementation
        protected static int stateCode(String notificationPayload) {
            return (Integer) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "stateCode", notificationPayload);
        }

        @Implementation
        protected static String teamId(String notificationPayload) {
            return (String) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "teamId", notificationPayload);
        }

        @Implementation
        protected static int timeElapsed(String notificationPayload) {
            return (Integer) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "timeElapsed", notificationPayload);
        }

        @Implementation
        protected static int timeRemaining(String notificationPayload) {
            return (Integer) CoreJni.callStatic(com.ixvetix.core.PushNotificationPayloadUtils.class, "timeRemaining", notificationPayload);
        }
    }

    @Implements(className = "com.ixvetix.core.QrCodeRobotSetupViewModel", isInAndroidSdk = false)
    public static final class QrCodeRobotSetupViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.QrCodeRobotSetupViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.RebootRobotViewModel", isInAndroidSdk = false)
    public static final class RebootRobotViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.RebootRobotViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.RegionNameListViewModel", isInAndroidSdk = false)
    public static final class RegionNameListViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.RegionNameListViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.RegistryService", isInAndroidSdk = false)
    public static final class RegistryService {
        @Implementation
        protected static com.ixvetix.core.RegistryService getInstance() {
            return (com.ixvetix.core.RegistryService) CoreJni.callStatic(com.ixvetix.core.RegistryService.class, "getInstance");
        }
    }

    @Implements(className = "com.ixvetix.core.ReturnHomeCleaningPausedViewModel", isInAndroidSdk = false)
    public static final class ReturnHomeCleaningPausedViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ReturnHomeCleaningPausedViewModel.class, "getTypeName");
        }

        @Implementation
        protected static boolean isAutoDismissTimerExpired(int seconds) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.ReturnHomeCleaningPausedViewModel.class, "isAutoDismissTimerExpired", seconds);
        }

        @Implementation
        protected static int getAutoDismissTimeoutSeconds() {
            return (Integer) CoreJni.callStatic(com.ixvetix.core.ReturnHomeCleaningPausedViewModel.class, "getAutoDismissTimeoutSeconds");
        }
    }

    @Implements(className = "com.ixvetix.core.ReturnHomeSetupViewModel", isInAndroidSdk = false)
    public static final class ReturnHomeSetupViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ReturnHomeSetupViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.RobotHealthNavRowViewModel", isInAndroidSdk = false)
    public static final class RobotHealthNavRowViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.RobotHealthNavRowViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.RobotHealthViewModel", isInAndroidSdk = false)
    public static final class RobotHealthViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.RobotHealthViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.RobotMissionHistoryItemUtil", isInAndroidSdk = false)
    public static final class RobotMissionHistoryItemUtil {
        @Implementation
        protected static boolean hasValidMissionId(com.ixvetix.core.RobotMissionHistoryItem missionRunDetails) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.RobotMissionHistoryItemUtil.class, "hasValidMissionId", missionRunDetails);
        }

        @Implementation
        protected static java.util.Date makeStartDateForItem(com.ixvetix.core.RobotMissionHistoryItem missionHistoryItem) {
            return (java.util.Date) CoreJni.callStatic(com.ixvetix.core.RobotMissionHistoryItemUtil.class, "makeStartDateForItem", missionHistoryItem);
        }
    }

    @Implements(className = "com.ixvetix.core.RobotNameViewModel", isInAndroidSdk = false)
    public static final class RobotNameViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.RobotNameViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.RobotSettingsNavRowViewModel", isInAndroidSdk = false)
    public static final class RobotSettingsNavRowViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.RobotSettingsNavRowViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.RobotStatusViewModel", isInAndroidSdk = false)
    public static final class RobotStatusViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.RobotStatusViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.RobotStoreSideMenuNavRowViewModel", isInAndroidSdk = false)
    public static final class RobotStoreSideMenuNavRowViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.RobotStoreSideMenuNavRowViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ScheduleAutomationTabViewModel", isInAndroidSdk = false)
    public static final class ScheduleAutomationTabViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ScheduleAutomationTabViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ScheduleEditorViewModel", isInAndroidSdk = false)
    public static final class ScheduleEditorViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ScheduleEditorViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ScheduleListViewModel", isInAndroidSdk = false)
    public static final class ScheduleListViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ScheduleListViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ScheduleRecommendationViewModel", isInAndroidSdk = false)
    public static final class ScheduleRecommendationViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ScheduleRecommendationViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SelectAutomationConnectionViewModel", isInAndroidSdk = false)
    public static final class SelectAutomationConnectionViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SelectAutomationConnectionViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SelectAutomationTypeViewModel", isInAndroidSdk = false)
    public static final class SelectAutomationTypeViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SelectAutomationTypeViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SelectMapAreaViewModel", isInAndroidSdk = false)
    public static final class SelectMapAreaViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SelectMapAreaViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SelectProductViewModel", isInAndroidSdk = false)
    public static final class SelectProductViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SelectProductViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SelectScheduledFeatureTypeViewModel", isInAndroidSdk = false)
    public static final class SelectScheduledFeatureTypeViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SelectScheduledFeatureTypeViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SessionInformation", isInAndroidSdk = false)
    public static final class SessionInformation {
        @Implementation
        protected static com.ixvetix.core.SessionInformation create(Object sessionToken, Object sessionSecret, Object expirationTime) {
            return (com.ixvetix.core.SessionInformation) CoreJni.callStatic(com.ixvetix.core.SessionInformation.class, "create", sessionToken, sessionSecret, expirationTime);
        }
    }

    @Implements(className = "com.ixvetix.core.SettingsUIServiceData", isInAndroidSdk = false)
    public static final class SettingsUIServiceData {
        @Implementation
        protected static com.ixvetix.core.SettingsUIServiceData create() {
            return (com.ixvetix.core.SettingsUIServiceData) CoreJni.callStatic(com.ixvetix.core.SettingsUIServiceData.class, "create");
        }
    }

    @Implements(className = "com.ixvetix.core.SingleMissionViewModel", isInAndroidSdk = false)
    public static final class SingleMissionViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SingleMissionViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SkuUtils", isInAndroidSdk = false)
    public static final class SkuUtils {
        @Implementation
        protected static String getAssetTypeLocalizedNameFromSku(String sku) {
            return (String) CoreJni.callStatic(com.ixvetix.core.SkuUtils.class, "getAssetTypeLocalizedNameFromSku", sku);
        }

        @Implementation
        protected static String getAssetTypeLocalizedNameKeyFromSkuType(com.ixvetix.core.SkuType skuType) {
            return (String) CoreJni.callStatic(com.ixvetix.core.SkuUtils.class, "getAssetTypeLocalizedNameKeyFromSkuType", skuType);
        }

        @Implementation
        protected static String getDefaultSkuForSkuType(com.ixvetix.core.SkuType type) {
            return (String) CoreJni.callStatic(com.ixvetix.core.SkuUtils.class, "getDefaultSkuForSkuType", type);
        }

        @Implementation
        protected static com.ixvetix.core.SkuType getSkuType(String sku) {
            return (com.ixvetix.core.SkuType) CoreJni.callStatic(com.ixvetix.core.SkuUtils.class, "getSkuType", sku);
        }

        @Implementation
        protected static boolean isSkuOfType(com.ixvetix.core.SkuType skuType, String sku) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.SkuUtils.class, "isSkuOfType", skuType, sku);
        }

        @Implementation
        protected static boolean stringContainsChinaSku(Object path) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.SkuUtils.class, "stringContainsChinaSku", path);
        }
    }

    @Implements(className = "com.ixvetix.core.SmartCleanActionsViewModel", isInAndroidSdk = false)
    public static final class SmartCleanActionsViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SmartCleanActionsViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SmartCleanDetailsViewModel", isInAndroidSdk = false)
    public static final class SmartCleanDetailsViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SmartCleanDetailsViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SmartCleanMapViewModel", isInAndroidSdk = false)
    public static final class SmartCleanMapViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SmartCleanMapViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SmartCleanOverviewViewModel", isInAndroidSdk = false)
    public static final class SmartCleanOverviewViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SmartCleanOverviewViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SmartCleanScheduleEditorViewModel", isInAndroidSdk = false)
    public static final class SmartCleanScheduleEditorViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SmartCleanScheduleEditorViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SmartCleanStatusViewModel", isInAndroidSdk = false)
    public static final class SmartCleanStatusViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SmartCleanStatusViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SmartHomePartnerViewModel", isInAndroidSdk = false)
    public static final class SmartHomePartnerViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SmartHomePartnerViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SmartHomeSideMenuNavRowViewModel", isInAndroidSdk = false)
    public static final class SmartHomeSideMenuNavRowViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SmartHomeSideMenuNavRowViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SoftwareUpdatePriorityUtil", isInAndroidSdk = false)
    public static final class SoftwareUpdatePriorityUtil {
        @Implementation
        protected static com.ixvetix.core.SoftwareUpdatePriority getSoftwarePriority(int priority) {
            return (com.ixvetix.core.SoftwareUpdatePriority) CoreJni.callStatic(com.ixvetix.core.SoftwareUpdatePriorityUtil.class, "getSoftwarePriority", priority);
        }
    }

    @Implements(className = "com.ixvetix.core.SoftwareVersion", isInAndroidSdk = false)
    public static final class SoftwareVersion {
        @Implementation
        protected static com.ixvetix.core.SoftwareVersion create(String softwareVersion) {
            return (com.ixvetix.core.SoftwareVersion) CoreJni.callStatic(com.ixvetix.core.SoftwareVersion.class, "create", softwareVersion);
        }
    }

    @Implements(className = "com.ixvetix.core.SplashViewModel", isInAndroidSdk = false)
    public static final class SplashViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.SplashViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.StartMissionViewModel", isInAndroidSdk = false)
    public static final class StartMissionViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.StartMissionViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.StillLearningBottomSheetViewModel", isInAndroidSdk = false)
    public static final class StillLearningBottomSheetViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.StillLearningBottomSheetViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.SurveyAction", isInAndroidSdk = false)
    public static final class SurveyAction {
        @Implementation
        protected static com.ixvetix.core.SurveyAction createFromJson(com.ixvetix.core.SurveyAction surveyAction) {
            return (com.ixvetix.core.SurveyAction) CoreJni.callStatic(com.ixvetix.core.SurveyAction.class, "createFromJson", surveyAction);
        }
    }

    @Implements(className = "com.ixvetix.core.SurveyAnswer", isInAndroidSdk = false)
    public static final class SurveyAnswer {
        @Implementation
        protected static com.ixvetix.core.SurveyAnswer createFromJson(String value) {
            return (com.ixvetix.core.SurveyAnswer) CoreJni.callStatic(com.ixvetix.core.SurveyAnswer.class, "createFromJson", value);
        }
    }

    @Implements(className = "com.ixvetix.core.SurveyData", isInAndroidSdk = false)
    public static final class SurveyData {
        @Implementation
        protected static com.ixvetix.core.SurveyData createFromJson(String surveyData) {
            return (com.ixvetix.core.SurveyData) CoreJni.callStatic(com.ixvetix.core.SurveyData.class, "createFromJson", surveyData);
        }
    }

    @Implements(className = "com.ixvetix.core.SurveyQuestion", isInAndroidSdk = false)
    public static final class SurveyQuestion {
        @Implementation
        protected static com.ixvetix.core.SurveyQuestion createFromJson(String stringQuestion) {
            return (com.ixvetix.core.SurveyQuestion) CoreJni.callStatic(com.ixvetix.core.SurveyQuestion.class, "createFromJson", stringQuestion);
        }
    }

    @Implements(className = "com.ixvetix.core.TeamingMissionViewModel", isInAndroidSdk = false)
    public static final class TeamingMissionViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.TeamingMissionViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.TidyUpSummaryViewModel", isInAndroidSdk = false)
    public static final class TidyUpSummaryViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.TidyUpSummaryViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.Timezone", isInAndroidSdk = false)
    public static final class Timezone {
        @Implementation
        protected static com.ixvetix.core.Timezone getInstance() {
            return (com.ixvetix.core.Timezone) CoreJni.callStatic(com.ixvetix.core.Timezone.class, "getInstance");
        }
    }

    @Implements(className = "com.ixvetix.core.TroubleshootingSupportViewModel", isInAndroidSdk = false)
    public static final class TroubleshootingSupportViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.TroubleshootingSupportViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.TroubleshootingUtils", isInAndroidSdk = false)
    public static final class TroubleshootingUtils {
        @Implementation
        protected static String getFlowId(Object value) {
            return (String) CoreJni.callStatic(com.ixvetix.core.TroubleshootingUtils.class, "getFlowId", value);
        }

        @Implementation
        protected static boolean shouldShowTroubleshootingSupport(String uIPayload) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.TroubleshootingUtils.class, "shouldShowTroubleshootingSupport", uIPayload);
        }
    }

    @Implements(className = "com.ixvetix.core.TroubleshootingViewModel", isInAndroidSdk = false)
    public static final class TroubleshootingViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.TroubleshootingViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.TypeDiscoveryAttribute", isInAndroidSdk = false)
    public static final class TypeDiscoveryAttribute {
        @Implementation
        protected static com.ixvetix.core.DiscoveryAttribute create(com.ixvetix.core.DiscoveryType discoveryType) {
            return (com.ixvetix.core.DiscoveryAttribute) CoreJni.callStatic(com.ixvetix.core.TypeDiscoveryAttribute.class, "create", discoveryType);
        }
    }

    @Implements(className = "com.ixvetix.core.UnitConverter", isInAndroidSdk = false)
    public static final class UnitConverter {
        @Implementation
        protected static double squareFeetToSquareMeters(Object squareFeetCovered) {
            return (Double) CoreJni.callStatic(com.ixvetix.core.UnitConverter.class, "squareFeetToSquareMeters", squareFeetCovered);
        }
    }

    @Implements(className = "com.ixvetix.core.VoiceAssistantInterstitialViewModel", isInAndroidSdk = false)
    public static final class VoiceAssistantInterstitialViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.VoiceAssistantInterstitialViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.VoiceAssistantServicesViewModel", isInAndroidSdk = false)
    public static final class VoiceAssistantServicesViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.VoiceAssistantServicesViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.VoiceAssistantSiriListViewModel", isInAndroidSdk = false)
    public static final class VoiceAssistantSiriListViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.VoiceAssistantSiriListViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.WaypointEditViewModel", isInAndroidSdk = false)
    public static final class WaypointEditViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.WaypointEditViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.WaypointListViewModel", isInAndroidSdk = false)
    public static final class WaypointListViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.WaypointListViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.WebClientUtils", isInAndroidSdk = false)
    public static final class WebClientUtils {
        @Implementation
        protected static void addInteractionPointToJourney(String value) {
            CoreJni.callStatic(com.ixvetix.core.WebClientUtils.class, "addInteractionPointToJourney", value);
        }

        @Implementation
        protected static java.util.HashMap<String, String> getAssetSpecificInfo(String assetId) {
            return (java.util.HashMap<String, String>) CoreJni.callStatic(com.ixvetix.core.WebClientUtils.class, "getAssetSpecificInfo", assetId);
        }

        @Implementation
        protected static java.util.HashMap<String, String> getAssetSpecificInfoFrom(com.ixvetix.core.NotificationCenterDataItem message) {
            return (java.util.HashMap<String, String>) CoreJni.callStatic(com.ixvetix.core.WebClientUtils.class, "getAssetSpecificInfoFrom", message);
        }

        @Implementation
        protected static Object getLastKnownJourney() {
            return (Object) CoreJni.callStatic(com.ixvetix.core.WebClientUtils.class, "getLastKnownJourney");
        }

        @Implementation
        protected static com.ixvetix.core.UrlDisplayType getUrlDisplayType(String url) {
            return (com.ixvetix.core.UrlDisplayType) CoreJni.callStatic(com.ixvetix.core.WebClientUtils.class, "getUrlDisplayType", url);
        }

        @Implementation
        protected static boolean isDomainWhitelisted(String host) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.WebClientUtils.class, "isDomainWhitelisted", host);
        }

        @Implementation
        protected static boolean shouldAddGigyaWebBridge(String url) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.WebClientUtils.class, "shouldAddGigyaWebBridge", url);
        }

        @Implementation
        protected static boolean shouldBeHandledByApplication(String toString) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.WebClientUtils.class, "shouldBeHandledByApplication", toString);
        }

        @Implementation
        protected static boolean shouldExpireOldCookies(long bannerTimestamp) {
            return (Boolean) CoreJni.callStatic(com.ixvetix.core.WebClientUtils.class, "shouldExpireOldCookies", bannerTimestamp);
        }
    }

    @Implements(className = "com.ixvetix.core.WifiSetupViewModel", isInAndroidSdk = false)
    public static final class WifiSetupViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.WifiSetupViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ZoneEditViewModel", isInAndroidSdk = false)
    public static final class ZoneEditViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ZoneEditViewModel.class, "getTypeName");
        }
    }

    @Implements(className = "com.ixvetix.core.ZoneRecommendationViewModel", isInAndroidSdk = false)
    public static final class ZoneRecommendationViewModel {
        @Implementation
        protected static String getTypeName() {
            return (String) CoreJni.callStatic(com.ixvetix.core.ZoneRecommendationViewModel.class, "getTypeName");
        }
    }
}
