/*
 * Bootstraps the app process and tracks app-wide state for as long as it runs. onCreate sets up
 * logging, core components, view-library delegates and a registry that maps string identifiers to
 * UI component creators. It also restores language, country flags and developer map toggles from
 * preferences, subscribes to login changes, and installs a global crash handler. As activity
 * lifecycle callbacks, the class counts started activities to report foreground and background
 * changes, and it puts a hidden top-left touch area on each screen that opens a bug report after
 * three quick taps. Memory-trim and standby events set a flag that pauseAllProtocolsIfBackgrounded
 * later acts on, and invalid robot passwords pass through skip flags, login state and a shown-once
 * flag before a dialog opens.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.strictmode.Violation;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.Lottie;
import com.airbnb.lottie.LottieConfig;
import com.gigya.android.sdk.GigyaLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ifttt.location.ConnectLocation;
import com.ixvetix.common.logging.IRobotLogger;
import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogConfig;
import com.ixvetix.common.ui.bridge.CommonViewConfigurations;
import com.ixvetix.core.AccountLoginState;
import com.ixvetix.core.AccountServiceState;
import com.ixvetix.core.AccountUIServiceData;
import com.ixvetix.core.AccountUIServiceDataCallback;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.ApplicationUIServiceCommand;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.AssetCapabilityUtils;
import com.ixvetix.core.AssetInfo;
import com.ixvetix.core.EuropeanUnionCountries;
import com.ixvetix.core.FeatureType;
import com.ixvetix.core.NetworkManager;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.PersistentMapIdentifier;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.account.SharedDataManager;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.core.platform.authentication.AuthenticationUtils;
import com.ixvetix.core.platform.discovery.Discovery;
import com.ixvetix.core.platform.filesystem.FileUtils;
import com.ixvetix.core.platform.locale.LocaleConstants;
import com.ixvetix.core.platform.locale.LocaleHelper;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.core.platform.network.utils.NetworkCallbackWrapper;
import com.ixvetix.core.platform.network.webcache.PlatformWebCache;
import com.ixvetix.core.platform.threading.NamedThreadFactory;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.about.AboutThisAppComponentCreator;
import com.ixvetix.home.accounts.terms.UserTermsManager;
import com.ixvetix.home.altadena.AltadenaCoreAdapter;
import com.ixvetix.home.animation.GraphicLoader;
import com.ixvetix.home.appmain.AppMainUIComponentCreator;
import com.ixvetix.home.appmain.globalmessaging.GlobalMessageUIComponentCreator;
import com.ixvetix.home.appmain.navigation.AppMainNavigationUIComponentCreator;
import com.ixvetix.home.appmain.row.navigation.help.HelpNavigationRowUIComponentCreator;
import com.ixvetix.home.appmain.row.navigation.ownersguide.OwnersGuideNavigationRowUIComponentCreator;
import com.ixvetix.home.appmain.row.navigation.robothealth.RobotHealthNavigationRowUIComponentCreator;
import com.ixvetix.home.appmain.row.navigation.settings.SettingsNavigationRowUIComponentCreator;
import com.ixvetix.home.appmain.row.sidemenu.accountprivacy.AccountPrivacySideMenuRowUIComponentCreator;
import com.ixvetix.home.appmain.row.sidemenu.addrobot.AddRobotSideMenuRowUIComponentCreator;
import com.ixvetix.home.appmain.row.sidemenu.myIrobotSelect.MyIrobotSelectSideMenuRowUIComponentCreator;
import com.ixvetix.home.appmain.row.sidemenu.robotstore.RobotStoreSideMenuRowUIComponentCreator;
import com.ixvetix.home.appmain.row.sidemenu.smarthome.SmartHomeSideMenuRowUIComponentCreator;
import com.ixvetix.home.appmain.shelves.education.EducationShelfUIComponentCreator;
import com.ixvetix.home.bridge.CommonViewResourceDelegate;
import com.ixvetix.home.childlock.ChildLockSettingUIComponentCreator;
import com.ixvetix.home.coaching.contextualmessage.ContextualMessageUIComponentCreator;
import com.ixvetix.home.coaching.devoptions.CoachingDevOptionsComponentCreator;
import com.ixvetix.home.coaching.guidedmap.GuidedMapComponentCreator;
import com.ixvetix.home.coaching.guidedmap.HelpDetailsUIComponentCreator;
import com.ixvetix.home.coaching.guidedmap.MappingTipComponentCreator;
import com.ixvetix.home.coaching.messagecenter.MessageCenterTemplateUIComponentCreator;
import com.ixvetix.home.coaching.missionsurvey.MissionSurveyUIComponentCreator;
import com.ixvetix.home.coaching.robothealth.RobotHealthUIComponentCreator;
import com.ixvetix.home.coaching.scriptednavigation.day1onboarding.Day1OnboardingComponentCreator;
import com.ixvetix.home.coaching.scriptednavigation.newfeature.NewFeatureUIComponentCreator;
import com.ixvetix.home.coaching.scriptednavigation.troubleshooting.TroubleshootingUIComponentCreator;
import com.ixvetix.home.component.CommonUIComponentRegistry;
import com.ixvetix.home.component.binFullSettings.BinFullSettingsUIComponentCreator;
import com.ixvetix.home.component.blocking.BlockingUIComponentCreator;
import com.ixvetix.home.component.blocking.ChangeEmailUIComponentCreator;
import com.ixvetix.home.component.blocking.EmailVerificationUIComponentCreator;
import com.ixvetix.home.component.cbo.CboRecommendationUIComponentCreator;
import com.ixvetix.home.component.customizeMap.CustomizeMapUIComponentCreator;
import com.ixvetix.home.component.favoritetEditor.FavoriteEditorUIComponentCreator;
import com.ixvetix.home.component.gentlemode.GentleModeSettingsUIComponentCreator;
import com.ixvetix.home.component.help.online.OnlineHelpUIComponentCreator;
import com.ixvetix.home.component.household.HouseholdListUIComponentCreator;
import com.ixvetix.home.component.household.dnd.DoNotDisturbEditorUIComponentCreator;
import com.ixvetix.home.component.household.dnd.DoNotDisturbListUIComponentCreator;
import com.ixvetix.home.component.manageaccount.AccountUIComponentCreator;
import com.ixvetix.home.component.manageaccount.ManageAccountUIComponentCreator;
import com.ixvetix.home.component.missionInitiation.GenericMissionInitiationUIComponentCreator;
import com.ixvetix.home.component.missionInitiation.MissionInitiationUIComponentCreator;
import com.ixvetix.home.component.obstaclereview.ObstacleReviewUIComponentCreator;
import com.ixvetix.home.component.personalproductfeed.ExploreProductsUIComponentCreator;
import com.ixvetix.home.component.personalproductfeed.PPFMainUIComponentCreator;
import com.ixvetix.home.component.personalproductfeed.PPFPicksUIComponentCreator;
import com.ixvetix.home.component.personalproductfeed.ProductDetailUIComponentCreator;
import com.ixvetix.home.component.personalproductfeed.ProductFeedUIComponentCreator;
import com.ixvetix.home.component.personalproductfeed.PromotionCarouselUIComponentCreator;
import com.ixvetix.home.component.selectmaparea.SelectMapAreaUIComponentCreator;
import com.ixvetix.home.component.settings.SettingsUIComponentCreator;
import com.ixvetix.home.component.settings.notifications.NotificationSettingsUIComponentCreator;
import com.ixvetix.home.component.smartHome.ConnectedServicesUIComponentCreator;
import com.ixvetix.home.component.smartHome.HomeMonitoringDetailsUIComponentCreator;
import com.ixvetix.home.component.smartHome.HomeMonitoringMissionStartSelectorUIComponentCreator;
import com.ixvetix.home.component.smartHome.HomeMonitoringMissionTypeSelectorUIComponentCreator;
import com.ixvetix.home.component.smartHome.HomeMonitoringWaypointSelectionUIComponentCreator;
import com.ixvetix.home.component.smartHome.ReturnHomeSetupUIComponentCreator;
import com.ixvetix.home.component.smartHome.SelectAutomationConnectionUIComponentCreator;
import com.ixvetix.home.component.smartHome.SelectAutomatonTypeUIComponentCreator;
import com.ixvetix.home.component.smartHome.SmartHomePartnerUIComponentCreator;
import com.ixvetix.home.component.smartHome.ViewpointEditUIComponentCreator;
import com.ixvetix.home.component.smartHome.ViewpointNavigationUIComponentCreator;
import com.ixvetix.home.component.smartHome.VoiceAssistantInterstitialUIComponentCreator;
import com.ixvetix.home.component.smartHome.homeMonitoring.HomeMonitoringLiveViewUIComponentCreator;
import com.ixvetix.home.component.smartHome.homeMonitoring.ViewpointNameEditorUIComponentCreator;
import com.ixvetix.home.component.space.ClNewSpaceUIComponentCreator;
import com.ixvetix.home.component.teaming.EveryTimeTeamingUIComponentCreator;
import com.ixvetix.home.component.teaming.MapAreaSelectionUIComponentCreator;
import com.ixvetix.home.component.timeline.RobotMidMissionTimelineUIComponentCreator;
import com.ixvetix.home.component.webview.WebViewUIComponentCreator;
import com.ixvetix.home.core.CoreSetup;
import com.ixvetix.home.developerMenuNew.DeveloperMenuUIComponentCreator;
import com.ixvetix.home.discovery.WifiDiscoveryScannerFactoryImpl;
import com.ixvetix.home.docksettings.DockSettingsComponentCreator;
import com.ixvetix.home.drb.DrbUpdateOptionsComponentCreator;
import com.ixvetix.home.environment.component.AirPurifierEnvironmentShelfUIComponentCreator;
import com.ixvetix.home.environment.component.AirPurifierLocationEnrollmentUIComponentCreator;
import com.ixvetix.home.favorite.shelf.FavoriteShelfUIComponentCreator;
import com.ixvetix.home.generics.GenericComponentCreator;
import com.ixvetix.home.history.airpurifier.component.AirPurifierHistoryShelfUIComponentCreator;
import com.ixvetix.home.history.component.HistoryShelfUIComponentCreator;
import com.ixvetix.home.history.component.MonitoringMissionDetailsUIComponentCreator;
import com.ixvetix.home.legals.LegalInfoUIComponentCreator;
import com.ixvetix.home.lingver.Lingver;
import com.ixvetix.home.missionTimeline.DeveloperMissionTimelineComponentCreator;
import com.ixvetix.home.model.LegacyModelReader;
import com.ixvetix.home.network.ota.RobotOtaClient;
import com.ixvetix.home.notificationcenter.component.koz.KozRecommendationUIComponentCreator;
import com.ixvetix.home.notificationcenter.component.shelf.NotificationShelfUIComponentCreator;
import com.ixvetix.home.padwasharea.PadWashAreaComponentCreator;
import com.ixvetix.home.privacysettings.MapPrivacySettingsUIComponentCreator;
import com.ixvetix.home.privacysettings.PrivacySettingsUIComponentCreator;
import com.ixvetix.home.protocol.ProtocolHandler;
import com.ixvetix.home.robotstatus.AssetStatusUIComponentCreator;
import com.ixvetix.home.robotstatus.MidMissionUIComponentCreator;
import com.ixvetix.home.robotstatus.airpurifier.AirPurifierAssetStatusUIComponentCreator;
import com.ixvetix.home.robotstatus.mapAccess.MapAccessUIComponentCreator;
import com.ixvetix.home.schedule.editor.ScheduleEditorUIComponentCreator;
import com.ixvetix.home.schedule.editor.SmartCleanScheduleEditorUIComponentCreator;
import com.ixvetix.home.schedule.product.ProductSelectorListUIComponentCreator;
import com.ixvetix.home.schedule.shelf.ScheduleShelfUIComponentCreator;
import com.ixvetix.home.service.RobotUploadService;
import com.ixvetix.home.settings.AssetSettingsUIComponentCreator;
import com.ixvetix.home.smarthome.UserHomeComponentCreator;
import com.ixvetix.home.smarthome.homemonitoring.HomeMonitoringDiscoveryUIComponentCreator;
import com.ixvetix.home.smarthome.homemonitoring.HomeMonitoringSetupUIComponentCreator;
import com.ixvetix.home.smarthome.homemonitoring.HomeMonitoringWaypointRefinementUIComponentCreator;
import com.ixvetix.home.smarthome.homemonitoring.ViewpointCustomNameEditorUIComponentCreator;
import com.ixvetix.home.smarthome.location.LocationEventListener;
import com.ixvetix.home.smarthome.voiceassistants.VoiceAssistantsUIComponentCreator;
import com.ixvetix.home.sojourn.componentCreator.AppMainContentUIComponentCreator;
import com.ixvetix.home.sojourn.componentCreator.MyIRobotSelectComponentCreator;
import com.ixvetix.home.sojourn.componentCreator.ProvisioningUIComponentCreator;
import com.ixvetix.home.sojourn.componentCreator.SojournMessageCentreUIComponentCreator;
import com.ixvetix.home.sojourn.componentCreator.SojournStoreComponentCreator;
import com.ixvetix.home.sojourn.messMaker.MessMakerSurveyUIComponentCreator;
import com.ixvetix.home.sojourn.scheduleCenter.ScheduleCenterComponentCreator;
import com.ixvetix.home.sojourn.smartClean.SmartCleanDetailsUIComponentCreator;
import com.ixvetix.home.sojourn.smartClean.SmartCleanOverviewUIComponentCreator;
import com.ixvetix.home.solutionCenter.SolutionCenter;
import com.ixvetix.home.ui.mission.MissionConfigurationUIComponentCreator;
import com.ixvetix.home.ui.mission.StartMissionUIComponentCreator;
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.util.IRobotPrefs_;
import com.ixvetix.home.util.PushNotificationUtils;
import com.ixvetix.home.util.RendererUtils;
import com.ixvetix.home.util.ShortcutsManagerKt;
import com.ixvetix.home.util.StandbyModeDetector;
import com.ixvetix.home.view.LoadingUIComponentCreator;
import com.ixvetix.home.view.scripted.ScriptedNavigationFactory;
import com.ixvetix.scriptednavigation.ScriptedNavigationConfiguration;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

import net.danlew.android.joda.JodaTimeAndroid;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.api.BackgroundExecutor;

/**
 * Responsible for handling application-level state and events
 */
@EApplication
public class IRobotApplication extends Application
        implements Application.ActivityLifecycleCallbacks, StandbyModeDetector.OnStandbyModeChanged {

    /**
     * Log tag for this class, also used by the policy-violation logging helpers near the end of
     * the file.
     */
    private static final String TAG = "iRobotApp";

    /**
     * Number of taps on the feedback touch area that launches the bug report, provided each tap
     * comes within FEEDBACK_NUM_MS_BEFORE_RESET of the previous one.
     */
    private static final int FEEDBACK_NUM_TAPS_TO_ACTIVATE = 3;
    /**
     * Size of the feedback touch area in dp; setupFeedbackLayout multiplies it by the display
     * density to get pixels, e.g. 100 dp at density 2.0 gives 200 px.
     */
    private static final int FEEDBACK_TOUCH_AREA_HEIGHT = 100;
    private static final int FEEDBACK_TOUCH_AREA_WIDTH = 100;

    /**
     * Delay after a tap before the tap count drops back to zero; each new tap cancels the pending
     * reset, so only a pause longer than this breaks a sequence.
     */
    private static final int FEEDBACK_NUM_MS_BEFORE_RESET = 500;
    /**
     * Static tap counter shared by the overlay of whichever activity was started last; touch
     * handling increments it and the reset timer's thread sets it to zero.
     */
    private static int mFeedbackTapCount = 0;

    /**
     * Asset id recorded when an invalid-password error arrives while no account is logged in;
     * isInvalidPassword compares against it and invalidPasswordHandled clears it.
     */
    private String mAssetWithInvalidPassword = null;
    /**
     * Set once the invalid-password activity has been sent, so later errors don't open a second
     * dialog until invalidPasswordHandled resets it.
     */
    private boolean mInvalidPasswordDialogShown;

    /**
     * One RobotUpdateManager per asset id, created lazily by getUpdateManager and kept for the
     * life of the process; entries are never removed in this class.
     */
    HashMap<String, RobotUpdateManager> mUpdateManagers = new HashMap<>();

    // Whether an account has been logged in during this session.
    private boolean mWasLoggedInThisSession = false;

    /**
     * Preferences wrapper injected by AndroidAnnotations; holds the first-install flag,
     * installation id, stored version code, new-feature popup flag and the US/EU country flags.
     */
    @Pref
    IRobotPrefs_ appPreferences;
    /**
     * Set by initModelFromPrefs and used there to migrate the legacy map model; each call replaces
     * the previous reader.
     */
    private LegacyModelReader model;
    /**
     * Created in initModelFromPrefs during onCreate; pauseAllProtocolsIfBackgrounded dereferences
     * it, so it must not run before that point.
     */
    private ProtocolHandler mProtocolHandler;

    // Number of activities that are active
    private int mActivityCount = 0;

    // Whether the app is currently in the foreground
    private boolean mAppForegrounded = false;

    /**
     * Raised by pauseProtocolsAndPersistData on a UI-hidden memory trim or standby, and lowered
     * again when any activity resumes; it stops standby from repeating the pause and gates
     * pauseAllProtocolsIfBackgrounded.
     */
    private boolean mAllProtocolFinishTriggered;
    /**
     * True when a stored or chosen country differs from the "country_not_set" sentinel, compared
     * ignoring case; set in onCreate and again in setAppCountry.
     */
    private boolean mIsCountrySet;

    /**
     * Skip switch for invalid-password handling; when on, the paired asset id limits skipping to
     * that asset, while a null or empty id means skip for every asset.
     */
    private boolean mShouldSkipHandlingOfInvalidPasswordError = false;
    private String mAssetIdToSkipInvalidPasswordErrorFor = null;

    /**
     * Held only for callers of the getter and setter below; nothing else in this class reads it.
     */
    private PersistentMapIdentifier mPersistentMapIdentifier;

    /**
     * Written by setDynamicURL and returned by getDynamicURL; null until first set.
     */
    private String mDynamicURL = null;
    /**
     * Timer holding the pending tap-count reset; replaced on every tap that doesn't reach the
     * threshold and cancelled by the next tap.
     */
    private Timer mFeedbackResetTimer;

    /**
     * Fixed request code for the invalid-password PendingIntent; together with FLAG_UPDATE_CURRENT
     * a later send reuses the same PendingIntent with the newer ASSET_ID extra.
     */
    private static final int ACTIVITY_REQUEST_CODE = 22;

    /**
     * Handler that was installed before onCreate replaced it; the replacement logs the crash and
     * then hands over to this one so the usual crash processing still happens.
     */
    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler;

    /**
     * Callback for Wi-Fi networks, registered by registerNetworkMonitor; each method only writes a
     * log line and none changes app state.
     */
    private ConnectivityManager.NetworkCallback networkCallback = NetworkCallbackWrapper.create(
            new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(final Network network) {
                    Log.d(TAG, "NetworkCallback.onAvailable: " + network.toString());
                }

                @Override
                public void onLosing(final Network network, final int maxMsToLive) {
                    Log.d(TAG, "NetworkCallback.onLosing: " + network.toString());
                }

                @Override
                public void onLost(final Network network) {
                    Log.d(TAG, "NetworkCallback.onLost: " + network.toString());
                }

                @Override
                public void onUnavailable() {
                    Log.d(TAG, "NetworkCallback.onUnavailable");
                }

                @Override
                public void onCapabilitiesChanged(final Network network, final NetworkCapabilities capabilities) {
                    Log.d(TAG, "NetworkCallback.onCapabilitiesChanged: " + network.toString() +
                            "   cap: " + capabilities.toString());
                }

                @Override
                public void onLinkPropertiesChanged(final Network network, final LinkProperties linkProperties) {
                    // Log.pii gets two texts: the first includes the link properties, the second
                    // names only the network; which one is written is decided inside Log.pii.
                    Log.pii(TAG, "NetworkCallback.onLinkPropertiesChanged: " + network.toString() + ", linkProperties: " + linkProperties.toString(),
                            "NetworkCallback.onLinkPropertiesChanged: " + network.toString());
                }

                @Override
                public void onBlockedStatusChanged(final Network network, final boolean blocked) {
                    // Blocked-status changes are logged at error level, while the other network
                    // events above are logged at debug level.
                    Log.e(TAG, "NetworkCallback.onBlockedStatusChanged: " + network.toString() + ", blocked: " + blocked);
                }

            });

    /**
     * Subscribed to the account service in onCreate; one update can list several changed states,
     * and only LoginState entries are acted on, each time reading the current login state from the
     * same data object.
     */
    private final AccountUIServiceDataCallback mAccountServiceCallback = new AccountUIServiceDataCallback() {
        @Override
        public void onAccountUIServiceDataChanged(AccountUIServiceData data) {
            ArrayList<AccountServiceState> states = data.getStateChangelist();
            for (AccountServiceState state : states) {
                switch (state) {
                    case LoginState:
                        onLoginStateChanged(data.getLoginState());
                        break;
                    default:
                        // other state changes are ignored here
                        break;
                }
            }
        }
    };

    /**
     * On LoggedIn, records the session login and applies the ForceOldRenderer feature flag to the
     * renderer. On LoggedOut, the login screen opens only if a login happened earlier in this
     * process, so starting the app logged out doesn't redirect from here; clearing the flag first
     * keeps a repeated LoggedOut from launching the screen twice. NEW_TASK is required to start an
     * activity from the application context, and CLEAR_TASK drops the existing back stack so
     * logged-in screens can't be reached with Back.
     */
    private void onLoginStateChanged(AccountLoginState state) {
        switch (state) {
            case LoggedIn:
                mWasLoggedInThisSession = true;
                boolean restrictNativeRenderer = RegistryService.getInstance().getAccountService().isFeatureEnabled(FeatureType.ForceOldRenderer);
                RendererUtils.Companion.setRestrictNativeRenderer(restrictNativeRenderer);
                break;
            case LoggedOut:
                if (mWasLoggedInThisSession) {
                    mWasLoggedInThisSession = false;
                    Intent intent = AccountLoginActivity.getLoginIntent(this, true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so wrapping the context here makes resources
        // resolve with the locale chosen by LocaleHelper from the very first lookup.
        super.attachBaseContext(LocaleHelper.onAttachApplicationContext(base));
    }

    /**
     * Sets up Lottie once for the process, with systrace markers enabled; onCreate calls it before
     * any UI component creators are registered.
     */
    private void initLottie() {
        LottieConfig lottieConfig = new LottieConfig.Builder()
                .setEnableSystraceMarkers(true)
                .build();
        Lottie.initialize(lottieConfig);
    }

    @Override
    public void onCreate() {
        // Order matters in onCreate: static app references are set before the helpers that use
        // them, Lingver is initialized before restoreAppLanguageFromPreferences calls it, and both
        // sendAppLaunchedUIServiceCommand and cacheVersionNumber read the first-install flag
        // before prepareFirstTimeInstall clears it.
        super.onCreate();
        setupStrictMode();
        // Hands this Application to utility classes through static setters so that code running
        // later in onCreate can reach the app; onActivityCreated repeats it for every new
        // activity.
        setAppWeakReferences();
        // Logging is set up with the package name and the absolute files-directory path before the
        // first Log call in this method.
        LogConfig logConfig = new LogConfig(this.getPackageName(), this.getFilesDir().getAbsolutePath());
        IRobotLogger.enableLogging(logConfig);

        ShortcutsManagerKt.registerShortcuts(this);

        CoreSetup.initializeComponents();

        IRUtils.initializeServiceEnvironmentNames();
        initLottie();
        initializeViewsLibrary();

        initCommonUIComponentCreators();
        // Must come before cacheVersionNumber, which overwrites the stored version code; after
        // that an upgrade could no longer be detected by this method's comparison.
        sendAppLaunchedUIServiceCommand();

        Log.d(TAG, "\n\n--start-- IRobotApp create.");
        // Lingver must be initialized here with the stored language tag, because setAppLanguage,
        // reached through the next line, calls Lingver.getInstance().
        Lingver.init(this, LocaleUtils.getLocaleFromStoredLanguageTag(getBaseContext()));
        // Passes navigate = false inside setAppLanguage, so startup only stores and applies the
        // locale and launches no activity.
        restoreAppLanguageFromPreferences();
        // Copies the developer map toggles from the "DEVEL" preferences into the Assembler before
        // any model is loaded.
        restoreCapabilityOverridesFromPreferences();
        JodaTimeAndroid.init(this);

        // Reads the first-install flag and the stored version code, so it has to run before
        // prepareFirstTimeInstall further down clears the flag.
        cacheVersionNumber();

        // Add named threadfactories to AA background executor
        BackgroundExecutor.setExecutor(Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors(), new NamedThreadFactory("AndroidAnnotation", false)));

        // From here on every activity start, stop, create and resume updates the counters and
        // flags of this class.
        registerActivityLifecycleCallbacks(this);

        // Registers for standbyModeActivated, which can mark protocols as finished while the app
        // runs.
        StandbyModeDetector.getInstance().registerListener(this);

        //Update metric units settings
        SharedPreferences preferences = getSharedPreferences("DEVEL", MODE_PRIVATE);
        // The metric-units developer setting, false if absent, is copied into a static flag that
        // locale code reads elsewhere.
        LocaleConstants.USING_METRIC_UNITS = preferences.getBoolean("metric_units_key", false);

        // The false argument is passed through to LocaleUtils.getStoredCountry; the result is
        // compared with the "country_not_set" sentinel, ignoring case.
        mIsCountrySet = !LocaleUtils.getStoredCountry(getBaseContext(), false)
                .equalsIgnoreCase("country_not_set");

        //check first install
        if (appPreferences.firstTimeInstall().get()) {
            Log.d("Bootstrap", "Initializing app for the first time.");
            // Runs once per install, because prepareFirstTimeInstall clears the flag it is guarded
            // by.
            prepareFirstTimeInstall();
        }
        // Needs the static references set earlier in onCreate; it creates the model reader and the
        // protocol handler and may broadcast a model change.
        initModelFromPrefs();

        // turn off debug logging in Gigya SDK
        GigyaLogger.setDebugMode(false);

        // Login state changes after this point go to mAccountServiceCallback and from there to
        // onLoginStateChanged.
        RegistryService.getInstance().getAccountService().registerUISubscriber(mAccountServiceCallback);

        PushNotificationUtils.setupNotificationChannels(this);

        ConnectLocation.init(this);

        // ConnectLocation must be initialized on the line above before getInstance is used to
        // attach the location listener.
        ConnectLocation.getInstance().setLocationEventListener(new LocationEventListener());
        // Crash collection is switched on at runtime on every launch, regardless of any earlier
        // setting.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // The previous default handler is read before the new one is installed, so the new handler
        // can forward to it; it may be null, which the check below covers.
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Logs the throwable through the global logger before forwarding; if there was no
                // previous handler, the log line is all that happens here.
                Log.getGlobalLogger().e(TAG, "Fatal exception", e);
                if (mDefaultExceptionHandler != null) {
                    mDefaultExceptionHandler.uncaughtException(t, e);
                }
            }
        });

        UserTermsManager.Companion.initialize(this);

        SharedDataManager.initialize(this);
        // Registered last in onCreate, so network logging starts only after the rest of startup
        // has finished.
        registerNetworkMonitor();
    }

    /**
     * The request only names the Wi-Fi transport, so callbacks arrive for Wi-Fi networks only; the
     * callback isn't unregistered anywhere in this class and lasts as long as the process.
     */
    private void registerNetworkMonitor() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        connectivityManager.registerNetworkCallback(networkRequest,
                NetworkCallbackWrapper.create(networkCallback));
    }

    /**
     * used to get {@link PersistentMapIdentifier} object stored in application class
     *
     * @return - {@link #mPersistentMapIdentifier}
     */
    public PersistentMapIdentifier getPersistentMapIdentifier() {
        return mPersistentMapIdentifier;
    }

    /**
     * Stores the given {@link PersistentMapIdentifier}.
     *
     * @param persistentMapIdentifier - {@link PersistentMapIdentifier} object passed from asset
     */
    public void setPersistentMapIdentifier(PersistentMapIdentifier persistentMapIdentifier) {
        mPersistentMapIdentifier = persistentMapIdentifier;
    }

    /**
     * One apply writes both values: clearing the flag makes this run only once per install, and
     * the installation id is a random UUID string. apply updates the in-memory preferences at once
     * and writes to disk later.
     */
    private void prepareFirstTimeInstall() {
        appPreferences.edit()
                .firstTimeInstall().put(false)
                .installationId().put(UUID.randomUUID().toString())
                .apply();
    }

    /**
     * A null asset logs and then throws AssertionError, so callers fail at once instead of
     * continuing without a robot. The asset id's string is the key: assembly happens only when
     * PMIApplicationService has no asset under it, so repeat calls for an asset that is already
     * assembled do nothing.
     */
    public void initRobotWithAssembler(AssetInfo modelAsset) {
        if (modelAsset == null) {
            Log.e(TAG, "Model asset was null when trying to initialize.");
            throw new AssertionError("Model asset was null when trying to initialize.");
        }
        final String blid = modelAsset.getAssetId().getId();
        Assembler assembler = Assembler.getInstance();
        if (PMIApplicationService.getInstance().getAsset(blid) == null) {
            Log.d(TAG, "Assembling robot subsystems for BLID: " + blid);
            assembler.initializeAsset(modelAsset);
        }
    }


    /**
     * Initialize the app data model.
     */
    public void initModelFromPrefs() {
        // Sets the app reference on the OTA client, discovery and upload service, gives Discovery
        // its Bluetooth scanner and Wi-Fi scanner factory, then builds a fresh model reader and
        // protocol handler. Each call replaces the previous reader and handler.
        Log.d(TAG, "Loading model from preferences");

        RobotOtaClient.setApp(this);
        Discovery.setApp(this);
        RobotUploadService.setApp(this);

        AltadenaCoreAdapter altadenaCoreAdapter = AltadenaCoreAdapter.getInstance();
        // The adapter gets the app reference before its discovery scanner is fetched on the next
        // line.
        altadenaCoreAdapter.setAppReference(this);
        Discovery.setBluetoothScanner(altadenaCoreAdapter.getDiscoveryScanner());
        Discovery.setWifiDiscoveryScannerFactory(new WifiDiscoveryScannerFactoryImpl());


        final LegacyModelReader legacyModelReader = new LegacyModelReader(this);
        model = legacyModelReader;

        mProtocolHandler = new ProtocolHandler(this);

        //Migrate legacy map model
        model.migrateLegacyModel();

        // With no assets, no MODEL_CHANGED broadcast is sent from here; with at least one,
        // listeners are told to refresh.
        if (!PMIApplicationService.getInstance().getAssets().isEmpty()) {
            triggerUpdateModel();
        }
    }

    public ProtocolHandler getProtocolHandler() {
        return mProtocolHandler;
    }

    /**
     * Passes an empty asset id, which shouldSkipInvalidPasswordErrorForAssetId treats as matching
     * every asset.
     */
    public void stopHandlingInvalidPasswordError() {
        stopHandlingInvalidPasswordErrorForAsset("");
    }

    /**
     * Only one asset id is held, so a later call replaces the earlier one; a null or empty id
     * turns skipping on for all assets.
     */
    public void stopHandlingInvalidPasswordErrorForAsset(String assetId) {
        mShouldSkipHandlingOfInvalidPasswordError = true;
        mAssetIdToSkipInvalidPasswordErrorFor = assetId;
    }

    /**
     * Clears skipping; the id is reset to empty, which has no effect while the switch is off.
     */
    public void continueHandlingInvalidPasswordError() {
        mShouldSkipHandlingOfInvalidPasswordError = false;
        mAssetIdToSkipInvalidPasswordErrorFor = "";
    }

    /**
     * Returns false whenever skipping is off. When on, a null or empty stored id matches any
     * asset, otherwise only an exact, case-sensitive equal id matches; e.g. after
     * stopHandlingInvalidPasswordErrorForAsset("A"), "A" gives true and "a" or "B" give false.
     */
    public boolean shouldSkipInvalidPasswordErrorForAssetId(String assetId) {
        if (!mShouldSkipHandlingOfInvalidPasswordError) {
            return false;
        }

        return (mAssetIdToSkipInvalidPasswordErrorFor == null) ||
                (mAssetIdToSkipInvalidPasswordErrorFor.isEmpty()) ||
                (mAssetIdToSkipInvalidPasswordErrorFor.equals(assetId));
    }

    /**
     * Checks three gates in order before showing anything: the skip rule, then login state, then
     * whether the dialog was already shown. When no account is logged in, the asset id is stored
     * for isInvalidPassword and nothing opens.
     */
    public void handleInvalidPassword(final String assetId) {
        if (shouldSkipInvalidPasswordErrorForAssetId(assetId)) {
            Log.w(TAG, "Skipping BadAssetPasswordError for asset id: " + assetId);
            return;
        }

        if (!RegistryService.getInstance().getAccountService().isLoggedIn()) {
            mAssetWithInvalidPassword = assetId;
            Log.w(TAG, "Will skip showing the dialog, because user is not logged in the gigya account");
            return;
        }

        if (mInvalidPasswordDialogShown) {
            Log.w(TAG, "Skipping the add/remove dialog, because we've already shown it once");
            return;
        }

        Context context = getApplicationContext();
        // The activity is addressed by action string and limited to this package with setPackage,
        // so only this app's activity can receive it.
        Intent invalidPasswordActivityIntent = new Intent("com.ixvetix.home.InvalidRobotPasswordActivity_");
        invalidPasswordActivityIntent.putExtra("ASSET_ID", assetId);
        invalidPasswordActivityIntent.setPackage(context.getPackageName());
        // Started through a PendingIntent; FLAG_IMMUTABLE is accepted on all versions and is
        // required to state mutability from Android 12, and FLAG_UPDATE_CURRENT replaces the
        // extras of an existing PendingIntent with the same request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, ACTIVITY_REQUEST_CODE,
                invalidPasswordActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            ActivityOptions options = ActivityOptions.makeBasic();
            // From Android 14 the sender must opt in to background activity starts through
            // ActivityOptions, otherwise the start can be blocked while the app is in the
            // background; older versions send without options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                options.setPendingIntentBackgroundActivityStartMode(
                        android.app.ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
                pendingIntent.send(options.toBundle());
            } else {
                pendingIntent.send();
            }
            // The flag is set only after a successful send; on CanceledException it stays false,
            // so the next error tries again.
            mInvalidPasswordDialogShown = true;
        } catch (PendingIntent.CanceledException e) {
            Log.getGlobalLogger().e(TAG, "Pending intent exception", e);
        }
    }

    /**
     * Resets both the shown-once flag and the asset recorded while logged out, so the next error
     * can open the dialog again.
     */
    public void invalidPasswordHandled() {
        mInvalidPasswordDialogShown = false;
        mAssetWithInvalidPassword = null;
    }

    public boolean isInvalidPassword(String assetId) {
        // Returns false when no asset is recorded, because equalsIgnoreCase of a non-null string
        // against null is false; assetId itself must be non-null.
        return assetId.equalsIgnoreCase(mAssetWithInvalidPassword);
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers inside this process registered for
     * "com.ixvetix.home.MODEL_CHANGED" get it, and they are called later on the main thread, not
     * inside this call.
     */
    public void triggerUpdateModel() {
        Intent updateModelIntent = new Intent("com.ixvetix.home.MODEL_CHANGED");
        updateModelIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        LocalBroadcastManager.getInstance(this).sendBroadcast(updateModelIntent);
    }

    /**
     * Looks up the cached manager and creates and stores one on the first request for an asset id,
     * so every caller gets the same instance per id.
     */
    public RobotUpdateManager getUpdateManager(String assetId) {
        RobotUpdateManager updateManager = mUpdateManagers.get(assetId);

        if (updateManager == null) {
            updateManager = new RobotUpdateManager(this, assetId);
            mUpdateManagers.put(assetId, updateManager);
        }
        return updateManager;
    }

    /**
     * Sets the app country
     *
     * @param code A 2-letter country code. Sometimes referred to as an ISO 3166-1 alpha-2
     *             country code.
     */
    public void setAppCountry(String code) {
        // Any value but the sentinel counts as set; the comparison ignores case and code must be
        // non-null.
        mIsCountrySet = !code.equalsIgnoreCase("country_not_set");
        // The application UI service and the time service are told about the country only when it
        // is a real code; the sentinel is still saved and still recomputes the flags below.
        if (mIsCountrySet) {
            ApplicationUIService service = RegistryService.getInstance().getApplicationUIService();
            ApplicationUIServiceData data = RegistryService.getInstance().createApplicationUIServiceData();
            data.setCountryCode(code);
            service.sendCommand(ApplicationUIServiceCommand.UpdateApplicationData, data);

            RegistryService.getInstance().getTimeService().setCountryCode(code);
        }
        SharedDataManager.getInstance().setSelectedCountry(code);

        // Saved with apply, which updates the in-memory preferences at once, so code running right
        // after this, such as setCountrySpecificSettings, reads the new value if it reads this
        // key.
        PreferenceManager.getDefaultSharedPreferences(getBaseContext())
                .edit()
                .putString("user_preferred_country_tag_key", code)
                .apply();

        IRUtils.setCountrySpecificSettings();

        // The US check is an exact equals with "US" from Locale.US; EU membership is a linear,
        // exact, case-sensitive scan of the list, so "DE" and "de" are different codes here. Any
        // other code, including the sentinel, clears both flags.
        if (code.equals(Locale.US.getCountry())) {
            appPreferences.edit()
                    .isCountryUS().put(true)
                    .isCountryEU().put(false)
                    .apply();

        } else {
            boolean isEUCountry = false;
            for (String euCountry : EuropeanUnionCountries.getList()) {
                if (code.equals(euCountry)) {
                    isEUCountry = true;
                    break;
                }
            }
            if (isEUCountry) {
                appPreferences.edit()
                        .isCountryEU().put(true)
                        .isCountryUS().put(false)
                        .apply();
            } else {
                appPreferences.edit()
                        .isCountryEU().put(false)
                        .isCountryUS().put(false)
                        .apply();
            }
        }
    }

    /**
     * Handle selection of a new language
     *
     * @param locale   The newly selected language's locale
     * @param navigate Set to true to navigate to a new activity after setting the language.
     */
    public void setAppLanguage(Locale locale, Boolean navigate) {
        // An undetermined locale is logged and swapped for the automatic-language locale, so the
        // stored tag never holds an undetermined value from this path.
        if (LocaleUtils.isLocaleLanguageUndetermined(locale)) {
            Log.e(TAG, "Attempted to set app language using an undetermined locale.");
            locale = LocaleConstants.AUTOMATIC_LANGUAGE_LOCALE;
        }
        PreferenceManager.getDefaultSharedPreferences(getBaseContext())
                .edit()
                .putString("user_preferred_language_tag_key", LocaleUtils.getLanguageTag(locale))
                .apply();

        // Applies the locale at runtime after the tag is saved, so the saved and applied values
        // match.
        Lingver.getInstance().updateLocale(this, locale);

        // The launch target depends on the active asset: the navigation activity when the asset is
        // cloud-capable or is a non-cloud-capable mopping robot, otherwise the provisioning flow,
        // which also covers the case of no active asset. The flags clear the whole task, so each
        // screen is rebuilt with the new language.
        if (navigate) {
            final String assetId = IRUtils.getCurrentActiveAssetId();
            PMIAssetInfo pmiAssetInfo = null;
            if (assetId != null && !assetId.isEmpty()) {
                pmiAssetInfo = IRUtils.getPMIAssetInfo(assetId);
            }

            Intent navigateToLaunch;
            if (pmiAssetInfo != null && (AssetCapabilityUtils.isPMIAssetCloudCapable(pmiAssetInfo)
                    || AssetCapabilityUtils.isPMIAssetNonCloudCapableMopping(pmiAssetInfo))) {
                navigateToLaunch = new Intent(this, AppNavigationActivity.class);
            } else {
                navigateToLaunch = new Intent(this, ProvisioningFlowActivity.class);
            }

            navigateToLaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(navigateToLaunch);
        }
    }

    /**
     * Set the dynamic URL
     *
     * @param url The dynamic URL to store.
     */
    public void setDynamicURL(String url) {
        mDynamicURL = url;

    }

    /**
     * Get the dynamic URL.
     *
     * @return The stored dynamic URL.
     */
    public String getDynamicURL() {
        return mDynamicURL;
    }

    /**
     * Any resumed activity lowers the flag, so standby can pause again later and
     * pauseAllProtocolsIfBackgrounded stops pausing once the user is back.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (mAllProtocolFinishTriggered) {
            mAllProtocolFinishTriggered = false;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN means the app's UI is no longer visible, so protocols are marked
        // finished and caches are kept. Every other level logs memory use and empties the graphic
        // and web caches.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            pauseProtocolsAndPersistData();
        } else {
            logCurrentMemoryUsageInfo();
            GraphicLoader.INSTANCE.clear();
            PlatformWebCache.INSTANCE.clear();
        }
    }

    /**
     * Converts bytes to MiB by dividing by 1048576 (1024 × 1024) and truncating, e.g. 157286400
     * bytes gives 150. Java heap use is total minus free memory, native figures come from Debug,
     * and the last pair adds both.
     */
    private void logCurrentMemoryUsageInfo() {
        long heapSize = Runtime.getRuntime().totalMemory() / 1048576L;
        long heapUsed = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L;
        long nativeHeapSize = Debug.getNativeHeapSize() / 1048576L;
        long nativeHeapUsed = Debug.getNativeHeapAllocatedSize() / 1048576L;

        Log.getGlobalLogger().w(TAG, "JVM memory usage:\n\tHeap: %dMb from %dMb\n\tNative: %dMb from %dMb\n\tTotal: %dMb from %dMb\n",
                heapUsed, heapSize, nativeHeapUsed, nativeHeapSize, heapUsed + nativeHeapUsed, heapSize + nativeHeapSize);
    }

    /**
     * The reason isn't used; only the first activation since the last activity resume has an
     * effect, because the flag blocks repeats.
     */
    @Override
    public void standbyModeActivated(String reason) {
        if (!mAllProtocolFinishTriggered) {
            pauseProtocolsAndPersistData();
        }
    }

    // Mark protocols as finished and stop counting network request failures
    private void pauseProtocolsAndPersistData() {
        // Only a flag and a statistics switch change here; running protocols are paused later by
        // pauseAllProtocolsIfBackgrounded.
        mAllProtocolFinishTriggered = true;
        NetworkManager.defaultManager().networkStatistics().ignoreFailures();
    }

    /**
     * Refreshes the static app references on every activity creation, matching the call at the
     * start of onCreate.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setAppWeakReferences();
    }

    /**
     * When moving between activities, the new activity starts before the old one stops, so the
     * count stays above zero and the foreground branch runs only on a real return from the
     * background. That branch turns failure counting back on and sends ApplicationForegrounded
     * once per transition.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        mActivityCount++;

        if (mActivityCount > 0 && !mAppForegrounded) {
            mAppForegrounded = true;
            //Enable failed request statistics
            NetworkManager.defaultManager().networkStatistics().countFailures();
            RegistryService.getInstance().getApplicationUIService().sendCommand(ApplicationUIServiceCommand.ApplicationForegrounded, null);
        }

        // The bug-report screen gets no overlay, and any overlay left on the previous screen is
        // removed, so tapping there can't open a second report.
        if (!(activity instanceof BugReportActivity)) {
            setupFeedbackLayout(activity);
        } else {
            removeFeedbackLayout();
        }
    }

    /**
     * Only the overlay of the most recently started activity is tracked; if none exists or it has
     * been garbage-collected, nothing happens. The touch listener is cleared before the view is
     * detached and the reference emptied.
     */
    private void removeFeedbackLayout() {
        RelativeLayout layout = mFeedbackTouchLayout.get();
        if (layout != null) {
            layout.setOnTouchListener(null);
            ViewGroup parent = (ViewGroup) layout.getParent();
            parent.removeView(layout);
            mFeedbackTouchLayout.clear();
        }
    }

    /**
     * Removes the previous overlay, then adds an empty layout over the top-left corner of the
     * activity's content view; without a content view it returns without adding anything.
     */
    private void setupFeedbackLayout(final Activity activity) {
        removeFeedbackLayout();
        ViewGroup contentView = activity.findViewById(android.R.id.content);

        if (contentView == null) {
            return;
        }

        // get DP resources for preparing layout
        Resources r = activity.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating, e.g.
        // 100 dp at density 2.625 gives 262.5 + 0.5 = 263 px.
        int dpHeight = (int) ((FEEDBACK_TOUCH_AREA_HEIGHT * metrics.density) + 0.5);
        int dpWidth = (int) ((FEEDBACK_TOUCH_AREA_WIDTH * metrics.density) + 0.5);

        final RelativeLayout layout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dpWidth, dpHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layout.setLayoutParams(lp);
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Cancelling the pending reset keeps the count growing while taps arrive within
                // 500 ms of each other.
                if (mFeedbackResetTimer != null) {
                    mFeedbackResetTimer.cancel();
                }

                mFeedbackTapCount++;

                // On the third tap the count restarts at zero and the bug report opens. E.g. taps
                // at 0, 300 and 700 ms trigger it, but with a 600 ms gap before the third tap the
                // timer has already reset the count, so that tap counts as the first.
                if (FEEDBACK_NUM_TAPS_TO_ACTIVATE <= mFeedbackTapCount) {
                    mFeedbackTapCount = 0;
                    // NEW_TASK is needed because the report is started from the application
                    // context rather than from an activity.
                    final int flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                    BugReportActivity_.IntentBuilder_ builder = BugReportActivity_.intent(IRobotApplication.this).flags(flags);

                    boolean shouldAttachScreenshot = true;
                    // Screenshots are attached by default; a BaseFragmentActivity can opt out
                    // through attachScreenshotToBugReport.
                    if (activity instanceof BaseFragmentActivity) {
                        shouldAttachScreenshot = ((BaseFragmentActivity) activity).attachScreenshotToBugReport();
                    }

                    if (shouldAttachScreenshot) {
                        // The screenshot of the window's root view is taken before the report
                        // starts, so it shows the screen the user tapped on.
                        final View root = activity.getWindow().getDecorView().getRootView();
                        builder.imagePath(FileUtils.takeWindowScreenshot(root, "screenshot", activity));
                    }

                    String assetId = IRUtils.getCurrentActiveAssetId();
                    if (assetId != null) {
                        builder.assetId(assetId);
                    }
                    builder.start();
                } else {
                    //Reset after <FEEDBACK_NUM_MS_BEFORE_RESET> ms of no user interaction
                    mFeedbackResetTimer = new Timer();
                    mFeedbackResetTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mFeedbackTapCount = 0;
                        }
                    }, FEEDBACK_NUM_MS_BEFORE_RESET);
                }
                // Returning false leaves the touch unconsumed, so it also reaches the views
                // underneath and the overlay doesn't block the screen.
                return false;
            }
        });

        // Added last and brought to the front, so it sits above the other content children and
        // sees touches first. Holding it weakly lets a finished activity's views be collected.
        contentView.addView(layout);
        layout.bringToFront();
        mFeedbackTouchLayout = new WeakReference<RelativeLayout>(layout);
    }

    /**
     * The count goes down on each stop; whenever it reaches zero or less the app is marked as
     * backgrounded and ApplicationBackgrounded is sent. Failure counting is switched off
     * elsewhere, by pauseProtocolsAndPersistData.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        mActivityCount--;

        if (mActivityCount <= 0) {
            mAppForegrounded = false;
            RegistryService.getInstance().getApplicationUIService().sendCommand(ApplicationUIServiceCommand.ApplicationBackgrounded, null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public boolean isAppForegrounded() {
        return mAppForegrounded;
    }

    /**
     * Acts only while the flag set by a UI-hidden trim or standby is still raised, i.e. no
     * activity has resumed since; false is passed through to pauseAllRunningProtocols.
     */
    public void pauseAllProtocolsIfBackgrounded() {
        if (mAllProtocolFinishTriggered) {
            mProtocolHandler.pauseAllRunningProtocols(false);
        }
    }

    /**
     * Static setters used by helper classes to reach the app; RobotOtaClient and Discovery are
     * also set again in initModelFromPrefs.
     */
    private void setAppWeakReferences() {
        AppUtils.setApp(this);
        IRUtils.setApp(this);
        RobotOtaClient.setApp(this);
        Discovery.setApp(this);
        AuthenticationUtils.setApplicationReference(this);
    }

    /**
     * Also serves as the locale delegate of the common view library, set in
     * initializeViewsLibrary, so views can re-apply the stored language; navigation is always off
     * on this path.
     */
    public void restoreAppLanguageFromPreferences() {
        Locale locale = LocaleUtils.getLocaleFromStoredLanguageTag(getBaseContext());
        setAppLanguage(locale, false);
    }

    /**
     * Reads developer map toggles and tag strings from the "DEVEL" preferences, using each key
     * both as the preference name and as the map key, with false or an empty string when absent,
     * and passes both maps to the Assembler. A new toggle needs a matching put here to take effect
     * at startup.
     */
    public void restoreCapabilityOverridesFromPreferences() {
        Assembler assembler = Assembler.getInstance();
        SharedPreferences prefs = getBaseContext().getSharedPreferences("DEVEL", MODE_PRIVATE);
        HashMap<String, Boolean> overrideMap = new HashMap<>();

        overrideMap.put("show_obstacle_type", prefs.getBoolean("show_obstacle_type", false));
        overrideMap.put("show_obstacle_debug_info", prefs.getBoolean("show_obstacle_debug_info", false));
        overrideMap.put("show_tmp_floortype", prefs.getBoolean("show_tmp_floortype", false));
        overrideMap.put("show_tmp_rideup", prefs.getBoolean("show_tmp_rideup", false));
        overrideMap.put("avoid_sending_review_approval", prefs.getBoolean("avoid_sending_review_approval", false));
        overrideMap.put("bypass_review_status", prefs.getBoolean("bypass_review_status", false));
        overrideMap.put("use_umf_side_load", prefs.getBoolean("use_umf_side_load", false));
        overrideMap.put("apply_dev_tags", prefs.getBoolean("apply_dev_tags", false));
        overrideMap.put("show_map_layer_button", prefs.getBoolean("show_map_layer_button", false));
        overrideMap.put("show_no_mop_zones", prefs.getBoolean("show_no_mop_zones", false));
        overrideMap.put("interact_with_waypoints", prefs.getBoolean("interact_with_waypoints", false));
        overrideMap.put("disable_legacy_service", prefs.getBoolean("disable_legacy_service", false));
        overrideMap.put("show_objects", prefs.getBoolean("show_objects", false));
        overrideMap.put("show_auto_named_rooms", prefs.getBoolean("show_auto_named_rooms", false));

        assembler.setMapDebugToggles(overrideMap);

        HashMap<String, String> devStringsMap = new HashMap<>();
        devStringsMap.put("region_tags", prefs.getString("region_tags", ""));
        devStringsMap.put("zone_tags", prefs.getString("zone_tags", ""));
        assembler.setMapDevStrings(devStringsMap);
    }

    /**
     * Three cases: on a first install the built-in version code is stored, the new-feature popup
     * is off and an install event is tracked. When the built-in code is larger than the stored
     * one, it counts as an upgrade: the code is stored, the popup is turned on, and upgrade and
     * country-picker events are tracked, with the sentinel sent as an empty string. An equal or
     * larger stored code changes nothing.
     */
    private void cacheVersionNumber() {
        //check for app install or upgrade
        int versionCode = 1607150599;
        AnalyticsSubsystem analyticsSubsystem = AnalyticsSubsystem.getInstance();

        if (appPreferences.firstTimeInstall().get()) {
            appPreferences.edit()
                    .storedVersionCode().put(versionCode)
                    .shouldShowNewFeaturePopup().put(false)
                    .apply();
            analyticsSubsystem.trackEvent("app launched after app install");
        } else if (versionCode > appPreferences.storedVersionCode().get()) {
            appPreferences.edit()
                    .storedVersionCode().put(versionCode)
                    .shouldShowNewFeaturePopup().put(true)
                    .apply();
            analyticsSubsystem.trackEvent("app launched after app upgrade");
            String code = LocaleUtils.getStoredCountry(this);
            if (code.equalsIgnoreCase("country_not_set")) {
                code = "";
            }
            analyticsSubsystem.trackCountryPickerSelection(code);
        }
    }

    /**
     * Uses the same install and upgrade checks as cacheVersionNumber but must run before it, since
     * that method overwrites the stored code. When neither case applies, ApplicationLaunched is
     * sent with null data.
     */
    private void sendAppLaunchedUIServiceCommand() {
        ApplicationUIServiceData data = null;

        if (appPreferences.firstTimeInstall().get()) {
            data = RegistryService.getInstance().createApplicationUIServiceData();
            data.setShouldShowNewFeature(false);
        } else if (1607150599 > appPreferences.storedVersionCode().get()) {
            data = RegistryService.getInstance().createApplicationUIServiceData();
            data.setShouldShowNewFeature(true);
        }
        RegistryService.getInstance().getApplicationUIService().sendCommand(ApplicationUIServiceCommand.ApplicationLaunched, data);
    }

    /**
     * Connects the shared view library to this app: header navigation starts activities by action,
     * locale changes reload the stored language, resources come from CommonViewResourceDelegate,
     * and scripted navigation gets its controller factory.
     */
    private void initializeViewsLibrary() {
        CommonViewConfigurations commonViewConfiguration = CommonViewConfigurations.INSTANCE;
        commonViewConfiguration.setHeaderNavigationDelegate(PlatformUtils::startActivityByAction);
        commonViewConfiguration.setLocaleDelegate(this::restoreAppLanguageFromPreferences);
        commonViewConfiguration.setResourceDelegate(new CommonViewResourceDelegate());
        ScriptedNavigationConfiguration.INSTANCE.setScriptedNavigationControllerFactory(new ScriptedNavigationFactory());
    }

    /**
     * Creates one instance of each creator and registers it under one or more string identifiers;
     * several identifiers can point to the same instance, so any state a creator holds is shared
     * by all its identifiers.
     */
    private void initCommonUIComponentCreators() {
        CommonUIComponentRegistry commonUIComponentRegistry = CommonUIComponentRegistry.getInstance();
        KozRecommendationUIComponentCreator kozRecommendationUIComponentCreator = new KozRecommendationUIComponentCreator();
        CboRecommendationUIComponentCreator cboRecommendationUIComponentCreator = new CboRecommendationUIComponentCreator();
        SettingsUIComponentCreator settingsUIComponentCreator = new SettingsUIComponentCreator();
        GenericMissionInitiationUIComponentCreator genericMissionInitiationUIComponentCreator = new GenericMissionInitiationUIComponentCreator();
        MissionInitiationUIComponentCreator missionInitiationUIComponentCreator = new MissionInitiationUIComponentCreator();
        FavoriteEditorUIComponentCreator favoriteEditorUIComponentCreator = new FavoriteEditorUIComponentCreator();
        ScheduleEditorUIComponentCreator scheduleEditorUIComponentCreator = new ScheduleEditorUIComponentCreator();
        SmartCleanScheduleEditorUIComponentCreator smartCleanScheduleEditorUIComponentCreator = new SmartCleanScheduleEditorUIComponentCreator();
        SelectMapAreaUIComponentCreator selectMapAreaUIComponentCreator = new SelectMapAreaUIComponentCreator();
        OnlineHelpUIComponentCreator onlineHelpUIComponentCreator = new OnlineHelpUIComponentCreator();
        ClNewSpaceUIComponentCreator clNewSpaceUIComponentCreator = new ClNewSpaceUIComponentCreator();
        FavoriteShelfUIComponentCreator favoriteShelfUIComponentCreator = new FavoriteShelfUIComponentCreator();
        ScheduleShelfUIComponentCreator scheduleShelfUIComponentCreator = new ScheduleShelfUIComponentCreator();
        HistoryShelfUIComponentCreator historyShelfUIComponentCreator = new HistoryShelfUIComponentCreator();
        NotificationShelfUIComponentCreator notificationShelfUIComponentCreator = new NotificationShelfUIComponentCreator();
        ProductSelectorListUIComponentCreator productSelectorListUIComponentCreator = new ProductSelectorListUIComponentCreator();
        EducationShelfUIComponentCreator educationShelfUIComponentCreator = new EducationShelfUIComponentCreator();
        AirPurifierAssetStatusUIComponentCreator airPurifierAssetStatusUIComponentCreator = new AirPurifierAssetStatusUIComponentCreator();
        AirPurifierHistoryShelfUIComponentCreator airPurifierHistoryShelfUIComponentCreator = new AirPurifierHistoryShelfUIComponentCreator();
        AirPurifierEnvironmentShelfUIComponentCreator airPurifierEnvironmentShelfUIComponentCreator = new AirPurifierEnvironmentShelfUIComponentCreator();
        AirPurifierLocationEnrollmentUIComponentCreator airPurifierLocationEnrollmentUIComponentCreator = new AirPurifierLocationEnrollmentUIComponentCreator();
        RobotHealthNavigationRowUIComponentCreator robotHealthNavigationRowUIComponentCreator = new RobotHealthNavigationRowUIComponentCreator();
        SettingsNavigationRowUIComponentCreator settingsNavigationRowUIComponentCreator = new SettingsNavigationRowUIComponentCreator();
        HelpNavigationRowUIComponentCreator helpNavigationRowUIComponentCreator = new HelpNavigationRowUIComponentCreator();
        OwnersGuideNavigationRowUIComponentCreator ownersGuideNavigationRowUIComponentCreator = new OwnersGuideNavigationRowUIComponentCreator();
        AccountPrivacySideMenuRowUIComponentCreator accountPrivacySideMenuRowUIComponentCreator = new AccountPrivacySideMenuRowUIComponentCreator();
        AddRobotSideMenuRowUIComponentCreator addRobotSideMenuRowUIComponentCreator = new AddRobotSideMenuRowUIComponentCreator();
        SmartHomeSideMenuRowUIComponentCreator smartHomeSideMenuRowUIComponentCreator = new SmartHomeSideMenuRowUIComponentCreator();
        RobotStoreSideMenuRowUIComponentCreator robotStoreSideMenuRowUIComponentCreator = new RobotStoreSideMenuRowUIComponentCreator();
        MyIrobotSelectSideMenuRowUIComponentCreator myIrobotSelectSideMenuRowUIComponentCreator = new MyIrobotSelectSideMenuRowUIComponentCreator();
        MapAccessUIComponentCreator mapAccessUIComponentCreator = new MapAccessUIComponentCreator();
        SelectAutomationConnectionUIComponentCreator selectAutomationConnectionUIComponentCreator = new SelectAutomationConnectionUIComponentCreator();
        WebViewUIComponentCreator webViewUIComponentCreator = new WebViewUIComponentCreator();
        NewFeatureUIComponentCreator newFeatureUIComponentCreator = new NewFeatureUIComponentCreator();
        NotificationSettingsUIComponentCreator notificationSettingsUIComponentCreator = new NotificationSettingsUIComponentCreator();
        MissionSurveyUIComponentCreator missionSurveyUIComponentCreator = new MissionSurveyUIComponentCreator();
        CustomizeMapUIComponentCreator customizeMapUIComponentCreator = new CustomizeMapUIComponentCreator();
        ConnectedServicesUIComponentCreator connectedServicesUIComponentCreator = new ConnectedServicesUIComponentCreator();
        GlobalMessageUIComponentCreator globalMessageUIComponentCreator = new GlobalMessageUIComponentCreator();
        BinFullSettingsUIComponentCreator binFullSettingsUIComponentCreator = new BinFullSettingsUIComponentCreator();
        ProductFeedUIComponentCreator productFeedUIComponentCreator = new ProductFeedUIComponentCreator();
        PPFMainUIComponentCreator ppfMainUIComponentCreator = new PPFMainUIComponentCreator();
        ProductDetailUIComponentCreator productDetailUIComponentCreator = new ProductDetailUIComponentCreator();
        PromotionCarouselUIComponentCreator promotionCarouselUIComponentCreator = new PromotionCarouselUIComponentCreator();
        PPFPicksUIComponentCreator ppfPicksUIComponentCreator = new PPFPicksUIComponentCreator();
        DoNotDisturbEditorUIComponentCreator doNotDisturbEditorUIComponentCreator = new DoNotDisturbEditorUIComponentCreator();
        DoNotDisturbListUIComponentCreator doNotDisturbListUIComponentCreator = new DoNotDisturbListUIComponentCreator();
        ExploreProductsUIComponentCreator exploreProductsUIComponentCreator = new ExploreProductsUIComponentCreator();
        MessageCenterTemplateUIComponentCreator messageCenterTemplateUIComponentCreator = new MessageCenterTemplateUIComponentCreator();
        ContextualMessageUIComponentCreator contextualMessageUIComponentCreator = new ContextualMessageUIComponentCreator();
        ReturnHomeSetupUIComponentCreator returnHomeSetupUIComponentCreator = new ReturnHomeSetupUIComponentCreator();
        GentleModeSettingsUIComponentCreator gentleModeSettingsUIComponentCreator = new GentleModeSettingsUIComponentCreator();
        LegalInfoUIComponentCreator legalInfoUIComponentCreator = new LegalInfoUIComponentCreator();
        PrivacySettingsUIComponentCreator privacySettingsUIComponentCreator = new PrivacySettingsUIComponentCreator();
        MapPrivacySettingsUIComponentCreator mapPrivacySettingsUIComponentCreator = new MapPrivacySettingsUIComponentCreator();
        SelectAutomatonTypeUIComponentCreator selectAutomatonTypeUIComponentCreator = new SelectAutomatonTypeUIComponentCreator();
        ObstacleReviewUIComponentCreator obstacleReviewUIComponentCreator = new ObstacleReviewUIComponentCreator();
        RobotHealthUIComponentCreator robotHealthUIComponentCreator = new RobotHealthUIComponentCreator();
        DeveloperMenuUIComponentCreator developerMenuUIComponentCreator = new DeveloperMenuUIComponentCreator();
        ManageAccountUIComponentCreator manageAccountUIComponentCreator = new ManageAccountUIComponentCreator();
        AccountUIComponentCreator accountUIComponentCreator = new AccountUIComponentCreator();
        BlockingUIComponentCreator blockingUIComponentCreator = new BlockingUIComponentCreator();
        EmailVerificationUIComponentCreator emailVerificationUIComponentCreator = new EmailVerificationUIComponentCreator();
        ChangeEmailUIComponentCreator changeEmailUIComponentCreator = new ChangeEmailUIComponentCreator();
        HouseholdListUIComponentCreator householdListUIComponentCreator = new HouseholdListUIComponentCreator();
        ChildLockSettingUIComponentCreator childLockSettingUIComponentCreator = new ChildLockSettingUIComponentCreator();
        UserHomeComponentCreator userHomeComponentCreator = new UserHomeComponentCreator();
        SmartHomePartnerUIComponentCreator smartHomePartnerUIComponentCreator = new SmartHomePartnerUIComponentCreator();
        AboutThisAppComponentCreator aboutThisAppComponentCreator = new AboutThisAppComponentCreator();
        SojournMessageCentreUIComponentCreator sojournMessageCentreUIComponentCreator = new SojournMessageCentreUIComponentCreator();
        VoiceAssistantInterstitialUIComponentCreator voiceAssistantInterstitialUIComponentCreator = new VoiceAssistantInterstitialUIComponentCreator();
        VoiceAssistantsUIComponentCreator voiceAssistantsUIComponentCreator = new VoiceAssistantsUIComponentCreator();
        CoachingDevOptionsComponentCreator coachingDevOptionsComponentCreator = new CoachingDevOptionsComponentCreator();
        MyIRobotSelectComponentCreator myIRobotSelectComponentCreator = new MyIRobotSelectComponentCreator();
        GuidedMapComponentCreator guidedMapComponentCreator = new GuidedMapComponentCreator();
        MappingTipComponentCreator mappingTipComponentCreator = new MappingTipComponentCreator();
        HelpDetailsUIComponentCreator helpDetailsUIComponentCreator = new HelpDetailsUIComponentCreator();
        AssetSettingsUIComponentCreator assetSettingsUIComponentCreator = new AssetSettingsUIComponentCreator();
        AppMainNavigationUIComponentCreator appMainNavigationUIComponentCreator = new AppMainNavigationUIComponentCreator();
        ScheduleCenterComponentCreator scheduleCenterComponentCreator = new ScheduleCenterComponentCreator();
        DrbUpdateOptionsComponentCreator drbUpdateOptionsComponentCreator = new DrbUpdateOptionsComponentCreator();
        AppMainUIComponentCreator appMainUIComponentCreator = new AppMainUIComponentCreator();

        AppMainContentUIComponentCreator appMainContentUIComponentCreator = new AppMainContentUIComponentCreator();
        AssetStatusUIComponentCreator assetStatusUIComponentCreator = new AssetStatusUIComponentCreator();

        DeveloperMissionTimelineComponentCreator robotviewTimelineUIComponentCreator = new DeveloperMissionTimelineComponentCreator();

        MidMissionUIComponentCreator midMissionUIComponentCreator = new MidMissionUIComponentCreator();
        RobotMidMissionTimelineUIComponentCreator robotMidMissionTimelineUIComponentCreator = new RobotMidMissionTimelineUIComponentCreator();
        LoadingUIComponentCreator loadingUIComponentCreator = new LoadingUIComponentCreator();

        HomeMonitoringMissionTypeSelectorUIComponentCreator homeMonitoringMissionTypeSelectorUIComponentCreator = new HomeMonitoringMissionTypeSelectorUIComponentCreator();
        HomeMonitoringDetailsUIComponentCreator homeMonitoringDetailsUIComponentCreator = new HomeMonitoringDetailsUIComponentCreator();
        HomeMonitoringMissionStartSelectorUIComponentCreator homeMonitoringMissionStartSelectorUIComponentCreator = new HomeMonitoringMissionStartSelectorUIComponentCreator();
        HomeMonitoringWaypointSelectionUIComponentCreator homeMonitoringWaypointSelectionUIComponentCreator = new HomeMonitoringWaypointSelectionUIComponentCreator();
        HomeMonitoringDiscoveryUIComponentCreator homeMonitoringDiscoveryUIComponentCreator = new HomeMonitoringDiscoveryUIComponentCreator();
        ViewpointEditUIComponentCreator viewpointEditUIComponentCreator = new ViewpointEditUIComponentCreator();
        ViewpointCustomNameEditorUIComponentCreator viewpointCustomNameEditorUIComponentCreator = new ViewpointCustomNameEditorUIComponentCreator();
        MonitoringMissionDetailsUIComponentCreator monitoringMissionDetailsUIComponentCreator = new MonitoringMissionDetailsUIComponentCreator();
        ViewpointNavigationUIComponentCreator viewpointNavigationUIComponentCreator = new ViewpointNavigationUIComponentCreator();
        ViewpointNameEditorUIComponentCreator viewpointNameEditorUIComponentCreator = new ViewpointNameEditorUIComponentCreator();
        HomeMonitoringLiveViewUIComponentCreator homeMonitoringLiveViewUIComponentCreator = new HomeMonitoringLiveViewUIComponentCreator();
        TroubleshootingUIComponentCreator troubleshootingUIComponentCreator = new TroubleshootingUIComponentCreator();
        HomeMonitoringWaypointRefinementUIComponentCreator homeMonitoringWaypointRefinementUIComponentCreator = new HomeMonitoringWaypointRefinementUIComponentCreator();
        HomeMonitoringSetupUIComponentCreator homeMonitoringSetupUIComponentCreator = new HomeMonitoringSetupUIComponentCreator();
        ProvisioningUIComponentCreator provisioningUIComponentCreator = new ProvisioningUIComponentCreator();

        EveryTimeTeamingUIComponentCreator everyTimeTeamingUIComponentCreator = new EveryTimeTeamingUIComponentCreator();
        MapAreaSelectionUIComponentCreator mapAreaSelectionUIComponentCreator = new MapAreaSelectionUIComponentCreator();


        SmartCleanOverviewUIComponentCreator smartCleanOverviewUIComponentCreator = new SmartCleanOverviewUIComponentCreator();
        SmartCleanDetailsUIComponentCreator smartCleanDetailsUIComponentCreator = new SmartCleanDetailsUIComponentCreator();
        MessMakerSurveyUIComponentCreator messMakerSurveyUIComponentCreator = new MessMakerSurveyUIComponentCreator();
        StartMissionUIComponentCreator startMissionUIComponentCreator = new StartMissionUIComponentCreator();
        MissionConfigurationUIComponentCreator missionConfigurationUIComponentCreator = new MissionConfigurationUIComponentCreator();
        DockSettingsComponentCreator dockSettingsComponentCreator = new DockSettingsComponentCreator();
        PadWashAreaComponentCreator padWashAreaComponentCreator = new PadWashAreaComponentCreator();
        Day1OnboardingComponentCreator day1OnboardingComponentCreator = new Day1OnboardingComponentCreator();

        // All the developer-menu identifiers and the other keys in this group share the single
        // developerMenuUIComponentCreator instance.
        commonUIComponentRegistry.setCreator(startMissionUIComponentCreator, "start-mission");
        commonUIComponentRegistry.setCreator(missionConfigurationUIComponentCreator, "mission-configuration");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-main");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-common-debug");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-mobile-app-evolution");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-personalized-experience");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-platform");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-mapping-platform");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-map-debugger");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-smart-home");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-home-monitoring");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-turbo");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-provisioning");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-ecosystem-home-experiences");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-adjacent-innovations");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-component-library");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "generic-wrapper");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "asset-view-data-form");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "maps-source-selector-list");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "household-management-main");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "household-management-name-editor");
        commonUIComponentRegistry.setCreator(developerMenuUIComponentCreator, "developer-menu-map-features");


        // The same app-main creator serves both "aspen-app-main" and "asset-center", while
        // "app-main" goes to the separate content creator.
        commonUIComponentRegistry.setCreator(appMainUIComponentCreator, "aspen-app-main");
        commonUIComponentRegistry.setCreator(appMainUIComponentCreator, "asset-center");
        commonUIComponentRegistry.setCreator(appMainContentUIComponentCreator, "app-main");
        commonUIComponentRegistry.setCreator(assetStatusUIComponentCreator, "asset-status");
        commonUIComponentRegistry.setCreator(kozRecommendationUIComponentCreator, "rkoz");
        commonUIComponentRegistry.setCreator(cboRecommendationUIComponentCreator, "rcbo");
        commonUIComponentRegistry.setCreator(settingsUIComponentCreator, "settings-screen");
        commonUIComponentRegistry.setCreator(missionInitiationUIComponentCreator, "mission-init");
        commonUIComponentRegistry.setCreator(genericMissionInitiationUIComponentCreator, "generic-mission-init");
        commonUIComponentRegistry.setCreator(favoriteEditorUIComponentCreator, "favorite-editor");
        commonUIComponentRegistry.setCreator(favoriteEditorUIComponentCreator, "favorite-editor-v2");
        commonUIComponentRegistry.setCreator(scheduleEditorUIComponentCreator, "schedule-editor");
        commonUIComponentRegistry.setCreator(scheduleEditorUIComponentCreator, "schedule-editor-v2");
        commonUIComponentRegistry.setCreator(smartCleanScheduleEditorUIComponentCreator, "smart-clean-schedule-editor");
        commonUIComponentRegistry.setCreator(selectMapAreaUIComponentCreator, "select-map-area");
        commonUIComponentRegistry.setCreator(onlineHelpUIComponentCreator, "online-help");
        commonUIComponentRegistry.setCreator(clNewSpaceUIComponentCreator, "cl-space-changed");
        commonUIComponentRegistry.setCreator(favoriteShelfUIComponentCreator, "shelf-favorites");
        commonUIComponentRegistry.setCreator(scheduleShelfUIComponentCreator, "shelf-schedule");
        commonUIComponentRegistry.setCreator(historyShelfUIComponentCreator, "shelf-history");
        commonUIComponentRegistry.setCreator(notificationShelfUIComponentCreator, "shelf-notification-center");
        commonUIComponentRegistry.setCreator(provisioningUIComponentCreator, "provisioning");
        commonUIComponentRegistry.setCreator(productSelectorListUIComponentCreator, "product-selector-list");
        commonUIComponentRegistry.setCreator(airPurifierAssetStatusUIComponentCreator, "air-purifier-asset-status");
        commonUIComponentRegistry.setCreator(airPurifierAssetStatusUIComponentCreator, "air-purifier-control-settings");
        commonUIComponentRegistry.setCreator(airPurifierHistoryShelfUIComponentCreator, "air-purifier-shelf-history");
        commonUIComponentRegistry.setCreator(airPurifierHistoryShelfUIComponentCreator, "air-purifier-aqi-history");
        commonUIComponentRegistry.setCreator(airPurifierEnvironmentShelfUIComponentCreator, "shelf-environmental-air");
        commonUIComponentRegistry.setCreator(airPurifierLocationEnrollmentUIComponentCreator, "location-enrollment-air");
        commonUIComponentRegistry.setCreator(educationShelfUIComponentCreator, "shelf-education");
        commonUIComponentRegistry.setCreator(robotHealthNavigationRowUIComponentCreator, "navigationrow-robotHealth");
        commonUIComponentRegistry.setCreator(settingsNavigationRowUIComponentCreator, "navigationrow-settings");
        commonUIComponentRegistry.setCreator(settingsNavigationRowUIComponentCreator, "navigationrow-braava-jet-240-settings");
        commonUIComponentRegistry.setCreator(helpNavigationRowUIComponentCreator, "navigationrow-help");
        commonUIComponentRegistry.setCreator(accountPrivacySideMenuRowUIComponentCreator, "navigationrow-accountPrivacy");
        commonUIComponentRegistry.setCreator(addRobotSideMenuRowUIComponentCreator, "navigationrow-addRobot");
        commonUIComponentRegistry.setCreator(smartHomeSideMenuRowUIComponentCreator, "navigationrow-myHome");
        commonUIComponentRegistry.setCreator(robotStoreSideMenuRowUIComponentCreator, "sidemenurow-iRobotStore");
        commonUIComponentRegistry.setCreator(myIrobotSelectSideMenuRowUIComponentCreator, "navigationrow-my-irobot-select");
        commonUIComponentRegistry.setCreator(mapAccessUIComponentCreator, "map-access");
        commonUIComponentRegistry.setCreator(selectAutomationConnectionUIComponentCreator, "select-automation-connection");
        commonUIComponentRegistry.setCreator(selectAutomationConnectionUIComponentCreator, "automations");
        commonUIComponentRegistry.setCreator(webViewUIComponentCreator, "webview");
        commonUIComponentRegistry.setCreator(newFeatureUIComponentCreator, "new-feature");
        commonUIComponentRegistry.setCreator(notificationSettingsUIComponentCreator, "notifications-settings");
        commonUIComponentRegistry.setCreator(missionSurveyUIComponentCreator, "mission-survey");
        commonUIComponentRegistry.setCreator(customizeMapUIComponentCreator, "customize-map");
        commonUIComponentRegistry.setCreator(customizeMapUIComponentCreator, "floor-Plan-list");
        commonUIComponentRegistry.setCreator(connectedServicesUIComponentCreator, "connected-devices");
        commonUIComponentRegistry.setCreator(globalMessageUIComponentCreator, "global-message");
        commonUIComponentRegistry.setCreator(binFullSettingsUIComponentCreator, "bin-full-settings");
        commonUIComponentRegistry.setCreator(productFeedUIComponentCreator, "product-feed-list");
        commonUIComponentRegistry.setCreator(productDetailUIComponentCreator, "product-detail");
        commonUIComponentRegistry.setCreator(promotionCarouselUIComponentCreator, "promotion-carousel");
        commonUIComponentRegistry.setCreator(ppfPicksUIComponentCreator, "ppf-picks");
        commonUIComponentRegistry.setCreator(ppfMainUIComponentCreator, "ppf-main");
        commonUIComponentRegistry.setCreator(exploreProductsUIComponentCreator, "explore-view");
        commonUIComponentRegistry.setCreator(doNotDisturbEditorUIComponentCreator, "do-not-disturb-editor");
        commonUIComponentRegistry.setCreator(doNotDisturbListUIComponentCreator, "do-not-disturb-list");
        commonUIComponentRegistry.setCreator(messageCenterTemplateUIComponentCreator, "message-center-template");
        commonUIComponentRegistry.setCreator(contextualMessageUIComponentCreator, "contextual-message");
        commonUIComponentRegistry.setCreator(returnHomeSetupUIComponentCreator, "return-home-setup");
        commonUIComponentRegistry.setCreator(gentleModeSettingsUIComponentCreator, "gentle-mode-settings");
        commonUIComponentRegistry.setCreator(legalInfoUIComponentCreator, "app-legal-info");
        commonUIComponentRegistry.setCreator(privacySettingsUIComponentCreator, "privacy-settings");
        commonUIComponentRegistry.setCreator(mapPrivacySettingsUIComponentCreator, "map-privacy-settings");
        commonUIComponentRegistry.setCreator(selectAutomatonTypeUIComponentCreator, "select-automation-type");
        commonUIComponentRegistry.setCreator(obstacleReviewUIComponentCreator, "obstacle-review");
        commonUIComponentRegistry.setCreator(robotHealthUIComponentCreator, "robot-health");
        commonUIComponentRegistry.setCreator(robotHealthUIComponentCreator, "part-health-survey");
        commonUIComponentRegistry.setCreator(manageAccountUIComponentCreator, "manage-account");
        commonUIComponentRegistry.setCreator(manageAccountUIComponentCreator, "update-password");
        commonUIComponentRegistry.setCreator(accountUIComponentCreator, "account");
        commonUIComponentRegistry.setCreator(blockingUIComponentCreator, "blocking");
        commonUIComponentRegistry.setCreator(emailVerificationUIComponentCreator, "email-verification");
        commonUIComponentRegistry.setCreator(changeEmailUIComponentCreator, "change-email");
        commonUIComponentRegistry.setCreator(householdListUIComponentCreator, "home-setup-dev-only");
        commonUIComponentRegistry.setCreator(childLockSettingUIComponentCreator, "child-lock-setting");
        commonUIComponentRegistry.setCreator(userHomeComponentCreator, "user-home");
        commonUIComponentRegistry.setCreator(smartHomePartnerUIComponentCreator, "smart-home-partner");
        commonUIComponentRegistry.setCreator(aboutThisAppComponentCreator, "about-this-app");
        commonUIComponentRegistry.setCreator(sojournMessageCentreUIComponentCreator, "message-center-list");
        commonUIComponentRegistry.setCreator(voiceAssistantInterstitialUIComponentCreator, "voice-assistant-interstitial");
        commonUIComponentRegistry.setCreator(voiceAssistantsUIComponentCreator, "voice-assistants");
        commonUIComponentRegistry.setCreator(coachingDevOptionsComponentCreator, "coaching-dev-options");
        commonUIComponentRegistry.setCreator(guidedMapComponentCreator, "guide-map");
        commonUIComponentRegistry.setCreator(mappingTipComponentCreator, "mapping-tip");
        commonUIComponentRegistry.setCreator(helpDetailsUIComponentCreator, "help-details");
        commonUIComponentRegistry.setCreator(myIRobotSelectComponentCreator, "my-irobot-select");
        commonUIComponentRegistry.setCreator(dockSettingsComponentCreator, "dock-settings");
        commonUIComponentRegistry.setCreator(padWashAreaComponentCreator, "pad-wash-area");
        commonUIComponentRegistry.setCreator(drbUpdateOptionsComponentCreator, "developer-menu-drb");

        commonUIComponentRegistry.setCreator(robotviewTimelineUIComponentCreator, "developer-mission-timeline");
        commonUIComponentRegistry.setCreator(midMissionUIComponentCreator, "mid-mission-view");
        commonUIComponentRegistry.setCreator(robotMidMissionTimelineUIComponentCreator, "time-line");
        commonUIComponentRegistry.setCreator(homeMonitoringDetailsUIComponentCreator, "home-monitoring-details");
        commonUIComponentRegistry.setCreator(loadingUIComponentCreator, "loading-screen");

        commonUIComponentRegistry.setCreator(homeMonitoringMissionTypeSelectorUIComponentCreator, "monitoring-mission-type-selector");
        commonUIComponentRegistry.setCreator(homeMonitoringMissionStartSelectorUIComponentCreator, "monitoring-checkin-type-selector");
        commonUIComponentRegistry.setCreator(homeMonitoringWaypointSelectionUIComponentCreator, "monitoring-mission-init");
        commonUIComponentRegistry.setCreator(homeMonitoringDiscoveryUIComponentCreator, "home-monitoring-discovery-screen");
        commonUIComponentRegistry.setCreator(viewpointEditUIComponentCreator, "viewpoint-edit");
        commonUIComponentRegistry.setCreator(viewpointCustomNameEditorUIComponentCreator, "waypoint-refinement-rename-custom");
        commonUIComponentRegistry.setCreator(viewpointNavigationUIComponentCreator, "waypoint-navigation");
        commonUIComponentRegistry.setCreator(monitoringMissionDetailsUIComponentCreator, "home-monitoring-mission-image-list");
        commonUIComponentRegistry.setCreator(viewpointNameEditorUIComponentCreator, "waypoint-refinement-rename");
        commonUIComponentRegistry.setCreator(homeMonitoringLiveViewUIComponentCreator, "home-monitoring-live-view-screen");
        commonUIComponentRegistry.setCreator(homeMonitoringLiveViewUIComponentCreator, "waypoint-refinement-smart-home");
        commonUIComponentRegistry.setCreator(homeMonitoringWaypointRefinementUIComponentCreator, "home-monitoring-new-waypoint-info-screen");
        commonUIComponentRegistry.setCreator(homeMonitoringSetupUIComponentCreator, "home-monitoring-setup-view-screen");

        // Every list and help identifier in this group goes to the one navigation creator
        // instance.
        commonUIComponentRegistry.setCreator(appMainNavigationUIComponentCreator, "favorites-list");
        commonUIComponentRegistry.setCreator(appMainNavigationUIComponentCreator, "list-schedule");
        commonUIComponentRegistry.setCreator(appMainNavigationUIComponentCreator, "list-personalized-offers");
        commonUIComponentRegistry.setCreator(appMainNavigationUIComponentCreator, "list-mapping-history");
        commonUIComponentRegistry.setCreator(appMainNavigationUIComponentCreator, "list-non_mapping-history");
        commonUIComponentRegistry.setCreator(appMainNavigationUIComponentCreator, "notification-list");
        commonUIComponentRegistry.setCreator(appMainNavigationUIComponentCreator, "help-screen");
        commonUIComponentRegistry.setCreator(appMainNavigationUIComponentCreator, "part-replacement");
        commonUIComponentRegistry.setCreator(scheduleCenterComponentCreator, "schedule-center");
        // The asset settings creator covers every robot settings screen listed here, from name
        // change to reset and removal.
        commonUIComponentRegistry.setCreator(assetSettingsUIComponentCreator, "about-dock");
        commonUIComponentRegistry.setCreator(assetSettingsUIComponentCreator, "robot-settings-about-change-asset-name");
        commonUIComponentRegistry.setCreator(assetSettingsUIComponentCreator, "software-update");
        commonUIComponentRegistry.setCreator(assetSettingsUIComponentCreator, "robot-settings-wifi-settings");
        commonUIComponentRegistry.setCreator(assetSettingsUIComponentCreator, "robot-settings-wifi-details");
        commonUIComponentRegistry.setCreator(assetSettingsUIComponentCreator, "robot-settings-wifi-change");
        commonUIComponentRegistry.setCreator(assetSettingsUIComponentCreator, "robot-languages");
        commonUIComponentRegistry.setCreator(assetSettingsUIComponentCreator, "reboot-robot");
        commonUIComponentRegistry.setCreator(assetSettingsUIComponentCreator, "factory-reset-robot");
        commonUIComponentRegistry.setCreator(assetSettingsUIComponentCreator, "remove-robot");
        commonUIComponentRegistry.setCreator(assetSettingsUIComponentCreator, "charging-light-ring-setting");
        // Created late because it is used only by the generic identifiers that follow; one
        // instance serves them all.
        GenericComponentCreator genericComponentCreator = new GenericComponentCreator();

        commonUIComponentRegistry.setCreator(genericComponentCreator, "generic-form");
        commonUIComponentRegistry.setCreator(genericComponentCreator, "generic-info-screen");
        commonUIComponentRegistry.setCreator(genericComponentCreator, "generic-timeline");
        commonUIComponentRegistry.setCreator(genericComponentCreator, "dashboard-item-example");
        commonUIComponentRegistry.setCreator(genericComponentCreator, "generic-alert-dialog");
        commonUIComponentRegistry.setCreator(genericComponentCreator, "generic-option-menu");
        commonUIComponentRegistry.setCreator(genericComponentCreator, "generic-dashboard");
        commonUIComponentRegistry.setCreator(genericComponentCreator, "sojourn-generic-dashboard");
        commonUIComponentRegistry.setCreator(genericComponentCreator, "sojourn-generic-dashboard_store_tab");
        commonUIComponentRegistry.setCreator(everyTimeTeamingUIComponentCreator, "every-time-teaming");
        commonUIComponentRegistry.setCreator(mapAreaSelectionUIComponentCreator, "map-area-selection");
        // SolutionCenter adds its own creators to the same registry at this point in the sequence.
        SolutionCenter.Companion.registerComponentsWith(commonUIComponentRegistry);
        commonUIComponentRegistry.setCreator(smartCleanOverviewUIComponentCreator, "smart-clean-overview");
        commonUIComponentRegistry.setCreator(smartCleanDetailsUIComponentCreator, "smart-clean-details");
        commonUIComponentRegistry.setCreator(messMakerSurveyUIComponentCreator, "mess-maker-survey");
        commonUIComponentRegistry.setCreator(troubleshootingUIComponentCreator, "troubleshooting");
        commonUIComponentRegistry.setCreator(ownersGuideNavigationRowUIComponentCreator, "navigationrow-owners-guide");

        // One store creator instance serves all three store identifiers below.
        SojournStoreComponentCreator sojournStoreComponentCreator = new SojournStoreComponentCreator();
        commonUIComponentRegistry.setCreator(sojournStoreComponentCreator, "store-banner");
        commonUIComponentRegistry.setCreator(sojournStoreComponentCreator, "product-links-shelf");
        commonUIComponentRegistry.setCreator(sojournStoreComponentCreator, "accessories-card-view");

        commonUIComponentRegistry.setCreator(day1OnboardingComponentCreator, "day-1-onboarding");
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * Logs a detected policy violation to logcat.
     * @param policy The name of the policy that recorded the violation.
     * @param violation The captured violation.
     */
    private static void logViolation(String policy, Violation violation) {
        // Builds the message with the violation's full stack trace and writes it at verbose level
        // through android.util.Log directly, not through the app's own logger.
        final String message = String.format("%s policy violation detected: %s", policy, getStackTrace(violation));
        android.util.Log.v(TAG, message);
    }

    /**
     * Passes a VM policy violation to the given reporter.
     * @param vmViolationReporter The logger reporting function.
     * @param violation The captured violation under consideration.
     */
    private static void dispatchVmViolation(BiConsumer vmViolationReporter, Violation violation) {
        // The raw BiConsumer gets the label "VM" first and the violation second, matching the
        // argument order of logViolation.
        vmViolationReporter.accept("VM", violation);
    }

    /**
     * Passes a thread policy violation to the given reporter.
     * @param threadViolationReporter The logger reporting function.
     * @param violation The captured violation under consideration.
     */
    private static void dispatchThreadViolation(BiConsumer threadViolationReporter, Violation violation) {
        // Same as dispatchVmViolation but labelled "Thread".
        threadViolationReporter.accept("Thread", violation);
    }

    /**
     * Returns the printed stack trace of the given throwable, or its message if printing fails.
     * @param t Throwable.
     * @return the stack trace text.
     */
    private static String getStackTrace(final Throwable t) {
        // try-with-resources closes both writers; if writing the trace throws, the throwable's
        // message is returned instead, which may be null.
        String result = "";

        try (final StringWriter sw = new StringWriter();
             final PrintWriter pw = new PrintWriter(sw)) {
            t.printStackTrace(pw);
            result = sw.toString();
        } catch (Exception ignored) {
            result = t.getMessage();
        }

        return result;
    }

    private void setupStrictMode() {
    }

    /**
     * Starts as an empty reference, so get() returns null and removeFeedbackLayout has nothing to
     * remove on the first activity start; setupFeedbackLayout replaces it with each new overlay.
     */
    private WeakReference<RelativeLayout> mFeedbackTouchLayout = new WeakReference<RelativeLayout>(null);
}
