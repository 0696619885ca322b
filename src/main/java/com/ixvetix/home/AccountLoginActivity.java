/*
 * Drives the account sign-in screen. It embeds a Gigya plugin fragment whose screen set is chosen
 * from account-service settings and the stored country, then reacts to account and application
 * service updates until the user is sent onward. On each resume, initializeAccountSession does one
 * of three things: it asks the account service to initialize on a background thread, shows the
 * login fragment once the provider is initialized, or only waits. Login state, robot-account sync
 * status and asset readiness arrive through two subscriber callbacks, which are registered in
 * onStart and removed in onStop. A successful sync with ready assets leads either to the
 * robot-reassignment screen or to goToNextScreen, while a 15-second timer guards screen-set
 * loading.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.ui.plugin.GigyaPluginFragment;
import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.dialog.AlertDialogFragment;
import com.ixvetix.core.AccountLoginState;
import com.ixvetix.core.AccountService;
import com.ixvetix.core.AccountServiceState;
import com.ixvetix.core.AccountUIServiceCommand;
import com.ixvetix.core.AccountUIServiceData;
import com.ixvetix.core.AccountUIServiceDataCallback;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.ApplicationUIServiceDataCallback;
import com.ixvetix.core.ApplicationUIServiceState;
import com.ixvetix.core.FeedbackCategory;
import com.ixvetix.core.FeedbackGroup;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.RobotAccountSyncStatus;
import com.ixvetix.core.platform.account.GigyaHandler;
import com.ixvetix.core.platform.account.GigyaUtils;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.home.navigation.WebLinksHandler;
import com.ixvetix.home.util.ClickLinkMovementMethod;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.util.IRobotPrefs_;
import com.ixvetix.home.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;

public class AccountLoginActivity extends BaseFragmentActivity {

    private static final String LOG_TAG = "AccountLoginActivity";

    /**
     * showGigyaLoginFragment picks one of these five IDs. The plain one is the fallback when
     * multi-account support is off, the stored country is not the US one and no opt-in is
     * required.
     */
    private static final String SCREEN_SET_ID_REGISTRATION_LOGIN_OPT_IN = "iRobot-R-Android-RegistrationLogin-noCountry-OI";
    private static final String SCREEN_SET_ID_REGISTRATION_LOGIN        = "iRobot-R-Android-RegistrationLogin-noCountry";
    private static final String SCREEN_SET_ID_REGISTRATION_LOGIN_MULTI_OPT_IN = "iRobot-R-MultiAccount-Android-RegistrationLogin-noCountry-OI";
    private static final String SCREEN_SET_ID_REGISTRATION_LOGIN_MULTI        = "iRobot-R-MultiAccount-Android-RegistrationLogin-noCountry";
    private static final String SCREEN_SET_ID_REGISTRATION_LOGIN_AUTO_OPT_IN = "iRobot-R-Android-RegistrationLogin-AutoOI";

    /**
     * The same tag is used to add the plugin fragment and, in onCreate, to find and remove a
     * restored copy.
     */
    private static final String FRAGMENT_TAG = "Gigya login fragment";

    private final IRobotApplication mApp = IRobotApplication_.getInstance();

    private static final String SHOULD_LOGIN_GO_TO_CLEAN_SCREEN_EXTRA = "shouldLoginGoToCleanScreen";
    private static final String SHOULD_START_WITH_REGISTER_SCREEN_EXTRA = "shouldStartWithRegisterScreen";
    private static final String SHOULD_ALLOW_BACK_PRESSED_EXTRA = "shouldAllowBackPressed";

    /**
     * These defaults match the getBooleanExtra defaults in onCreate. An intent without extras
     * therefore goes home after login, starts on the login screen and ignores the back button.
     */
    private boolean mShouldLoginGoToCleanScreen = true;
    private boolean mShouldStartWithRegisterScreen = false;

    private boolean mShouldAllowBackPressed = false;
    private AccountService mAccountService;
    private ApplicationUIService mApplicationService;

    private GigyaPluginFragment<GigyaAccount> mPluginFragment;

    /**
     * Set by onFragmentHidden and consumed by the next finish() call, which then returns without
     * finishing. showGigyaLoginFragment clears it so a stale flag cannot swallow a later finish.
     */
    private boolean mSuppressNearestFinish = false;
    /**
     * Kept across onFragmentFinished calls. A first finish from the register screen counts once as
     * registration, and a later finish from the verify-new-email screen counts as account
     * creation.
     */
    private boolean mRegistrationFlowWasFinished = false;

    private IRobotPrefs_ mAppPrefs;

    /**
     * Logged as "15s" in onScreenSetTimeout through integer division by 1000.
     */
    private static final int LOAD_SCREENSET_TIMEOUT_MS = 15000;

    private ProgressBar mLoading;
    private ImageButton mHeaderHelpIcon;

    /**
     * The Handler binds to the looper of the thread constructing the activity, so the timeout runs
     * there. The runnable is a single field instance so removeCallbacks cancels exactly the posted
     * one.
     */
    private final Handler mScreenSetTimeoutHandler = new Handler();
    private final Runnable mScreenSetTimeoutRunnable = this::onScreenSetTimeout;

    /**
     * Creates intent for Account registration.
     *
     * @param context                    any context that can handle the intent.
     * @param shouldLoginGoToCleanScreen if true, user will be sent to the Home screen
     *                                   when account linking is finished. if false, user
     *                                   will be returned to previous screen when this
     *                                   activity finishes.
     * @return the intent.
     */
    public static Intent getRegisterIntent(Context context,
                                           boolean shouldLoginGoToCleanScreen) {
        // Same as the login intent except that the plugin opens on the register screen instead of
        // the login screen.
        Intent intent = new Intent(context, AccountLoginActivity.class);
        intent.putExtra(SHOULD_LOGIN_GO_TO_CLEAN_SCREEN_EXTRA, shouldLoginGoToCleanScreen);
        intent.putExtra(SHOULD_START_WITH_REGISTER_SCREEN_EXTRA, true);

        return intent;
    }

    /**
     * @param context                    any context that can handle the intent.
     * @param shouldLoginGoToCleanScreen if true, user will be sent to the Home screen
     *                                   when account linking is finished. if false, user
     *                                   will be returned to previous screen when this
     *                                   activity finishes.
     * @return the intent.
     */
    public static Intent getLoginIntent(Context context,
                                        boolean shouldLoginGoToCleanScreen) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        intent.putExtra(SHOULD_LOGIN_GO_TO_CLEAN_SCREEN_EXTRA, shouldLoginGoToCleanScreen);
        intent.putExtra(SHOULD_START_WITH_REGISTER_SCREEN_EXTRA, false);

        return intent;
    }

    /**
     * @param context                    any context that can handle the intent.
     * @param shouldLoginGoToCleanScreen if true, user will be sent to the Home screen
     *                                   when account linking is finished. if false, user
     *                                   will be returned to previous screen when this
     *                                   activity finishes.
     * @param shouldAllowBackPressed     if true, the back button may leave this screen.
     * @return the intent.
     */
    public static Intent getLoginIntent(Context context,
                                        boolean shouldLoginGoToCleanScreen,
                                        boolean shouldAllowBackPressed) {
        // Reuses the two-argument variant, so the start screen is the login screen and only the
        // back-press extra is added.
        Intent intent = getLoginIntent(context, shouldLoginGoToCleanScreen);
        intent.putExtra(SHOULD_ALLOW_BACK_PRESSED_EXTRA, shouldAllowBackPressed);
        return intent;
    }

    @Override
    public boolean getRequiresAssetContent() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager can restore the old plugin fragment while
        // mPluginFragment is null in the new instance. Removing it synchronously with commitNow
        // keeps showGigyaLoginFragment from adding a second fragment under the same tag.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            Log.d(LOG_TAG, "Remove login fragment");
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitNow();
        }

        RegistryService registryService = RegistryService.getInstance();
        mApplicationService = registryService.getApplicationUIService();
        mAccountService = registryService.getAccountService();

        mAppPrefs = new IRobotPrefs_(this);

        // Missing extras fall back to: go to clean screen true, start with register false, allow
        // back false.
        mShouldLoginGoToCleanScreen = getIntent().getBooleanExtra(SHOULD_LOGIN_GO_TO_CLEAN_SCREEN_EXTRA, true);
        mShouldStartWithRegisterScreen = getIntent().getBooleanExtra(SHOULD_START_WITH_REGISTER_SCREEN_EXTRA, false);
        mShouldAllowBackPressed = getIntent().getBooleanExtra(SHOULD_ALLOW_BACK_PRESSED_EXTRA, false);

        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays while
        // credentials are entered.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_gigya_web_view);
        mLoading = (ProgressBar) findViewById(R.id.loading);
        mHeaderHelpIcon = (ImageButton) findViewById(R.id.headerHelpIcon);
        // init must run after the views are looked up because it sets a listener on
        // mHeaderHelpIcon.
        init();
    }

    private void init() {
        setHeaderTitle(R.string.accounts_my_account);
        mHeaderHelpIcon.setOnClickListener(view -> onHelpClicked());
        // The return value is ignored. With a valid session, the hide inside is a no-op here
        // because mPluginFragment is still null, so only the spinner and the session query take
        // effect.
        handleUserLoggedIn();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Service updates reach this activity only between onStart and onStop, since both
        // subscribers are removed again in onStop.
        mApplicationService.registerUISubscriber(mApplicationServiceCallback);
        mAccountService.registerUISubscriber(mAccountServiceCallback);

    }

    @Override
    protected void onStop() {
        super.onStop();
        mApplicationService.unregisterSubscriber(mApplicationServiceCallback);
        mAccountService.unregisterSubscriber(mAccountServiceCallback);

        // Dismissal allows state loss because onStop can run after instance state has been saved.
        if (alertDialogFragment != null) {
            alertDialogFragment.dismissAllowingStateLoss();
            alertDialogFragment = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen retries initialization.
        // showGigyaLoginFragment returns early if a plugin fragment already exists.
        this.initializeAccountSession();
    }

    @Override
    public void onBackPressed() {
        // Without the extra, back presses are swallowed completely.
        if (mShouldAllowBackPressed) {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("MissingSuperCall")
    @Override
    public void finish() {
        // The suppression is one-shot: a single skipped finish resets the flag, so the following
        // finish proceeds normally.
        if (mSuppressNearestFinish) {
            mSuppressNearestFinish = false; // reset suppression.
            return;
        }

        super.finish();
    }

    private void onHelpClicked() {
        BugReportActivity_.intent(AccountLoginActivity.this)
                .defaultFeedbackGroup(FeedbackGroup.AppIssue)
                .defaultFeedbackCategory(FeedbackCategory.AppIssueCannotLogin)
                .start();
    }

    private void showGigyaLoginFragment() {
        mSuppressNearestFinish = false;

        // Returns before creating anything when transactions cannot be committed now; only the
        // suppression flag has been cleared at that point.
        if (!canCommitFragmentsAndDialogs()) {
            return;
        }

        // A non-null fragment is already shown or loading. onScreenSetTimeout nulls it so a retry
        // can build a fresh one.
        if (mPluginFragment != null) {
            return;
        }

        AccountService accountService = RegistryService.getInstance().getAccountService();

        // The naming of these IDs might seem odd, but these are the real screen set values.
        String screenSetId = SCREEN_SET_ID_REGISTRATION_LOGIN;
        // Multi-account support picks between the two multi-account sets by the opt-in flag.
        // Otherwise a stored country equal to Locale.US's "US" picks the auto-opt-in set
        // regardless of opt-in, and any other country uses the opt-in set or the plain one.
        // Example: single-account, stored "DE", opt-in required gives the opt-in set.
        if (accountService.requiresMultiAccountSupport()) {
            screenSetId = accountService.requiresOptInUnchecked() ?
                    SCREEN_SET_ID_REGISTRATION_LOGIN_MULTI_OPT_IN :
                    SCREEN_SET_ID_REGISTRATION_LOGIN_MULTI;
        } else {
            if (Locale.US.getCountry().equals(LocaleUtils.getStoredCountry())) {
                screenSetId = SCREEN_SET_ID_REGISTRATION_LOGIN_AUTO_OPT_IN;
            } else if (accountService.requiresOptInUnchecked()) {
                screenSetId = SCREEN_SET_ID_REGISTRATION_LOGIN_OPT_IN;
            }
        }

        String startScreen = mShouldStartWithRegisterScreen ?
                "gigya-register-screen" : "gigya-login-screen";

        // Registration tracking is reset for each new fragment so a previous flow cannot mark this
        // one as finished.
        mRegistrationFlowWasFinished = false;
        mPluginFragment = GigyaUtils.createGigyaPluginFragment(
                AccountLoginActivity.this, screenSetId, startScreen,
                new GigyaUtils.GigyaPluginFragmentCallback() {
                    @Override
                    public void onFragmentFinished(String lastSeenScreen, int errorCode) {
                        Log.e(LOG_TAG, "onFragmentFinished: errorCode: " + errorCode);

                        boolean hasValidatedNewEmail = false;
                        boolean isRegistrationFinish = false;

                        // Trace: a first finish from "gigya-register-screen" sets both flags true.
                        // A later finish from "gigya-verify-new-email" sets hasValidatedNewEmail.
                        // A first finish from any other screen leaves the flow flag false.
                        if (mRegistrationFlowWasFinished) {
                            hasValidatedNewEmail = "gigya-verify-new-email".equalsIgnoreCase(lastSeenScreen);
                        } else {
                            mRegistrationFlowWasFinished = "gigya-register-screen".equalsIgnoreCase(lastSeenScreen);
                            isRegistrationFinish = mRegistrationFlowWasFinished;
                        }

                        // A non-zero errorCode changes only the tracking above. On success the
                        // plugin is hidden behind the spinner while account-service updates take
                        // over, unless the finish came from the forgot-password screen.
                        if (errorCode == 0) {
                            if (!"gigya-forgot-password-screen".equalsIgnoreCase(lastSeenScreen)) {
                                showLoadingSpinner(true);
                                showGigyaFragment(false);
                            } // Else continue to show login screen

                            if (isRegistrationFinish || hasValidatedNewEmail) {
                                AnalyticsSubsystem.getInstance().trackEvent("account created");
                            }
                        }
                    }

                    @Override
                    public void onFragmentError(int errorCode) {
                        Log.e(LOG_TAG, "onFragmentError: errorCode: " + errorCode);
                        AnalyticsSubsystem.getInstance().trackEvent("login plugin load failed");

                        // The timeout is cancelled so the error handling here is not followed by
                        // the timeout dialog 15 s later.
                        mScreenSetTimeoutHandler.removeCallbacks(mScreenSetTimeoutRunnable);
                        showLoadingSpinner(false);
                        showHeaderHelpIcon();

                        // Error code 400106 or no network shows the no-internet dialog. Other
                        // codes only hide the spinner and reveal the help icon.
                        if (errorCode == 400106 || !IRUtils.isDeviceConnectedToAnyNetwork()) {
                            Log.e(LOG_TAG, "onFragmentError: No internet connection detected!");
                            showLoginErrorDialog(R.string.no_internet_detected_try_again, R.string.ok, (dialog, which) -> {
                                // Just dismiss
                            }, false);
                        }
                    }

                    @Override
                    public void onFragmentHidden(String lastSeenScreen) {
                        Log.d(LOG_TAG, "onFragmentHidden: reason: " + lastSeenScreen);
                        // Arms suppression so that the next finish() call is ignored and the
                        // activity stays open.
                        mSuppressNearestFinish = true;
                    }

                    @Override
                    public void onFragmentLoaded() {
                        // Loading in time cancels the timer, so the timeout dialog never appears.
                        mScreenSetTimeoutHandler.removeCallbacks(mScreenSetTimeoutRunnable);
                    }
                });

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentContainer, mPluginFragment, FRAGMENT_TAG)
                .commit();
        getSupportFragmentManager().executePendingTransactions();

        // Posted after the add is executed. If neither onFragmentLoaded nor onFragmentError
        // arrives within 15000 ms, onScreenSetTimeout runs.
        mScreenSetTimeoutHandler.postDelayed(mScreenSetTimeoutRunnable, LOAD_SCREENSET_TIMEOUT_MS);
    }

    private void onScreenSetTimeout() {
        if (!canCommitFragmentsAndDialogs()) {
            return;
        }

        Log.e(LOG_TAG, "onScreenSetTimeout: Failed to load Gigya fragment after "
                + LOAD_SCREENSET_TIMEOUT_MS / 1000 + "s!");
        // The message is formatted with the status endpoint string, and Linkify turns its web URLs
        // into clickable spans.
        String message = StringUtils.formatRes(this, getString(R.string.check_irobot_status_message),
                R.string.irobot_status_endpoint);
        SpannableString s = new SpannableString(message);
        Linkify.addLinks(s, Linkify.WEB_URLS);
        // Pressing OK reruns initializeAccountSession. That can build a new plugin fragment
        // because mPluginFragment is set to null just below.
        showLoginErrorDialog(s, R.string.ok, (dialog, which) -> initializeAccountSession(), true);

        // The fragment is detached and the field nulled so that the next showGigyaLoginFragment
        // call does not return early.
        getSupportFragmentManager()
                .beginTransaction()
                .detach(mPluginFragment)
                .commit();
        getSupportFragmentManager().executePendingTransactions();
        mPluginFragment = null;
    }

    private void showLoginErrorDialog(int titleId, int buttonId, DialogInterface.OnClickListener onClickListener, boolean showHelp) {
        showLoginErrorDialog(getString(titleId), buttonId, onClickListener, showHelp);
    }

    private void showLoginErrorDialog(CharSequence title, int buttonId,
                                      DialogInterface.OnClickListener onClickListener, boolean showHelp) {

        if (!canCommitFragmentsAndDialogs()) {
            return;
        }

        // Only one dialog exists at a time; any earlier one is dismissed before the new one is
        // shown.
        if (alertDialogFragment != null) {
            alertDialogFragment.dismiss();
        }

        // A "help" link is added only when showHelp is true, and it opens the bug report screen
        // like the header icon.
        Pair<String, DialogInterface.OnClickListener> linkToSend = showHelp ?
                new Pair<>(getString(R.string.help), (dialog, which) -> onHelpClicked()) : null;

        alertDialogFragment = AlertDialogFragment.newInstance(null, title, null,
                new Pair<>(getString(buttonId), onClickListener),
                null, linkToSend);

        // The dialog is not cancelable, so the user must press its button to leave it.
        alertDialogFragment.setCancelable(false);
        // showNow commits synchronously, so getDialog() on the next statement returns the created
        // dialog. Links in its message then open in WebViewActivity.
        alertDialogFragment.showNow(getSupportFragmentManager(), "alertDialogFragment");

        ((TextView) alertDialogFragment.getDialog().findViewById(android.R.id.message)).setMovementMethod(new ClickLinkMovementMethod(url -> {
            startActivity(WebViewActivity.createIntent(AccountLoginActivity.this, url, ""));
        }));
    }

    private void showHeaderHelpIcon() {
        // Views are not touched once the activity is finishing or destroyed. The same guard is
        // used in showLoadingSpinner.
        if (!isFinishing() && !isDestroyed()) {
            mHeaderHelpIcon.setVisibility(View.VISIBLE);
        }
    }

    private void initializeAccountSession() {
        AccountService accountService = RegistryService.getInstance().getAccountService();
        // If the provider needs initialization, the spinner is shown and the Initialize command is
        // sent through AsyncTask's executor, off the main thread. An initialized provider shows
        // the login fragment. Otherwise initialization is in progress, and only the service
        // callbacks move things on.
        if (accountService.isAccountProviderShouldBeInitialized()) {
            showLoadingSpinner(true);
            AsyncTask.execute(() -> accountService.sendCommand(AccountUIServiceCommand.Initialize, null));
        } else if (accountService.isAccountProviderInitialized()) {
            this.showGigyaLoginFragment();
        } else {
            Log.d(LOG_TAG, "Account provider initialization in progress");
        }
    }

    private void showLoadingSpinner(boolean shouldShow) {
        if (!isFinishing() && !isDestroyed()) {
            mLoading.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected boolean attachScreenshotToBugReport() {
        return IRUtils.isDebugBuild();
    }

    private final AccountUIServiceDataCallback mAccountServiceCallback = new AccountUIServiceDataCallback() {
        @Override
        public void onAccountUIServiceDataChanged(AccountUIServiceData serviceData) {

            // Every state in the batch is handled in order, so one update can trigger several
            // handlers.
            ArrayList<AccountServiceState> changeList = serviceData.getStateChangelist();
            Log.d(LOG_TAG, "Account change list: " + changeList.toString());

            for (AccountServiceState state : changeList) {
                switch (state) {
                    case RobotAccountSyncStatusChanged:
                        onRobotSyncStatusChanged(serviceData);
                        break;

                    case LoginState:
                        onLoginStateChanged(serviceData.getLoginState());
                        break;

                    // Both failures lead to the same retry dialog.
                    case AccountInfoRefreshedFailed:
                    case ServiceDiscoveryFailed:
                        showAccountLoginErrorDialog();
                        break;
                }
            }
        }
    };

    private final ApplicationUIServiceDataCallback mApplicationServiceCallback = new ApplicationUIServiceDataCallback() {
        @Override
        public void onApplicationUIServiceDataChanged(ApplicationUIServiceData serviceData) {
            // The update must report asset readiness, the assets must be ready and the latest sync
            // status must be Succeeded. The account callback does not act on Succeeded itself, so
            // this is the only route to onRobotAccountSyncStatusSucceeded.
            if (serviceData.getStateChangelist().contains(ApplicationUIServiceState.UpdateAssetsReadyStatus) &&
                    serviceData.areAssetsReady()) {
                if (mAccountService.getServiceData().getCurrentRobotAccountSyncStatus() == RobotAccountSyncStatus.Succeeded) {
                    onRobotAccountSyncStatusSucceeded(mAccountService.getServiceData().getRobotsToRemove());
                }
            }
        }
    };

    private void goToNextScreen() {
        showLoadingSpinner(false);

        // If openDynamicURL returns false, control falls through to the normal next-screen choice.
        if (mApp.getDynamicURL() != null) {
            // A pending dynamic URL takes precedence over the regular next screen.
            WebLinksHandler webLinksHandler = new WebLinksHandler(this, "", new HashMap<>());
            if (webLinksHandler.openDynamicURL(mApp.getDynamicURL())) {
                setResult(Activity.RESULT_OK);
                finish();
                return;
            }
        }

        // Going to the clean screen opens the home screen without finishing here. Otherwise
        // RESULT_OK is set and finish() is called, which a pending suppression from
        // onFragmentHidden would swallow.
        if (mShouldLoginGoToCleanScreen) {
            IRUtils.showHomeScreenForCurrentAsset(this);
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void onLoginStateChanged(AccountLoginState newState) {
        switch (newState) {
            // LoggedIn only stores onboarding, language and shared-session state. Navigation waits
            // for sync success and asset readiness in the application callback.
            case LoggedIn:
                IRUtils.setOnboardingCompleted(mAppPrefs);
                mApp.restoreAppLanguageFromPreferences();
                GigyaUtils.setSharedSessionCredentials(GigyaHandler.getInstance().getSessionInfo());
                break;
            case LoggedOut:
                // Shows the plugin, or does nothing if one already exists, and hides the spinner
                // left by initialization or a finished plugin.
                this.showGigyaLoginFragment();
                showLoadingSpinner(false);
                break;
            default:
                break;
        }
    }


    private void onRobotSyncStatusChanged(AccountUIServiceData serviceData) {
        Log.d(LOG_TAG, "RobotAccountSync State: " + serviceData.getCurrentRobotAccountSyncStatus());

        switch (serviceData.getCurrentRobotAccountSyncStatus()) {
            case WaitingOnUserConfirmation:
                boolean hasConflictRobots = true;

                Log.d(LOG_TAG, String.format("Has conflicted robots %s, Conflicted robots: %s, numConflicted accounts: %s",
                        hasConflictRobots,
                        serviceData.getConflictedRobots(),
                        serviceData.getNumberOfConflictingAccounts()));

                // The reassignment screen gets the conflicting-account count and an empty
                // lost-robots list, and this activity stays underneath it.
                startActivity(new Intent(this, RobotsFollowAccountsActivity.class)
                        .putExtra("hasConflictedRobots", hasConflictRobots)
                        .putExtra("numConflictingOwners", serviceData.getNumberOfConflictingAccounts())
                        .putStringArrayListExtra("lostRobots", new ArrayList<>()));
                break;
            case Failed:
                showAccountLoginErrorDialog();
                break;
            default:
                break;
        }
    }

    private void onRobotAccountSyncStatusSucceeded(final ArrayList<PMIAssetInfo> robotsToRemove) {
        // A non-empty list is serialized with asJson into the lostRobots extra, so two assets give
        // two JSON strings. An empty list goes straight to goToNextScreen.
        if (robotsToRemove.size() > 0) {
            Log.d(LOG_TAG, "Robots to Remove: " + robotsToRemove);
            ArrayList<String> lostRobots = new ArrayList<>();
            for (PMIAssetInfo assetInfo : robotsToRemove) {
                lostRobots.add(assetInfo.asJson());
            }

            startActivity(new Intent(this, RobotsFollowAccountsActivity.class)
                    .putStringArrayListExtra("lostRobots", lostRobots));
        } else {
            goToNextScreen();
        }
    }

    private void showAccountLoginErrorDialog() {
        // Restores the plugin if it exists, shows the retry dialog, hides the spinner and reveals
        // the help icon.
        this.showGigyaFragment(true);
        this.showLoginErrorDialog(R.string.login_cloud_unavailable, R.string.retry,
                (dialog, which) -> initializeAccountSession(), false);
        showLoadingSpinner(false);
        showHeaderHelpIcon();
    }

    private boolean handleUserLoggedIn() {
        AccountService accountService = RegistryService.getInstance().getAccountService();
        // Without a valid session nothing changes, and the usual path through onResume shows the
        // login fragment.
        if (!accountService.isAccountProviderSessionValid()) {
            return false;
        }

        // A valid session already exists: hide the login UI and query the session state.
        Log.w(LOG_TAG, "User is logged in, but login screen is shown!");
        this.showGigyaFragment(false);
        showLoadingSpinner(true);

        // Returns true after starting the query, with the spinner left visible for later state
        // changes or errors to hide.
        GigyaHandler.getInstance().querySessionState();

        return true;
    }

    /**
     * Does nothing when there is no fragment or the visibility already matches. Executing the
     * transaction immediately lets the next call's isVisible and isHidden checks see the new
     * state.
     */
    private void showGigyaFragment(boolean shouldShow) {
        if (mPluginFragment != null) {
            if (shouldShow && mPluginFragment.isVisible()) {
                return;
            }

            if (!shouldShow && mPluginFragment.isHidden()) {
                return;
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (shouldShow) {
                transaction.show(mPluginFragment);
            } else {
                transaction.hide(mPluginFragment);
            }
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();
        }
    }
}
