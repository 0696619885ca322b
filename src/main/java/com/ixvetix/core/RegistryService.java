/*
 * Gives Java access to a registry, implemented in native code through djinni, that returns the
 * app's service objects and creates its data objects. The abstract class declares the operations,
 * and the static native getInstance supplies the registry object. The nested CppProxy is the
 * concrete type: each of its methods passes the stored native handle first, then the caller's
 * arguments in declared order, to a private native method with the same name plus a native_
 * prefix, and returns that method's result unchanged.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RegistryService {
    /**
     * Methods prefixed create return data objects, two of them built from a JSON string, while
     * methods prefixed get return services. None of them has a Java body, so all behaviour,
     * including whether repeated get calls return the same service, belongs to the implementation.
     */
    public abstract AccountSettings createAccountSettings();

    public abstract AccountUIServiceData createAccountUIServiceData();

    /**
     * The two booleans and five strings are positional; CppProxy forwards them in exactly this
     * order, so any change to this parameter list needs the same change to
     * native_createAdvancedWifiSettings and to the native code behind it.
     */
    public abstract AdvancedWifiSettings createAdvancedWifiSettings(boolean flag, boolean flag2, String text, String text2, String text3, String text4, String text5);

    public abstract ApplicationUIServiceData createApplicationUIServiceData();

    public abstract AssetSetupUIServiceData createAssetSetupUIServiceData();

    /**
     * The JSON text is parsed by the implementation, so what happens on empty or malformed input
     * is not decided in Java.
     */
    public abstract GoogleResponseErrorData createGoogleResponseErrorDataFromJson(String value);

    public abstract HistoryUIServiceData createHistoryUIServiceData();

    public abstract MaintenanceUIServiceData createMaintenanceUIServiceData();

    public abstract MapRecommendationResult createMapRecommendationResultFromJson(String value);

    public abstract MapsUIServiceData createMapsUIServiceData();

    public abstract MissionUIServiceData createMissionUIServiceData();

    public abstract NotificationCenterUIServiceData createNotificationCenterUIServiceData();

    public abstract SettingsUIServiceData createSettingsUIServiceData();

    public abstract SurveyAnswerItem createSurveyAnswerItem(String answerId, String value, String valueId);

    /**
     * items holds SurveyAnswerItem objects, such as those returned by createSurveyAnswerItem, and
     * CppProxy hands the list object itself to native code.
     */
    public abstract SurveyResponseItem createSurveyResponseItem(String questionId, ArrayList<SurveyAnswerItem> items);

    public abstract AccountService getAccountService();

    public abstract AnalyticsSubsystem getAnalyticsSubsystem();

    public abstract ApplicationUIService getApplicationUIService();

    public abstract AssetSetupUIService getAssetSetupUIService();

    public abstract CoordinatorFactory getCoordinatorFactory();

    /**
     * Like the other get methods that take one String, this passes that string through untouched,
     * and how it is used is up to the implementation.
     */
    public abstract HistoryUIService getHistoryUIService(String value);

    public abstract MaintenanceUIService getMaintenanceUIService(String value);

    public abstract MapsUIService getMapsUIService(String value);

    public abstract MissionUIService getMissionUIService(String value);

    public abstract AssetNetworkUIService getNetworkUIService(String value);

    public abstract NotificationCenterUIService getNotificationCenterUIService(String value);

    public abstract ScheduleUIService getScheduleUIService(String value);

    public abstract SettingsUIService getSettingsUIService(String value);

    public abstract SmartHomeUIService getSmartHomeUIService();

    public abstract TimeService getTimeService();

    public abstract UpdateUIService getUpdateUIService(String value);

    public abstract CoreViewModelFactory getViewModelFactory();

    /**
     * Both the argument and the result are plain Object, so no type is checked in Java, and a
     * caller that needs a specific type has to cast the result.
     */
    public abstract Object viewModelFactory(Object value);

    /**
     * Static and native, so the registry returned is chosen by native code rather than by any Java
     * constructor.
     */
    public static native RegistryService getInstance();

    /**
     * Concrete registry whose methods read only nativeRef and delegate every call to native code.
     */
    public static final class CppProxy extends RegistryService
    {
        /**
         * Handle to the native registry object; it is set once, and the constructor ensures it is
         * never zero.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no other Java class can create a proxy; the zero check runs before anything
         * is stored or registered.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle points at no native object, so every forwarded call would pass zero to
            // native code; throwing here stops such a proxy from existing.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Hands this proxy and its handle to djinni's NativeObjectManager, which links the
            // release of the native object to this Java object's lifetime. It runs last, so only a
            // fully initialised proxy is registered.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static, so the native object can be released using the handle alone, without needing a
         * live proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public AccountSettings createAccountSettings()
        {
            // The handle is always the first native argument; the other create and get methods
            // below follow the same shape with their own arguments appended.
            return native_createAccountSettings(this.nativeRef);
        }

        private native AccountSettings native_createAccountSettings(long _nativeRef);

        @Override
        public AccountUIServiceData createAccountUIServiceData()
        {
            return native_createAccountUIServiceData(this.nativeRef);
        }

        private native AccountUIServiceData native_createAccountUIServiceData(long _nativeRef);

        @Override
        public AdvancedWifiSettings createAdvancedWifiSettings(boolean flag, boolean flag2, String text, String text2, String text3, String text4, String text5)
        {
            // All seven arguments are forwarded in declared order after the handle; nothing is
            // checked or converted in Java.
            return native_createAdvancedWifiSettings(this.nativeRef, flag, flag2, text, text2, text3, text4, text5);
        }

        private native AdvancedWifiSettings native_createAdvancedWifiSettings(long _nativeRef, boolean flag, boolean flag2, String text, String text2, String text3, String text4, String text5);

        @Override
        public ApplicationUIServiceData createApplicationUIServiceData()
        {
            return native_createApplicationUIServiceData(this.nativeRef);
        }

        private native ApplicationUIServiceData native_createApplicationUIServiceData(long _nativeRef);

        @Override
        public AssetSetupUIServiceData createAssetSetupUIServiceData()
        {
            return native_createAssetSetupUIServiceData(this.nativeRef);
        }

        private native AssetSetupUIServiceData native_createAssetSetupUIServiceData(long _nativeRef);

        @Override
        public GoogleResponseErrorData createGoogleResponseErrorDataFromJson(String value)
        {
            // Only the JSON string crosses to native code; no parsing or validation happens in
            // Java before the call.
            return native_createGoogleResponseErrorDataFromJson(this.nativeRef, value);
        }

        private native GoogleResponseErrorData native_createGoogleResponseErrorDataFromJson(long _nativeRef, String value);

        @Override
        public HistoryUIServiceData createHistoryUIServiceData()
        {
            return native_createHistoryUIServiceData(this.nativeRef);
        }

        private native HistoryUIServiceData native_createHistoryUIServiceData(long _nativeRef);

        @Override
        public MaintenanceUIServiceData createMaintenanceUIServiceData()
        {
            return native_createMaintenanceUIServiceData(this.nativeRef);
        }

        private native MaintenanceUIServiceData native_createMaintenanceUIServiceData(long _nativeRef);

        @Override
        public MapRecommendationResult createMapRecommendationResultFromJson(String value)
        {
            // As with createGoogleResponseErrorDataFromJson, the raw JSON text goes straight to
            // native code, so errors on bad input arise there.
            return native_createMapRecommendationResultFromJson(this.nativeRef, value);
        }

        private native MapRecommendationResult native_createMapRecommendationResultFromJson(long _nativeRef, String value);

        @Override
        public MapsUIServiceData createMapsUIServiceData()
        {
            return native_createMapsUIServiceData(this.nativeRef);
        }

        private native MapsUIServiceData native_createMapsUIServiceData(long _nativeRef);

        @Override
        public MissionUIServiceData createMissionUIServiceData()
        {
            return native_createMissionUIServiceData(this.nativeRef);
        }

        private native MissionUIServiceData native_createMissionUIServiceData(long _nativeRef);

        @Override
        public NotificationCenterUIServiceData createNotificationCenterUIServiceData()
        {
            return native_createNotificationCenterUIServiceData(this.nativeRef);
        }

        private native NotificationCenterUIServiceData native_createNotificationCenterUIServiceData(long _nativeRef);

        @Override
        public SettingsUIServiceData createSettingsUIServiceData()
        {
            return native_createSettingsUIServiceData(this.nativeRef);
        }

        private native SettingsUIServiceData native_createSettingsUIServiceData(long _nativeRef);

        @Override
        public SurveyAnswerItem createSurveyAnswerItem(String answerId, String value, String valueId)
        {
            return native_createSurveyAnswerItem(this.nativeRef, answerId, value, valueId);
        }

        private native SurveyAnswerItem native_createSurveyAnswerItem(long _nativeRef, String answerId, String value, String valueId);

        @Override
        public SurveyResponseItem createSurveyResponseItem(String questionId, ArrayList<SurveyAnswerItem> items)
        {
            // The items list is passed as the same object, not a copy, along with questionId.
            return native_createSurveyResponseItem(this.nativeRef, questionId, items);
        }

        private native SurveyResponseItem native_createSurveyResponseItem(long _nativeRef, String questionId, ArrayList<SurveyAnswerItem> items);

        @Override
        public AccountService getAccountService()
        {
            return native_getAccountService(this.nativeRef);
        }

        private native AccountService native_getAccountService(long _nativeRef);

        @Override
        public AnalyticsSubsystem getAnalyticsSubsystem()
        {
            return native_getAnalyticsSubsystem(this.nativeRef);
        }

        private native AnalyticsSubsystem native_getAnalyticsSubsystem(long _nativeRef);

        @Override
        public ApplicationUIService getApplicationUIService()
        {
            return native_getApplicationUIService(this.nativeRef);
        }

        private native ApplicationUIService native_getApplicationUIService(long _nativeRef);

        @Override
        public AssetSetupUIService getAssetSetupUIService()
        {
            return native_getAssetSetupUIService(this.nativeRef);
        }

        private native AssetSetupUIService native_getAssetSetupUIService(long _nativeRef);

        @Override
        public CoordinatorFactory getCoordinatorFactory()
        {
            return native_getCoordinatorFactory(this.nativeRef);
        }

        private native CoordinatorFactory native_getCoordinatorFactory(long _nativeRef);

        @Override
        public HistoryUIService getHistoryUIService(String value)
        {
            // No null check is made in Java, so a null string reaches native code as it is.
            return native_getHistoryUIService(this.nativeRef, value);
        }

        private native HistoryUIService native_getHistoryUIService(long _nativeRef, String value);

        @Override
        public MaintenanceUIService getMaintenanceUIService(String value)
        {
            return native_getMaintenanceUIService(this.nativeRef, value);
        }

        private native MaintenanceUIService native_getMaintenanceUIService(long _nativeRef, String value);

        @Override
        public MapsUIService getMapsUIService(String value)
        {
            return native_getMapsUIService(this.nativeRef, value);
        }

        private native MapsUIService native_getMapsUIService(long _nativeRef, String value);

        @Override
        public MissionUIService getMissionUIService(String value)
        {
            return native_getMissionUIService(this.nativeRef, value);
        }

        private native MissionUIService native_getMissionUIService(long _nativeRef, String value);

        @Override
        public AssetNetworkUIService getNetworkUIService(String value)
        {
            // The Java name getNetworkUIService returns an AssetNetworkUIService, and the native
            // method keeps the getNetworkUIService name.
            return native_getNetworkUIService(this.nativeRef, value);
        }

        private native AssetNetworkUIService native_getNetworkUIService(long _nativeRef, String value);

        @Override
        public NotificationCenterUIService getNotificationCenterUIService(String value)
        {
            return native_getNotificationCenterUIService(this.nativeRef, value);
        }

        private native NotificationCenterUIService native_getNotificationCenterUIService(long _nativeRef, String value);

        @Override
        public ScheduleUIService getScheduleUIService(String value)
        {
            return native_getScheduleUIService(this.nativeRef, value);
        }

        private native ScheduleUIService native_getScheduleUIService(long _nativeRef, String value);

        @Override
        public SettingsUIService getSettingsUIService(String value)
        {
            return native_getSettingsUIService(this.nativeRef, value);
        }

        private native SettingsUIService native_getSettingsUIService(long _nativeRef, String value);

        @Override
        public SmartHomeUIService getSmartHomeUIService()
        {
            return native_getSmartHomeUIService(this.nativeRef);
        }

        private native SmartHomeUIService native_getSmartHomeUIService(long _nativeRef);

        @Override
        public TimeService getTimeService()
        {
            return native_getTimeService(this.nativeRef);
        }

        private native TimeService native_getTimeService(long _nativeRef);

        @Override
        public UpdateUIService getUpdateUIService(String value)
        {
            return native_getUpdateUIService(this.nativeRef, value);
        }

        private native UpdateUIService native_getUpdateUIService(long _nativeRef, String value);

        @Override
        public CoreViewModelFactory getViewModelFactory()
        {
            return native_getViewModelFactory(this.nativeRef);
        }

        private native CoreViewModelFactory native_getViewModelFactory(long _nativeRef);

        @Override
        public Object viewModelFactory(Object value)
        {
            // An Object goes to native code and an Object comes back, with no cast or check in
            // between.
            return native_viewModelFactory(this.nativeRef, value);
        }

        private native Object native_viewModelFactory(long _nativeRef, Object value);
    }
}
