/*
 * Runs the on-demand software update screens for one asset in a single container, switching
 * between the check, available, in-progress, succeeded and failed fragments as their listener
 * callbacks fire. The starting state lives in fields filled from intent extras (asset id, entry
 * and path types, OTA status, firmware track, skip flag), and init picks the first screen from the
 * OTA status. Every screen change goes through showFragment, which posts to the main thread and
 * records the current fragment and title that back handling and the help icon read. Leaving the
 * flow goes through startNextActivity, which sends provisioning paths to customer registration and
 * other paths to the asset's home screen.
 */
package com.ixvetix.home;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.OnDemandOTAEntryType;
import com.ixvetix.core.OnDemandOTAPathType;
import com.ixvetix.core.OnDemandOTAStatus;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.home.fragments.SoftwareUpdateAvailableFragment;
import com.ixvetix.home.fragments.SoftwareUpdateAvailableFragment_;
import com.ixvetix.home.fragments.SoftwareUpdateCheckFragment;
import com.ixvetix.home.fragments.SoftwareUpdateCheckFragment_;
import com.ixvetix.home.fragments.SoftwareUpdateFailedFragment;
import com.ixvetix.home.fragments.SoftwareUpdateFailedFragment_;
import com.ixvetix.home.fragments.SoftwareUpdateInProgressFragment;
import com.ixvetix.home.fragments.SoftwareUpdateInProgressFragment_;
import com.ixvetix.home.fragments.SoftwareUpdateSucceededFragment;
import com.ixvetix.home.fragments.SoftwareUpdateSucceededFragment_;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.util.RobotErrorHelpContentHelper;
import com.ixvetix.home.util.RobotErrorHelpContentHelper_;

public class OnDemandOtaActivity extends BaseFragmentActivity implements SoftwareUpdateCheckFragment.OnUpdateCheckListener,
        SoftwareUpdateAvailableFragment.OnUpdateAvailableListener,
        SoftwareUpdateInProgressFragment.OnUpdateInProgressListener,
        SoftwareUpdateSucceededFragment.OnUpdateSucceededListener,
        SoftwareUpdateFailedFragment.OnUpdateFailedListener {

    private static final String LOG_TAG = OnDemandOtaActivity.class.getSimpleName();


    IRobotApplication mApp;

    String assetId;

    /**
     * These defaults apply when the launching intent lacks the matching extra; the subclass's
     * extra injection overwrites them before init runs.
     */
    OnDemandOTAEntryType entryType = OnDemandOTAEntryType.RequestOnDemandOTA;

    OnDemandOTAPathType pathType = OnDemandOTAPathType.None;

    OnDemandOTAStatus otaStatus = OnDemandOTAStatus.None;

    String firmwareTrack = "";

    /**
     * When true and the status falls to the default branch, init skips the check screen and goes
     * straight to the available screen.
     */
    boolean skipSoftwareUpdateCheck = false;

    TextView headerTitle;

    ImageButton headerHelpIcon;

    /**
     * The last fragment handed to the container, and its header title, are set together in
     * showFragment's posted runnable; both stay null until the first screen is shown.
     */
    private Fragment mCurrentFragment;
    private String mCurrentTitle;

    private RobotErrorHelpContentHelper mHelpContentHelper;

    public OnDemandOtaActivity() {
        super();
        mCurrentFragment = null;
        mCurrentTitle = null;
        // Obtained in the constructor so it exists before init pre-caches help URLs and before any
        // help click.
        mHelpContentHelper = RobotErrorHelpContentHelper_.getInstance_(this);
    }

    /**
     * Needs the header views bound and the extras injected, because showFragment writes to
     * headerTitle and headerHelpIcon; it returns early without showing any screen when
     * isAssetDataMissing reports true.
     */
    protected void init() {
        if (isAssetDataMissing()) return;

        Log.d(LOG_TAG, "init with OnDemandOTAStatus: " + otaStatus);

        // Based on current OTA status show an appropriate (error) message
        switch (otaStatus) {
            // A resumed in-progress update keeps the entry type from the extras, whereas
            // startUpdate always passes RequestOnDemandOTA.
            case InProgress:
                showUpdateInProgressFragment(entryType);
                break;
            case ProcessError:
                updateFailed();
                break;
            case Success:
                updateSucceeded();
                break;
            // Covers None and every other status; for example, a None status with
            // skipSoftwareUpdateCheck false registers the asset with the Assembler when PMI asset
            // info is found, then shows the check screen.
            default:
                if(skipSoftwareUpdateCheck) {
                    // On an OnDemandOtaActivity_ instance this call goes through its override,
                    // which runs the base method on the UI thread.
                    isUpdateAvailable(true);
                }
                else {
                    final PMIAssetInfo pmiAssetInfo = IRUtils.getPMIAssetInfo(assetId);
                    if (pmiAssetInfo != null) {
                        Assembler.getInstance().initializeAsset(IRUtils.getLegacyAssetInfo(pmiAssetInfo));
                    }
                    showCheckForUpdateFragment();
                }
                break;
        }

        // Pre-cache knowledge base URLs
        PMIAssetInfo assetInfo = PMIApplicationService.getInstance().getAsset(assetId).getAssetInfo();
        // Runs after the switch whichever screen was chosen, so help links for the asset's SKU can
        // be fetched before the help icon is tapped.
        mHelpContentHelper.retrieveHelpUrlsAsync(assetInfo.getSku());
    }

    @Override
    protected void onResume() {
        // Passes the stored fragment and title back through showFragment, whose runnable skips a
        // null fragment or one equal to mCurrentFragment.
        super.onResume();

        // Redisplay the active fragment, if needed
        showFragment(mCurrentFragment, mCurrentTitle);
    }

    @Override
    public void onBackPressed() {
        // Back is honoured only on the check and available screens and only outside provisioning;
        // in every other case the press is swallowed, so an in-progress or result screen cannot be
        // left this way.
        boolean isCheckOrAvailable = mCurrentFragment instanceof SoftwareUpdateCheckFragment ||
                                     mCurrentFragment instanceof SoftwareUpdateAvailableFragment;
        if (pathType != OnDemandOTAPathType.Provisioning && isCheckOrAvailable)
            super.onBackPressed();
    }

    @Override
    public void isUpdateAvailable(boolean available) {
        if (available) {
            showFragment(SoftwareUpdateAvailableFragment_.builder()
                            .assetId(assetId)
                            .pathType(pathType)
                            .build(),
                    getString(R.string.new_software_available_now,
                            IRUtils.getAssetName(assetId)));
        }
        else {
            // No update means leaving the flow at once, to registration when provisioning or to
            // the home screen otherwise.
            startNextActivity();
        }
    }

    @Override
   public void startUpdate() {
        showUpdateInProgressFragment(OnDemandOTAEntryType.RequestOnDemandOTA);
    }

    @Override
    public void updateLater(boolean hideFragment) {
        // Clearing pathType first makes startNextActivity take the home-screen branch, so a
        // provisioning flow that calls updateLater(true) lands on the home screen, not on customer
        // registration.
        if (hideFragment) {
            pathType = OnDemandOTAPathType.None;
            try {
                if (mCurrentFragment != null) {
                    // The current fragment is hidden synchronously with commitNow before the next
                    // activity is started.
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.hide(mCurrentFragment);
                    transaction.commitNow();
                }
            } catch (Exception e) {}
        }
        startNextActivity();
    }

    @Override
    public void updateLater() {
        updateLater(false);
    }

    @Override
    public void updateSucceeded() {
        // If called during the provisioning flow then continue with next activity
        if (pathType == OnDemandOTAPathType.Provisioning)
            startNextActivity();
        else {
            // Outside provisioning, the succeeded screen titled with the asset's name is shown
            // instead of leaving the activity.
            showFragment(SoftwareUpdateSucceededFragment_.builder().assetId(assetId).build(),
                            getString(R.string.software_has_updated,
                            IRUtils.getAssetName(assetId)));
        }
    }

    @Override
    public void updateFailed() {
        showFragment(SoftwareUpdateFailedFragment_.builder().assetId(assetId).build(),
                        getString(R.string.software_update_error));
    }

    @Override
    public void updateFinished() {
        startNextActivity();
    }

    protected void headerHelpIconClicked() {
        // Each of the three screens that show the help icon logs its own analytics event; other
        // fragments log none.
        if (mCurrentFragment instanceof SoftwareUpdateAvailableFragment) {
            AnalyticsSubsystem.getInstance().trackAssetEvent(
                    "on-demand ota available help button pressed", assetId);
        }
        else if (mCurrentFragment instanceof SoftwareUpdateInProgressFragment) {
            AnalyticsSubsystem.getInstance().trackAssetEvent(
                    "on-demand ota in progress help button pressed", assetId);
        }
        else if (mCurrentFragment instanceof SoftwareUpdateFailedFragment) {
            AnalyticsSubsystem.getInstance().trackAssetEvent(
                    "on-demand ota failed help button pressed", assetId);
        }

        // The failed screen opens troubleshooting help; every other screen opens the provisioning
        // OTA help.
        String helpKey = (mCurrentFragment instanceof SoftwareUpdateFailedFragment) ?
                "ota_somethingwrong" : "provisioning_ota";

        boolean result = mHelpContentHelper.openHelpContent(helpKey, R.string.online_help);
        // When openHelpContent reports false, a dialog with only an OK button tells the user the
        // web content is unavailable.
        if (!result) {
            new AlertDialog.Builder(this)
                .setMessage(R.string.web_content_unavailable)
                .setPositiveButton(R.string.ok, null)
                .show();
        }
    }

    private void showFragment(final Fragment fragment, final String title) {
        // Nothing is posted once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            // Posting keeps every swap on the main thread and defers it past the current callback,
            // so mCurrentFragment changes when the runnable runs, not when showFragment returns.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    // Skips a null fragment and the fragment already current, so repeated calls
                    // with the same instance do not replace it again.
                    if (fragment != null && !fragment.equals(mCurrentFragment)) {

                        Log.d(LOG_TAG, String.format("showFragment: %s with arguments %s",
                                fragment.getClass().getSimpleName(), fragment.getArguments()));

                        mCurrentFragment = fragment;
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.mainContainer, fragment);
                        // Allowing state loss lets the swap go through even after the activity
                        // state has been saved.
                        transaction.commitNowAllowingStateLoss();

                        mCurrentTitle = title;
                        headerTitle.setText(title);

                        // Help icon is shown only on the available, in-progress and failed screens
                        boolean isVisible = mCurrentFragment instanceof SoftwareUpdateAvailableFragment ||
                                mCurrentFragment instanceof SoftwareUpdateInProgressFragment ||
                                mCurrentFragment instanceof SoftwareUpdateFailedFragment;
                        // INVISIBLE keeps the icon's layout space, so the header does not shift
                        // between screens.
                        headerHelpIcon.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The destination depends only on pathType; the analytics event is logged on the provisioning
     * branch alone.
     */
    private void startNextActivity() {
        if (pathType == OnDemandOTAPathType.Provisioning) {
            // Provisioning
            CustomerRegistrationActivity_.intent(this)
                    .assetId(assetId)
                    .start();
            AnalyticsSubsystem.getInstance().trackAssetEvent("on-demand ota setup complete viewed", assetId);

        } else {
            // On demand ota
            IRUtils.showHomeScreenForCurrentAsset(this);
        }
    }

    /**
     * Passes the path type and firmware track from the extras along with the caller's entry type.
     */
    private void showUpdateInProgressFragment(OnDemandOTAEntryType entryType) {
        showFragment(SoftwareUpdateInProgressFragment_.builder()
                        .assetId(assetId)
                        .entryType(entryType)
                        .pathType(pathType)
                        .firmwareTrack(firmwareTrack)
                        .build(),
                    getString(R.string.sotware_update_in_progress));
    }

    /**
     * The check screen receives only the asset id; its answer comes back through
     * isUpdateAvailable.
     */
    private void showCheckForUpdateFragment() {
        showFragment(SoftwareUpdateCheckFragment_.builder()
                        .assetId(assetId)
                        .build(),
                getString(R.string.checking_for_software_update));
    }
}
