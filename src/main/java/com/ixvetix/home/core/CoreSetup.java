/*
 * Connects the Android-side implementations to the core library before the core is used. A static
 * initializer loads the core_jni native library and starts the Logger once, when the class is
 * first loaded. initializeComponents registers network session handlers, fills the PlatformManager
 * with handlers, and sends it to the core in an UpdateApplicationData command. It then sets up the
 * timezone, analytics, time service, network statistics, protocol config and screen navigator. The
 * stored country code is read once and shared by the HTTPS requestor, the service data and the
 * time service.
 */
package com.ixvetix.home.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.bridge.AppUIComponentBridge;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.AnalyticsType;
import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.ApplicationUIServiceCommand;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.AuthenticatedHttpsRequestor;
import com.ixvetix.core.Core;
import com.ixvetix.core.NetworkManager;
import com.ixvetix.core.NetworkSessionType;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.PlatformManager;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.TimeService;
import com.ixvetix.core.Timezone;
import com.ixvetix.core.platform.PermissionsHandlerImpl;
import com.ixvetix.core.platform.account.GigyaHandler;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.core.platform.application.ApplicationInfoHandlerImpl;
import com.ixvetix.core.platform.device.DeviceInfoHandlerImpl;
import com.ixvetix.core.platform.eventbus.EventBusHandlerImpl;
import com.ixvetix.core.platform.filesystem.DirectoryHandlerImpl;
import com.ixvetix.core.platform.filesystem.FileStorageHandlerImpl;
import com.ixvetix.core.platform.filesystem.FileUtils;
import com.ixvetix.core.platform.firebase.DynamicLinksHandlerImpl;
import com.ixvetix.core.platform.lifecycle.ActivityTracker;
import com.ixvetix.core.platform.locale.LocaleHandlerImpl;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.core.platform.logging.Logger;
import com.ixvetix.core.platform.matter.MatterHandlerImpl;
import com.ixvetix.core.platform.network.bluetooth.BluetoothHandlerImpl;
import com.ixvetix.core.platform.network.core.AsyncAuthenticatedHttpsRequestorImpl;
import com.ixvetix.core.platform.network.core.HttpsRequestorImpl;
import com.ixvetix.core.platform.network.core.NetworkAddressSessionHandler;
import com.ixvetix.core.platform.network.session.BLESession;
import com.ixvetix.core.platform.network.session.IotNetworkSessionHandler;
import com.ixvetix.core.platform.network.session.LocalSecureSocketNetworkSessionHandler;
import com.ixvetix.core.platform.network.session.NetworkSessionUtils;
import com.ixvetix.core.platform.network.wifi.WiFiHandlerHolder;
import com.ixvetix.core.platform.persistence.PersistenceHandlerImpl;
import com.ixvetix.core.platform.security.CryptographyHandlerImpl;
import com.ixvetix.core.platform.threading.ThreadCreatorImpl;
import com.ixvetix.core.platform.threading.TimerCreatorImpl;
import com.ixvetix.core.platform.time.TimeHandlerImpl;
import com.ixvetix.core.platform.utils.SmartHomeLocalIntegrationHandlerImpl;
import com.ixvetix.home.R;
import com.ixvetix.home.altadena.AltadenaCoreAdapter;
import com.ixvetix.home.analytics.MixpanelHandler;
import com.ixvetix.home.bridge.IRobotHomeScreenNavigator;
import com.ixvetix.home.component.CommonUIComponentRegistry;
import com.ixvetix.home.core.platform.ABTestHandlerImpl;
import com.ixvetix.home.core.platform.LogHandlerImpl;
import com.ixvetix.home.filesystem.ResourceHandlerImpl;
import com.ixvetix.home.network.ota.SupportWebServiceHandler;
import com.ixvetix.home.notifications.PushNotificationHandlerImpl;
import com.ixvetix.home.remoteConfig.FirebaseRemoteConfigHandler;
import com.ixvetix.home.smarthome.RoutineConfigurationHandlerImpl;
import com.ixvetix.home.util.DateFormatHandlerImpl;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.util.NumberFormatHandlerImpl;
import com.ixvetix.home.util.RendererUtils;
import com.ixvetix.maps.renderer.RendererManager;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * This class sets up all the required classes for the Core Library to work
 */
public class CoreSetup {

    private static final String TAG = CoreSetup.class.getSimpleName();

    static {
        // The catch covers both Exception and UnsatisfiedLinkError, since a missing native build
        // for the device ABI raises an Error, not an Exception.
        try {
            System.loadLibrary("core_jni");
        } catch (Exception | UnsatisfiedLinkError e) {
            // The logged message lists the ABIs the device supports, so a missing native build can
            // be matched to its ABI.
            String message = "Please update your irobot build.gradle file to target one of these ABI: " + Arrays.toString(Build.SUPPORTED_ABIS);
            Log.e(TAG, message);
            throw new RuntimeException("Original crash message:\n" + e.getMessage());
        }

        // Logger.init runs only after a successful load, because a load failure has already
        // thrown.
        Logger.init();
    }

    /**
     * Implementations for all required components for the Core to function
     */
    public static void initializeComponents() {
        final Application app = AppUtils.getApp();

        // Session handlers are registered with the default NetworkManager before the same manager
        // is given to the platform manager.
        registerLocalNetworkSessionHandlers(app);
        registerRemoteNetworkSessionHandlers();

        Core.setThreadCreator(new ThreadCreatorImpl());
        Core.setTimerCreator(new TimerCreatorImpl());

        String countryCode = LocaleUtils.getStoredCountry(app, false);
        // The stored placeholder country_not_set, in any letter case, becomes an empty string, so
        // the requestor, service data and time service all get "" rather than the placeholder.
        if (countryCode.equalsIgnoreCase("country_not_set")) {
            countryCode = "";
        }

        AuthenticatedHttpsRequestor authenticatedHttpsRequestor = new AsyncAuthenticatedHttpsRequestorImpl();
        authenticatedHttpsRequestor.setCountryCode(countryCode);

        // Initialize assembler
        Assembler.getInstance();
        // This service's existing platform manager is the one filled below and then sent back to
        // it.
        ApplicationUIService applicationUIService = RegistryService.getInstance().getApplicationUIService();

        // Set required ApplicationUIService handlers
        DeviceInfoHandlerImpl deviceInfoHandler = new DeviceInfoHandlerImpl();
        // The delegate is assigned to a static field, so it affects every DeviceInfoHandlerImpl,
        // not only the instance created above.
        DeviceInfoHandlerImpl.rendererSupportedDelegate = RendererUtils.Companion::getNativeRendererEnabled;

        // One tracker serves both as lifecycle callbacks and as input to
        // ApplicationInfoHandlerImpl, so activity state seen by the application info handler comes
        // from this registration.
        ActivityTracker activityTracker = new ActivityTracker();
        if (app != null)
            app.registerActivityLifecycleCallbacks(activityTracker);

        // The manager is taken from the current service data, filled with handlers, and then set
        // on the new data object sent to the core.
        PlatformManager platformManager = applicationUIService.getServiceData().getPlatformManager();
        platformManager.setDateFormatHandler(new DateFormatHandlerImpl());
        platformManager.setNumberFormatHandler(new NumberFormatHandlerImpl());
        platformManager.setDomainEventBus(new EventBusHandlerImpl());
        platformManager.setLocaleHandler(new LocaleHandlerImpl());
        platformManager.setResourceHandler(new ResourceHandlerImpl(app));
        platformManager.setAccountHandler(GigyaHandler.getInstance());
        platformManager.setAuthenticatedHttpsRequestor(authenticatedHttpsRequestor);
        platformManager.setHttpsRequestor(new HttpsRequestorImpl());
        platformManager.setABTestHandler(new ABTestHandlerImpl());
        platformManager.setDirectoryHandler(new DirectoryHandlerImpl());
        platformManager.setWebServicesHandler(new SupportWebServiceHandler(app));
        platformManager.setDeviceInfoHandler(deviceInfoHandler);
        platformManager.setApplicationInfoHandler(new ApplicationInfoHandlerImpl(activityTracker, IRUtils.getBuildType()));
        platformManager.setRoutineConfigurationHandler(new RoutineConfigurationHandlerImpl());
        platformManager.setLogHandler(new LogHandlerImpl());
        // The handler uses three private preference files, APP, ROBOTS and DEVEL. It must exist
        // before the file storage handler and the network statistics, which both reuse it.
        PersistenceHandlerImpl persistenceHandler = new PersistenceHandlerImpl(
            app,
            app.getSharedPreferences("APP", Context.MODE_PRIVATE),
            app.getSharedPreferences("ROBOTS", Context.MODE_PRIVATE),
            app.getSharedPreferences("DEVEL", Context.MODE_PRIVATE));
        platformManager.setPersistenceHandler(persistenceHandler);
        platformManager.setPushNotificationHandler(new PushNotificationHandlerImpl(app));
        platformManager.setRenderHandlerFactory(RendererManager.INSTANCE);
        platformManager.setWiFiHandler(WiFiHandlerHolder.get(app));
        platformManager.setRemoteConfigHandler(FirebaseRemoteConfigHandler.Factory.create(app));
        platformManager.setPermissionsHandler(new PermissionsHandlerImpl(app));
        platformManager.setBluetoothHandler(new BluetoothHandlerImpl(app));

        // One cryptography handler is shared with the file storage handler, so both use the same
        // cryptography.
        CryptographyHandlerImpl cryptographyHandler = new CryptographyHandlerImpl();
        platformManager.setCryptographyHandler(cryptographyHandler);
        platformManager.setFileStorageHandler(new FileStorageHandlerImpl(cryptographyHandler, persistenceHandler));
        platformManager.setUIComponentRegistry(CommonUIComponentRegistry.getInstance());
        platformManager.setNetworkManager(NetworkManager.defaultManager());
        platformManager.setSmartHomeLocalIntegrationHandler(new SmartHomeLocalIntegrationHandlerImpl());
        platformManager.setDynamicLinksHandler(new DynamicLinksHandlerImpl(app));
        platformManager.setMatterHandler(new MatterHandlerImpl());

        // Connect-all-assets setting from developer preferences
        final SharedPreferences devPrefsStore = app.getSharedPreferences("DEVEL", Context.MODE_PRIVATE);
        // The connect-all-assets flag is read from the DEVEL preferences and is true when the key
        // has never been written.
        boolean connectAllAssetsModeEnabled = devPrefsStore.getBoolean("ConnectAllAssetsEnabledKey", true);

        // A new data object carries the platform manager, country code, download URL, version and
        // connect-all flag to the core through the command below.
        ApplicationUIServiceData applicationUIServiceData = RegistryService.getInstance().createApplicationUIServiceData();
        applicationUIServiceData.setPlatformManager(platformManager);
        applicationUIServiceData.setCountryCode(countryCode);
        applicationUIServiceData.setAppDownloadUrl(IRUtils.getGooglePlayAppUrl(app));
        // The version is cut at its first dash before the core sees it.
        applicationUIServiceData.setApplicationVersion(getAppVersion(app));
        applicationUIServiceData.setConnectAllAssetsEnabled(connectAllAssetsModeEnabled);

        // Update the service with the data handlers required for platform specific implementations
        applicationUIService.sendCommand(ApplicationUIServiceCommand.UpdateApplicationData, applicationUIServiceData);

        // The core gets the device's default time zone ID, for example Europe/Paris.
        Timezone.getInstance().initTimezoneName(TimeZone.getDefault().getID());

        // Set required analytics handlers
        AnalyticsSubsystem.getInstance().addAnalyticsHandler(AnalyticsType.Mixpanel, MixpanelHandler.getInstance());

        // Configure Core to use our TimeHandler
        TimeService timeService = RegistryService.getInstance().getTimeService();
        // The time service gets its own TimeHandlerImpl and the same country code as the
        // requestor.
        timeService.setTimeHandler(new TimeHandlerImpl());
        timeService.setCountryCode(countryCode);

        // Network statistics reuse the persistence and device info handlers created above.
        NetworkManager.defaultManager().networkStatistics().setHandlers(persistenceHandler, deviceInfoHandler);

        PMIApplicationService pmiApplicationService = PMIApplicationService.getInstance();
        pmiApplicationService.setBuildType(IRUtils.getBuildType());
        // The base protocol config is read as text from the raw resource base_roomba_config and
        // loaded for the build type set just before.
        pmiApplicationService.loadProtocolConfig(FileUtils.convertRawResourceToString(app.getResources(), R.raw.base_roomba_config));

        // Configure screen navigation bridge to Core
        AppUIComponentBridge.getInstance().setScreenNavigator(new IRobotHomeScreenNavigator());
    }

    /**
     * Registers Local Network Session Handlers
     *
     * @param application Application object
     */
    private static void registerLocalNetworkSessionHandlers(Application application) {
        // When the keystore is null, neither local secure session type is registered, but the
        // Altadena and BLE handlers below still are.
        KeyStore localCaKeyStore = NetworkSessionUtils.getKeyStore(application);

        // network session handler initialization
        if (localCaKeyStore != null) {
            // local https session
            NetworkAddressSessionHandler localHttpsSessionHandler = new NetworkAddressSessionHandler(NetworkSessionType.LocalHttps);
            // The same keystore serves as trust store for both local session handlers.
            localHttpsSessionHandler.setSessionTrustStore(localCaKeyStore);
            NetworkManager.defaultManager().setSessionHandlerForType(localHttpsSessionHandler.getSessionType(), localHttpsSessionHandler);

            // local secure socket session
            LocalSecureSocketNetworkSessionHandler localSecureSocketSessionHandler =
                new LocalSecureSocketNetworkSessionHandler(NetworkSessionType.LocalSecureSocket);
            localSecureSocketSessionHandler.setSessionTrustStore(localCaKeyStore);
            NetworkManager.defaultManager().setSessionHandlerForType(NetworkSessionType.LocalSecureSocket, localSecureSocketSessionHandler);
        } else {
            com.ixvetix.common.logging.Log.e(TAG, "Keystore null, failed to initialize local https and secure socket session handler");
            // The failure is written both to the app log and to Crashlytics.
            LogUtils.logToCrashlytics(Log.ERROR, "Keystore null, failed to initialize local https and secure socket session handler");
        }

        // altadena network session handler initialization
        NetworkManager.defaultManager().setSessionHandlerForType(
            NetworkSessionType.Altadena,
            AltadenaCoreAdapter.getInstance().getNetworkSession());

        // BLE session handler initialization
        NetworkManager.defaultManager().setSessionHandlerForType(NetworkSessionType.Ble, new BLESession());
    }

    /**
     * Registers Remote Network Handlers
     */
    private static void registerRemoteNetworkSessionHandlers() {
        // remote https session initialization
        NetworkAddressSessionHandler remoteHttpsSessionHandler = new NetworkAddressSessionHandler(NetworkSessionType.RemoteHttps);
        // The three remote handlers, for RemoteHttps, AwsIoTService and AwsApiGateway, get no
        // trust store and are registered whether or not a local keystore exists.
        NetworkManager.defaultManager().setSessionHandlerForType(remoteHttpsSessionHandler.getSessionType(), remoteHttpsSessionHandler);

        // remote iot session initialization
        IotNetworkSessionHandler mqttSessionHandler = new IotNetworkSessionHandler(NetworkSessionType.AwsIoTService);
        NetworkManager.defaultManager().setSessionHandlerForType(NetworkSessionType.AwsIoTService, mqttSessionHandler);

        // remote api gateway session initialization
        NetworkAddressSessionHandler remoteApiGwHttpsSessionHandler = new NetworkAddressSessionHandler(NetworkSessionType.AwsApiGateway);
        NetworkManager.defaultManager().setSessionHandlerForType(NetworkSessionType.AwsApiGateway, remoteApiGwHttpsSessionHandler);
    }

    /**
     * Fetch version string from app to pass into Core
     *
     * @param application Application
     * @return App version string up to the first dash
     */
    private static String getAppVersion(Application application) {
        // For example, 4.12.0-beta3 becomes 4.12.0, a version with no dash is returned unchanged,
        // and a leading dash leaves an empty string.
        String baseAppVersion = AppUtils.getAppVersion(application);

        // Keep only the part before the first dash.
        int dashIndex = baseAppVersion.indexOf("-");
        if (dashIndex != -1) {
            baseAppVersion = baseAppVersion.substring(0, dashIndex);
        }
        return baseAppVersion;
    }
}
