/*
 * Lets the user file a bug report by choosing a robot, a feedback group and a category, writing a
 * description and optionally attaching a screenshot. Pressing submit shows a progress dialog and
 * starts a three-step network diagnostic over the event bus: internet connectivity, then the MQTT
 * port, then discovery. Each step starts only when the previous one reports Success or Failure.
 * When discovery ends, or a 60 second timeout fires, the report is built on a background thread
 * and sent to the application UI service. The service answers through the application callback,
 * which closes the dialog and shows an alert. While the screen is open, log stream lines and asset
 * connection state are collected to add to the report and to the status panel.
 */
package com.ixvetix.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvetix.common.logging.IRobotLogger;
import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.ApplicationUIServiceCommand;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.ApplicationUIServiceDataCallback;
import com.ixvetix.core.ApplicationUIServiceState;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.AssetCapabilityUtils;
import com.ixvetix.core.AssetConnectionState;
import com.ixvetix.core.AssetConnectionStateData;
import com.ixvetix.core.AssetNetworkUIService;
import com.ixvetix.core.AssetNetworkUIServiceCommand;
import com.ixvetix.core.AssetNetworkUIServiceData;
import com.ixvetix.core.AssetNetworkUIServiceDataCallback;
import com.ixvetix.core.AssetNetworkUIServiceState;
import com.ixvetix.core.BugReportFileType;
import com.ixvetix.core.ConnectedState;
import com.ixvetix.core.EventType;
import com.ixvetix.core.FeedbackCategory;
import com.ixvetix.core.FeedbackGroup;
import com.ixvetix.core.LogStreamUIServiceDataCallback;
import com.ixvetix.core.MissionServiceState;
import com.ixvetix.core.MissionUIService;
import com.ixvetix.core.MissionUIServiceCommand;
import com.ixvetix.core.MissionUIServiceData;
import com.ixvetix.core.NetworkDiagnosticEvent;
import com.ixvetix.core.NetworkDiagnosticRoutines;
import com.ixvetix.core.NetworkDiagnosticState;
import com.ixvetix.core.NetworkManager;
import com.ixvetix.core.NetworkState;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.core.platform.eventbus.EventBusHandlerImpl;
import com.ixvetix.core.platform.filesystem.FileUtils;
import com.ixvetix.core.platform.utils.BugReportUtils;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.adapters.BugReportAdapter;
import com.ixvetix.home.adapters.BugReportRobotAdapter;
import com.ixvetix.home.util.IRUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * User can submit a bug report.
 */
@EActivity(R.layout.activity_bug_report)
public class BugReportActivity extends BaseFragmentActivity {

    private static final String TAG = "BugReport";

    // Shows last 5 errors
    private static final int MAX_LAST_ERRORS_TO_SHOW = 5;

    // The position to retrieve the error description from an error record
    private static final int LAST_ERROR_DESCRIPTION_POSITION = 1;

    /**
     * The stored provisioning-error string is split on ";" in this class to count error records.
     * Both delimiters are handed to BugReportUtils to pick one field out of a record.
     */
    private static final String LAST_ERROR_UI_DELIMITER = ", ";
    private static final String LAST_ERROR_INTERNAL_LINE_DELIMITER = ",";
    private static final String LAST_ERROR_VALUE_DELIMITER = ";";
    /**
     * Key in the private "APP" shared preferences. It is read both for the error asset id in
     * updateDisplay and for the error descriptions in the status panel.
     */
    private static final String LAST_PROVISIONING_ERRORS_KEY = "lastProvisioningErrorsKey";

    @ViewById(R.id.feedback_guide_user_title)
    TextView textViewGuideUser;
    @ViewById(R.id.bug_report_robots_involved)
    Spinner bugReportRobotsInvolved;
    @ViewById(R.id.bug_report_details)
    CustomEditTextView reportDetails;
    @ViewById(R.id.bug_report_screenshot_switch)
    SelectableRowComponent bugReportScreenshot;
    @ViewById(R.id.robotInvolved)
    CustomTextView robotInvolved;

    @ViewById(R.id.bug_report_group)
    Spinner bugReportGroup;
    @ViewById(R.id.bug_report_category)
    Spinner bugReportCategory;
    @ViewById(R.id.bug_report_connection_status_container)
    View robotConnectionStatusContainer;
    @ViewById(R.id.bug_report_connection_status_text)
    CustomTextView robotConnectionStatusText;

    @ViewById(R.id.need_help)
    CustomTextView needHelp;
    @ViewById(R.id.contact_support)
    CustomTextView contactSupport;

    @ViewById
    ButtonComponent btnSubmitReport;

    @ViewById(R.id.bug_report_no_robot_error)
    CustomTextView reportNoRobot;

    /**
     * Intent extras. assetId picks the logger and the mission service. imagePath is a temporary
     * screenshot file that onDestroy deletes.
     */
    @Extra
    String assetId;
    @Extra
    String imagePath;

    /**
     * Preset selections for the spinners. updateGroupAndCategory resets each one to Invalid once
     * it matches, so a later rebuild does not apply it again. The robot listener sets both again
     * when the provisioning-error entry is picked.
     */
    @Extra
    FeedbackGroup defaultFeedbackGroup = FeedbackGroup.Invalid;
    @Extra
    FeedbackCategory defaultFeedbackCategory = FeedbackCategory.Invalid;

    /**
     * Set only when init finds asset info. A non-null value shows the support links and is passed
     * to the contact screen.
     */
    private String assetSku;

    /**
     * Starts this screen through the generated intent builder with only the preset group and
     * category. No assetId or imagePath is passed, so there is no mission service, log stream or
     * screenshot row.
     */
    public static void startNewInstanceWithCategory(Context context, FeedbackGroup group, FeedbackCategory category) {
        BugReportActivity_.intent(context)
                .defaultFeedbackGroup(group)
                .defaultFeedbackCategory(category)
                .start();
    }

    /**
     * Spinner position p maps to index p - 1 in this list, because position 0 of the group spinner
     * is the "required" placeholder.
     */
    private ArrayList<FeedbackGroup> mFeedbackGroups;

    private BugReportAdapter mGroupAdapter;
    private BugReportAdapter mCategoryAdapter;
    private BugReportRobotAdapter mRobotAdapter;

    /**
     * Collects the state and progress of every Discovery event. It is logged once when the
     * diagnostic chain completes and cleared each time a diagnostic starts.
     */
    private final StringBuilder mNetworkDiscoveryReport = new StringBuilder();

    /**
     * A non-null value means a submission is in progress. onStart relies on this to restart an
     * interrupted diagnostic.
     */
    ProgressDialog mDialog;

    /**
     * Written from the log stream callback and joined on the background submit thread, so access
     * goes through a synchronized list.
     */
    private List<String> mLogStream = Collections.synchronizedList(new ArrayList<>());

    private final Handler mRunnableHandler = new Handler();

    private static final int LOG_STREAM_TIMEOUT_MS = 10 * 1000;

    /**
     * True only for a cloud-capable asset. onResume clears it after enabling the stream, so the
     * stream is enabled at most once per activity instance.
     */
    private boolean mEnableLogStreamOnce = false;

    /**
     * Turns the log stream off. It is posted 10 seconds after enabling, and onDestroy also runs it
     * directly.
     */
    private final Runnable mDisableLogStreamRunner = new Runnable() {
        @Override
        public void run() {
            if (mMissionUIService != null ) {
                mMissionUIService.sendServiceCommand(MissionUIServiceCommand.DisableLogStream, null);
            }
        }
    };

    /**
     * Taken at construction. It is used for registering the callback and for reading feedback
     * categories when building the report.
     */
    private ApplicationUIService mApplicationUIService = RegistryService.getInstance().getApplicationUIService();
    private MissionUIService mMissionUIService = null;


    // Network Diagnostic Fields
    private HashMap<NetworkDiagnosticRoutines, String> mNetworkDiagnosticInfo = new HashMap<>();
    private Handler mNetworkDiagnosticHandler = new Handler();
    /**
     * Stops a second submission for the same diagnostic run. Completion, the timeout and
     * startNetworkDiagnostic all write it.
     */
    private boolean mNetworkDiagnosticWasCompleted = false;
    private static final int NETWORK_DIAGNOSTIC_TIMEOUT_MS = 60 * 1000;

    private AssetNetworkUIService mAssetNetworkUIService;
    /**
     * Latest connection state from the network callback. It stays null until the first update, and
     * the status text methods check for that.
     */
    private AssetConnectionState mConnectionState = null;

    /**
     * Sets the logger for the given asset. The mission service and the log stream setting are
     * resolved only when assetId is given and its asset data is present. The network service comes
     * from the currently active asset, which need not match assetId. Finally it wires the event
     * bus and builds the spinners.
     */
    @AfterViews
    void init() {

        setHeaderTitle(R.string.feedback_title);

        setLogger(Log.getAssetLogger(assetId));

        if (assetId != null && !isAssetDataMissing(Arrays.asList(assetId))) {
            PMIAssetInfo assetInfo = IRUtils.getPMIAssetInfo(assetId);
            mMissionUIService = RegistryService.getInstance().getMissionUIService(assetId);

            // Set Log stream setting if exist
            if (assetInfo != null) {
                this.assetSku = assetInfo.getSku();
                mEnableLogStreamOnce = AssetCapabilityUtils.isPMIAssetCloudCapable(assetInfo);
            }
        }

        // Get Current Asset ID
        String currentAssetId = IRUtils.getCurrentActiveAssetId();
        // With no active asset, mAssetNetworkUIService stays null and no connection state ever
        // arrives, so the connection status lines are never shown.
        if (!TextUtils.isEmpty(currentAssetId)) {
            mAssetNetworkUIService = RegistryService.getInstance().getNetworkUIService(currentAssetId);
        }

        // Event bus used for network diagnostic events
        mEventBusHandler = (EventBusHandlerImpl) Assembler.getInstance().getDomainEventBus();

        updateDisplay();
    }

    /**
     * Assigned in init, so startNetworkDiagnostic and unregisterEvent depend on init having run.
     */
    private EventBusHandlerImpl mEventBusHandler;

    /**
     * Receives diagnostic events while this activity is subscribed. Each event is folded into
     * mNetworkDiagnosticInfo, and only the end of Discovery returns true. The timeout is cancelled
     * before submitting so that it cannot also submit the report.
     */
    public void onNetworkDiagnosticEvent(final NetworkDiagnosticEvent event) {
        mLog.d(TAG, "NetworkDiagnosticEvent received: " + event.routine() + "/" + event.state() + "/" + event.progress());
        // The flag stops a second submission from this diagnostic run. The timeout path also sets
        // it and unsubscribes, so no later event reaches this check.
        if (!mNetworkDiagnosticWasCompleted && onNetworkDiagnosticEventReceived(event, mNetworkDiagnosticInfo)) {
            cleanupTimeoutTimer();
            logDiscoveryReport();
            submitBugReport();
            unregisterEvent();
            mNetworkDiagnosticWasCompleted = true;
        }
    }

    /**
     * Registers all three callbacks again, mirroring onStop. If the progress dialog is still up
     * and no report has gone out, the activity was stopped mid-diagnostic. The whole chain then
     * restarts from step one with cleared results.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mApplicationUIService.registerUISubscriber(mAppServiceDataCallback);

        if (mMissionUIService != null) {
            mMissionUIService.registerLogStreamSubscriber(mMissionUIServiceDataCallback);
        }

        if (mAssetNetworkUIService != null) {
            mAssetNetworkUIService.registerUISubscriber(mAssetNetworkUIServiceDataCallback);
        }

        if (mDialog != null && !mNetworkDiagnosticWasCompleted) {
            startNetworkDiagnostic();
        }
    }

    /**
     * Enables the cloud log stream once and schedules mDisableLogStreamRunner 10 seconds later.
     * Lines gathered in that window end up in the report.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mEnableLogStreamOnce && mMissionUIService != null) {
            mMissionUIService.sendServiceCommand(MissionUIServiceCommand.EnableLogStream, null);
            mRunnableHandler.postDelayed(mDisableLogStreamRunner, LOG_STREAM_TIMEOUT_MS);
            mEnableLogStreamOnce = false;
        }
    }

    /**
     * Dismissing the success alert fires its dismiss listener. Pausing while that alert shows
     * therefore clears the temporary files and finishes the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mFeedbackStatusAlert != null) {
            mFeedbackStatusAlert.dismiss();
        }

        if (mFeedbackEmptyAlert != null) {
            mFeedbackEmptyAlert.dismiss();
        }
    }

    /**
     * Unregisters what onStart registered, so callbacks do not reach a stopped screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mApplicationUIService.unregisterSubscriber(mAppServiceDataCallback);

        if (mMissionUIService != null) {
            mMissionUIService.unregisterLogStreamSubscriber(mMissionUIServiceDataCallback);
        }

        if (mAssetNetworkUIService != null) {
            mAssetNetworkUIService.unregisterSubscriber(mAssetNetworkUIServiceDataCallback);
        }

        // Leaving the screen mid-diagnostic cancels both the timeout and the event subscription.
        // The diagnostic is started again in onStart while the progress dialog is still showing.
        cleanupTimeoutTimer();
        unregisterEvent();
    }

    /**
     * Deletes the screenshot temporary file. It then drops any pending disable timer and disables
     * the log stream right away. The disable command goes out whenever a mission service exists,
     * whether or not the stream was enabled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imagePath != null) {
            FileUtils.deleteTemporaryInternalFile(imagePath);
        }

        mRunnableHandler.removeCallbacks(mDisableLogStreamRunner);
        mDisableLogStreamRunner.run();
    }

    /**
     * A single update can carry several states, and each is handled in list order. The handlers
     * move to the UI thread themselves.
     */
    private ApplicationUIServiceDataCallback mAppServiceDataCallback = new ApplicationUIServiceDataCallback() {
        @Override
        public void onApplicationUIServiceDataChanged(final ApplicationUIServiceData data) {
            for (final ApplicationUIServiceState state : data.getStateChangelist()) {
                switch (state) {
                    case ShowBugReportDescriptionEmpty: {
                        onDescriptionFieldEmpty();
                        break;
                    }

                    case ShowBugReportSubmissionSucceeded: {
                        onBugReportSubmissionSucceeded();
                        break;
                    }

                    case ShowBugReportSubmissionFailed: {
                        onBugReportSubmissionFailed();
                        break;
                    }

                    default: {
                        mLog.w(TAG, "Unhandled ApplicationUIServiceState: %s", state.name());
                        break;
                    }
                }
            }
        }
    };

    /**
     * Only lines that pass PlatformUtils.isValidString are kept. They are joined with newlines
     * when the report is built.
     */
    private LogStreamUIServiceDataCallback mMissionUIServiceDataCallback = new LogStreamUIServiceDataCallback() {

        @Override
        public void onLogStreamUIServiceDataChanged(MissionUIServiceData missionUIServiceData) {
            if (missionUIServiceData == null) {
                mLog.e(TAG, "null service data");
                return;
            }

            for (MissionServiceState state : missionUIServiceData.getStateChangelist()) {
                switch (state) {
                    case LogStreamData: {
                        String data = missionUIServiceData.getLogStreamData();
                        if (PlatformUtils.isValidString(data)) {
                            mLogStream.add(data);
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        }
    };

    /**
     * Keeps only the newest connection state and refreshes the status panel, which shows it only
     * when the current group and category call for it.
     */
    private AssetNetworkUIServiceDataCallback mAssetNetworkUIServiceDataCallback = new AssetNetworkUIServiceDataCallback() {

        @Override
        public void onAssetNetworkUIServiceDataChanged(AssetNetworkUIServiceData data) {
            for (AssetNetworkUIServiceState state : data.getStateChangelist()) {
                switch (state) {
                    case AssetConnectionState:
                        mConnectionState = data.getAssetConnectionState();
                        invalidateStatusMessage();
                        break;

                    default:
                        break;
                }
            }
        }
    };

    /**
     * Position 0 in the group, category and robot spinners is the placeholder. Submitting needs a
     * real group and category, plus either a real robot or an empty robot list.
     */
    private void updateSubmitButtonState() {
        // Example: group at 2, category at 1 and robot spinner at 0 with 3 entries gives disabled.
        // The same with a robot spinner of count 0 gives enabled.
        if (bugReportGroup.getSelectedItemPosition() > 0 && bugReportCategory.getSelectedItemPosition() > 0 &&
            (bugReportRobotsInvolved.getSelectedItemPosition() > 0 || bugReportRobotsInvolved.getCount() == 0)) {
            btnSubmitReport.setEnabled(true);
        }
        else {
            btnSubmitReport.setEnabled(false);
        }
    }

    /**
     * Asset id from the last stored provisioning error. updateDisplay keeps it only when no
     * available asset has that id, and otherwise sets it to null.
     */
    private String lastProvErrorAssetId;
    /**
     * Builds the robot spinner from the available assets, then the group and category spinners.
     * When the last provisioning error points to an asset that is not available, a "new product"
     * entry with that id is appended. If the list was empty, a "none" entry with an empty id goes
     * in first. This places the new entry at position 1, because position 0 is treated as "no
     * robot" when submitting.
     */
    private void updateDisplay() {
        ApplicationUIServiceData applicationUIServiceData = RegistryService.getInstance().getApplicationUIService().getServiceData();
        List<PMIAssetInfo> available = applicationUIServiceData.getAvailableAssets();

        lastProvErrorAssetId = getLastProvisioningErrorAssetId();

        if (lastProvErrorAssetId != null && BugReportUtils.findAssetById(available, lastProvErrorAssetId) == null) {
            String newProductName = getResources().getString(R.string.bug_report_new_product);

            if (available.isEmpty()) {
                available.add(PMIAssetInfo.create("", "", "", getString(R.string.bug_report_none), "","", ""));
            }

            available.add(PMIAssetInfo.create(lastProvErrorAssetId, "", "", newProductName, "", "", ""));
        } else {
            lastProvErrorAssetId = null;
        }

        mRobotAdapter = new BugReportRobotAdapter(this, available, bugReportRobotsInvolved);
        mRobotAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bugReportRobotsInvolved.setAdapter(mRobotAdapter);
        bugReportRobotsInvolved.setEmptyView(reportNoRobot);

        // Every robot selection refreshes the submit button. Picking the provisioning-error entry
        // forces the Wi-Fi connection group and category and locks both spinners. Any other entry
        // asks that asset's network service for Wi-Fi logs and rebuilds the spinners unlocked.
        bugReportRobotsInvolved.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateSubmitButtonState();

                PMIAssetInfo item = mRobotAdapter.getItem(i);
                if( item != null) {
                    if (item.getAssetId().equals(lastProvErrorAssetId)) {
                        defaultFeedbackGroup = FeedbackGroup.RobotConnection;
                        defaultFeedbackCategory = FeedbackCategory.RobotConnectionCannotConnectRobotToWifi;
                        updateGroupAndCategory(applicationUIServiceData, true);
                    } else {
                        AssetNetworkUIService assetNetworkUIService =
                                RegistryService.getInstance().getNetworkUIService(item.getAssetId());
                        if(assetNetworkUIService != null)
                            assetNetworkUIService.sendCommand(AssetNetworkUIServiceCommand.FetchWiFiLogs, null);

                        updateGroupAndCategory(applicationUIServiceData, false);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // if there is only 1 robot to choose from (plus "None"), then choose it!
        if( mRobotAdapter.getCount() == 2) {
            // Locking the spinner keeps the only real robot selected. Its selection event still
            // reaches the listener, which fetches that robot's Wi-Fi logs.
            bugReportRobotsInvolved.setSelection(1);
            bugReportRobotsInvolved.setClickable(false);
        }
        else if (mRobotAdapter.getCount() > 0) {
            bugReportRobotsInvolved.setSelection(0);
        }

        // Builds the spinners unlocked straight away. The robot listener may rebuild them again
        // when the selection event is delivered.
        updateGroupAndCategory(applicationUIServiceData, false);
    }

    /**
     * Fills the group spinner with the placeholder at 0 followed by translated groups, and selects
     * the preset group if present. Example: groups [A, RobotConnection, C] with preset
     * RobotConnection gives selection 2, and the preset becomes Invalid. The category spinner is
     * reset to the placeholder alone and locked until a group is picked. disableSelection locks
     * the group spinner and, through the group listener, the category spinner.
     */
    private void updateGroupAndCategory(ApplicationUIServiceData applicationUIServiceData, boolean disableSelection) {
        mFeedbackGroups = applicationUIServiceData.getFeedbackScreenGroups();
        ArrayList<String> items = new ArrayList<>();

        items.add(getResources().getString(R.string.required));

        int selection = 0;

        for (int i = 0; i < mFeedbackGroups.size(); i++) {
            FeedbackGroup group = mFeedbackGroups.get(i);
            items.add(applicationUIServiceData.getFeedbackGroupTranslation(group));

            if (group == defaultFeedbackGroup) {
                defaultFeedbackGroup = FeedbackGroup.Invalid;
                selection = i + 1;
            }
        }

        mGroupAdapter = new BugReportAdapter(this, bugReportGroup, items);
        bugReportGroup.setAdapter(mGroupAdapter);
        bugReportGroup.setSelection(selection);
        bugReportGroup.setClickable(!disableSelection);

        bugReportGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Placeholder group: only the button state changes, and the category list is left
                // as it was.
                if (i < 1) {
                    updateSubmitButtonState();
                    return;
                }

                ApplicationUIServiceData applicationUIServiceData = RegistryService.getInstance().getApplicationUIService().getServiceData();
                // i - 1 skips the placeholder. Categories are looked up again from fresh service
                // data for the chosen group.
                ArrayList<FeedbackCategory> categories = applicationUIServiceData.getFeedbackScreenCategories(mFeedbackGroups.get(i - 1));
                ArrayList<String> items = new ArrayList<>();
                items.add(getResources().getString(R.string.required));
                int selection = 0;

                for (int j = 0; j < categories.size(); j++) {
                    FeedbackCategory category = categories.get(j);
                    items.add(applicationUIServiceData.getFeedbackCategoryTranslation(category));
                    if (category == defaultFeedbackCategory) {
                        defaultFeedbackCategory = FeedbackCategory.Invalid;
                        selection = j + 1;
                    }
                }

                // Writes into mCategoryAdapter as it is when the listener runs, which is the
                // adapter created further down in this method.
                mCategoryAdapter.setItems(items);

                // A count of 2 means the placeholder plus one real category, so that category is
                // chosen and locked. Otherwise the preset category, or the placeholder, is
                // selected and clickability follows disableSelection.
                if ( mCategoryAdapter.getCount() == 2){
                    bugReportCategory.setSelection(1);
                    bugReportCategory.setClickable(false);
                } else {
                    bugReportCategory.setClickable(!disableSelection);
                    bugReportCategory.setSelection(selection);
                }

                invalidateStatusMessage();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayList<String> category = new ArrayList<>();
        category.add(getString(R.string.required));

        mCategoryAdapter = new BugReportAdapter(this, bugReportCategory, category);

        bugReportCategory.setAdapter(mCategoryAdapter);
        // The category spinner stays locked until a real group is chosen and the group listener
        // fills it.
        bugReportCategory.setClickable(false);

        bugReportCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                invalidateStatusMessage();
                updateSubmitButtonState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Both spinners have just been rebuilt, so the button starts disabled unless the
        // selections already qualify.
        updateSubmitButtonState();

        // if screenshot exist
        boolean hasImagePath = imagePath != null;
        // The screenshot row is checked, enabled and visible only when a screenshot path was
        // passed in. Tapping the row toggles the switch.
        bugReportScreenshot.setSwitchChecked(hasImagePath);
        bugReportScreenshot.setEnabled(hasImagePath);
        bugReportScreenshot.setOnClickListener((view) -> bugReportScreenshot.setSwitchChecked(!bugReportScreenshot.isSwitchToggleChecked()));

        robotInvolved.setClickable(false);

        bugReportScreenshot.setVisibility(imagePath == null ? View.GONE : View.VISIBLE);

        // Support links appear only when init found asset info for assetId.
        boolean hasSupport = assetSku != null;
        needHelp.setVisibility(hasSupport ? View.VISIBLE : View.GONE);
        contactSupport.setVisibility(hasSupport ? View.VISIBLE : View.GONE);
        contactSupport.setOnClickListener((view) -> onContactSupportClicked());
    }

    /**
     * The panel is visible only when a real group is selected. With a category chosen, the Wi-Fi
     * provisioning category shows recent provisioning errors and any other category shows
     * connection state. With no category, only the RobotConnection group shows connection state,
     * and only once a state is known. Otherwise the panel is hidden.
     */
    private void invalidateStatusMessage() {
        if (bugReportGroup.getSelectedItemPosition() > 0) {

            robotConnectionStatusContainer.setVisibility(View.VISIBLE);
            FeedbackGroup group = mFeedbackGroups.get(bugReportGroup.getSelectedItemPosition() - 1);

            if (bugReportCategory.getSelectedItemPosition() > 0) {
                ArrayList<FeedbackCategory> categories = mApplicationUIService.getServiceData().getFeedbackScreenCategories(group);

                // Category position p maps to index p - 1 of the chosen group's category list,
                // matching how the spinner was filled.
                FeedbackCategory category = categories.get(bugReportCategory.getSelectedItemPosition() - 1);
                if (category == FeedbackCategory.RobotConnectionCannotConnectRobotToWifi) {
                    setLastProvErrorsStatusText();
                } else {
                    setConnectionStateStatusText();
                }
            } else if (group == FeedbackGroup.RobotConnection && mConnectionState != null) {
                setConnectionStateStatusText();
            } else {
                robotConnectionStatusContainer.setVisibility(View.GONE);
            }
        } else {
            robotConnectionStatusContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a link check into the localized connected or not connected label.
     */
    private String boolToString(boolean value) {
        return value ? getString(R.string.bug_report_connection_state_connected) : getString(R.string.bug_report_connection_state_not_connected);
    }

    /**
     * Shows the descriptions of at most the last five stored provisioning errors, joined by ", ".
     * Example: 7 records give errorsToSkip = 2, so records 2 to 6 are read, each at field position
     * 1.
     */
    private void setLastProvErrorsStatusText() {
        SharedPreferences prefs = getSharedPreferences("APP", MODE_PRIVATE);
        String lastErrorsString = prefs.getString(LAST_PROVISIONING_ERRORS_KEY, "");

        String[] lastErrorsList = lastErrorsString.split(LAST_ERROR_VALUE_DELIMITER);

        // String.split drops trailing empty strings, so a stored value made only of delimiters
        // yields no records and leaves the text unchanged.
        if (lastErrorsList.length < 1) return;

        StringBuilder lastErrorsStringBuilder = new StringBuilder();

        int errorsToSkip = 0;
        if (lastErrorsList.length > MAX_LAST_ERRORS_TO_SHOW) {
            errorsToSkip = lastErrorsList.length - MAX_LAST_ERRORS_TO_SHOW;
        }

        for (int i = errorsToSkip; i < lastErrorsList.length; i++) {
            String val = BugReportUtils.getValueOrNull(lastErrorsString,
                    LAST_ERROR_INTERNAL_LINE_DELIMITER, LAST_ERROR_VALUE_DELIMITER, i, LAST_ERROR_DESCRIPTION_POSITION);

            if (val != null) {
                lastErrorsStringBuilder.append(val);

                // The separator follows every shown value except the one from the final record.
                if (i < lastErrorsList.length - 1) {
                    lastErrorsStringBuilder.append(LAST_ERROR_UI_DELIMITER);
                }
            }
        }

        robotConnectionStatusText.setText(lastErrorsStringBuilder.toString());
    }

    /**
     * Does nothing until a connection state has arrived. It then writes one "label value" line per
     * link: app to cloud, app to cloud IoT and app to robot compare against
     * NetworkState.Connected, and the two robot-to-cloud lines against ConnectedState.True.
     */
    private void setConnectionStateStatusText() {
        if (mConnectionState == null) return;

        AssetConnectionStateData connectionStateData = mConnectionState.getData();
        StringBuilder connectionStateString = new StringBuilder();

        // App to Cloud
        connectionStateString
                .append(getString(R.string.bug_report_connection_state_app_to_cloud))
                .append(" ")
                .append(boolToString(connectionStateData.getAwsApiGatewayState() == NetworkState.Connected))
                .append("\n");

        // App to Cloud IoT
        connectionStateString
                .append(getString(R.string.bug_report_connection_state_app_to_cloud_iot))
                .append(" ")
                .append(boolToString(connectionStateData.getAwsIotState() == NetworkState.Connected))
                .append("\n");

        // App to Robot
        connectionStateString
                .append(getString(R.string.bug_report_connection_state_app_to_robot))
                .append(" ")
                .append(boolToString(connectionStateData.getAppToRobotLocalState() == NetworkState.Connected))
                .append("\n");

        // Robot to Cloud Echo
        connectionStateString
                .append(getString(R.string.bug_report_connection_state_robot_to_cloud_echo))
                .append(" ")
                .append(boolToString(connectionStateData.getRobotConnectedToIotState() == ConnectedState.True))
                .append("\n");

        // Robot to Cloud Local
        connectionStateString
                .append(getString(R.string.bug_report_connection_state_robot_to_cloud_local))
                .append(" ")
                .append(boolToString(connectionStateData.getRobotConnectedToIotLocalState() == ConnectedState.True))
                .append("\n");

        // Asset Password Authentication
        connectionStateString
                .append(getString(R.string.bug_report_connection_state_asset_password_auth))
                .append(" ")
                .append((connectionStateData.getAssociationStatusCode() != null && connectionStateData.getAssociationStatusCode() == 11) ? getString(R.string.yes) : getString(R.string.no))
                .append("\n");

        // Connectivity Error Code
        connectionStateString
                .append(getString(R.string.bug_report_connectivity_error_code))
                .append(" ")
                .append(mConnectionState.getConnectionStatusErrorCodeString())
                .append("\n");


        // The association line checks for null first, because comparing with the int literal
        // unboxes the code. The last line shows the state's own error code string.
        robotConnectionStatusText.setText(connectionStateString.toString());
    }

    /**
     * Disables the button against double submission and shows the non-cancelable progress dialog.
     * The report itself is sent later, when the diagnostic finishes or times out.
     */
    public void submitReport() {
        hideInputKeyboard();
        btnSubmitReport.setEnabled(false);
        showProgressDialog();
        startNetworkDiagnostic();
    }

    private void logDiscoveryReport() {
        mLog.i(TAG, "\n\n############## Discovery ##############\n\n");
        mLog.i(TAG, mNetworkDiscoveryReport.toString());
        mLog.i(TAG, "\n\n############## End of discovery ##############\n");
    }

    /**
     * Runs on the AsyncTask background executor and reads the current view state. Robot position 0
     * means no robot and gives an empty asset id. Group and category positions must both be above
     * 0, which the enabled submit button required. The service's reply arrives through
     * mAppServiceDataCallback.
     */
    private void submitBugReport() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                final int robotsIndex = bugReportRobotsInvolved.getSelectedItemPosition();
                String assetIdForBugReport  = robotsIndex > 0 ? mRobotAdapter.getItem(robotsIndex).getAssetId() : "";

                if( mMissionUIService != null ) {
                    mMissionUIService.sendServiceCommand(MissionUIServiceCommand.DisableLogStream, null);
                }
                String logStream;
                // Iterating a synchronized list needs its lock held, so the join runs under it
                // while the callback may still be appending.
                synchronized (mLogStream) {
                    logStream = TextUtils.join("\n", mLogStream);
                }
                String description = reportDetails.getText().toString();

                HashMap<BugReportFileType, ArrayList<String>> additionalFiles = new HashMap<>();

                // The screenshot is attached only if the row is enabled, switched on and the path
                // is not empty.
                if (bugReportScreenshot.isEnabled() && bugReportScreenshot.isSwitchToggleChecked()) {
                    if (!TextUtils.isEmpty(imagePath)) {
                        ArrayList<String> screenshot = new ArrayList<>();
                        screenshot.add(imagePath);
                        additionalFiles.put(BugReportFileType.Screenshot, screenshot);
                    }
                }

                // Attaches the most recently modified file in the log rollover directory, when
                // there is one.
                String logPath = IRobotLogger.getLogConfig().getLogFileRolloverDir();
                String oldLog = FileUtils.getLastModifiedFileInDirectory(logPath);
                if (oldLog != null) {
                    String[] logList = {oldLog};
                    ArrayList<String> oldLogList = new ArrayList<>(Arrays.asList(logList));
                    additionalFiles.put(BugReportFileType.OldLog, oldLogList);
                }

                FeedbackGroup group = mFeedbackGroups.get(bugReportGroup.getSelectedItemPosition() - 1);
                FeedbackCategory category = mApplicationUIService.getServiceData().getFeedbackScreenCategories(group).get(bugReportCategory.getSelectedItemPosition() - 1);
                mLog.d(TAG, "Send bugreport: group: " + group + ", category: " + category);
                final ApplicationUIServiceData data = RegistryService.getInstance().createApplicationUIServiceData();
                data.setBugReportData(description, assetIdForBugReport, category, logStream, mNetworkDiagnosticInfo, AppUtils.getAppVersion(BugReportActivity.this),
                        additionalFiles, false);
                mApplicationUIService.sendCommand(ApplicationUIServiceCommand.SubmitBugReport, data);
            }
        });
    }

    AlertDialog mFeedbackStatusAlert;
    AlertDialog mFeedbackEmptyAlert;

    private void onContactSupportClicked() {
        ContactTableViewActivity_
                .intent(this)
                .robotSku(assetSku)
                .start();
    }

    /**
     * Called when the service rejects an empty description. It closes the dialog, cancels any
     * pending timeout and re-enables the button so the user can edit and resubmit.
     */
    private void onDescriptionFieldEmpty() {
        runOnUiThread(new Runnable() {
            public void run() {
                dismissProgressDialog();
                cleanupTimeoutTimer();
                btnSubmitReport.setEnabled(true);
                mFeedbackEmptyAlert =
                        new AlertDialog.Builder(BugReportActivity.this)
                                .setMessage(R.string.bug_report_empty_description)
                                .setPositiveButton(R.string.ok, null)
                                .show();
            }
        });
    }

    /**
     * Dismissing this alert, by OK or by onPause, clears the temporary file directory and closes
     * the screen.
     */
    private void onBugReportSubmissionSucceeded() {
        runOnUiThread(new Runnable() {
            public void run() {
                dismissProgressDialog();
                mFeedbackStatusAlert =
                        new AlertDialog.Builder(BugReportActivity.this)
                                .setMessage(R.string.feedback_success)
                                .setPositiveButton(R.string.ok, null)
                                .setOnDismissListener((dialog) -> {
                                    FileUtils.clearTemporaryFileDirectory(getApplicationContext());
                                    finish();
                                }).show();
            }
        });
    }

    /**
     * Re-enables the button so the user can retry. The OK listener does nothing beyond the
     * dialog's own dismissal.
     */
    private void onBugReportSubmissionFailed() {
        runOnUiThread(new Runnable() {
            public void run() {
                btnSubmitReport.setEnabled(true);
                dismissProgressDialog();
                mFeedbackStatusAlert =
                        new AlertDialog.Builder(BugReportActivity.this)
                                .setMessage(R.string.feedback_failed)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
            }
        });
    }

    /**
     * Recreated on every submit. Its non-null reference marks a submission in progress for
     * onStart.
     */
    private void showProgressDialog() {
        mDialog = new ProgressDialog(BugReportActivity.this);
        mDialog.setMessage(getString(R.string.bug_report_gathering_logs));
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Clearing the reference keeps onStart from restarting a diagnostic that is already
            // over.
            mDialog = null;
        }
    }

    /**
     * Subscribes before starting step one so that no result event is missed. It clears the
     * completion flag and previous results, starts the internet check, and replaces any pending
     * timeout with a new 60 second one.
     */
    private void startNetworkDiagnostic() {
        // Subscribe
        mEventBusHandler.subscribeToEvent(this, EventType.NetworkDiagnosticEvent);

        mNetworkDiagnosticWasCompleted = false;

        // Reset Bug Report Data
        resetNetworkDiagnosticInfo();

        // Start Network Diagnostic:
        // Step 1 - Check Internet Connectivity
        checkInternetConnectivity();

        // Start Timeout
        cleanupTimeoutTimer();
        mNetworkDiagnosticHandler.postDelayed(mDiagnosticTimerRunnable, NETWORK_DIAGNOSTIC_TIMEOUT_MS);
    }

    private void resetNetworkDiagnosticInfo() {
        mNetworkDiscoveryReport.setLength(0);
        mNetworkDiagnosticInfo.clear();
    }

    private void cleanupTimeoutTimer() {
        mNetworkDiagnosticHandler.removeCallbacks(mDiagnosticTimerRunnable);
    }

    /**
     * After 60 seconds without Discovery finishing, submits with whatever results were gathered so
     * far, which may cover fewer than three routines.
     */
    private final Runnable mDiagnosticTimerRunnable = new Runnable() {

        @Override
        public void run() {
            submitBugReport();
            unregisterEvent();
            mNetworkDiagnosticWasCompleted = true;
        }
    };

    /**
     * Drives the diagnostic chain. A Success or Failure for a routine stores "state/progress"
     * under that routine and starts the next check. Other states are ignored, except that every
     * Discovery event is appended to the discovery report. Example: InternetConnectivity/Success
     * starts the MQTT check, MQTTPort/Failure starts discovery, and Discovery/Success returns
     * true.
     */
    private boolean onNetworkDiagnosticEventReceived(NetworkDiagnosticEvent event, HashMap<NetworkDiagnosticRoutines, String> resultsMap) {
        NetworkDiagnosticRoutines routine = event.routine();
        NetworkDiagnosticState state = event.state();

        boolean retVal = false;
        switch (routine) {
            case InternetConnectivity: {
                if (state == NetworkDiagnosticState.Success || state == NetworkDiagnosticState.Failure) {
                    resultsMap.put(NetworkDiagnosticRoutines.InternetConnectivity, event.state() + "/" + event.progress());
                    // Step 2 - Check Mqtt Port
                    checkMqttPort();
                }
                break;
            }

            case MQTTPort: {
                if (state == NetworkDiagnosticState.Success || state == NetworkDiagnosticState.Failure) {
                    resultsMap.put(NetworkDiagnosticRoutines.MQTTPort, event.state() + "/" + event.progress());
                    // Step 3 - Check Discovery Port
                    checkDiscoveryPort();
                }
                break;
            }

            case Discovery: {
                if (state == NetworkDiagnosticState.Success || state == NetworkDiagnosticState.Failure) {
                    resultsMap.put(NetworkDiagnosticRoutines.Discovery, event.state() + "/" + event.progress());
                    retVal = true;
                }
                mNetworkDiscoveryReport
                        .append(event.state())
                        .append("/")
                        .append(event.progress())
                        .append("\n");
                break;
            }

            default:
                break;
        }

        return retVal;
    }

    /**
     * Reads field 2 of the last stored error record through BugReportUtils. updateDisplay treats
     * null as meaning there is no error asset.
     */
    private String getLastProvisioningErrorAssetId() {
        SharedPreferences prefs = getSharedPreferences("APP", MODE_PRIVATE);
        String lastErrorsString = prefs.getString(LAST_PROVISIONING_ERRORS_KEY, "");

        return BugReportUtils.getValueFromLastRecordOrNull(lastErrorsString,
                LAST_ERROR_INTERNAL_LINE_DELIMITER, LAST_ERROR_VALUE_DELIMITER, 2);
    }

    /**
     * Called when the chain completes, when it times out and in onStop.
     */
    private void unregisterEvent() {
        mEventBusHandler.unsubscribeFromEvent(this, EventType.NetworkDiagnosticEvent);
    }

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    /**
     * Trigger a diagnosis of the internet connectivity for the device.
     * See {@link NetworkDiagnosticEvent}
     */
    protected void checkInternetConnectivity() {
        // The result comes back as NetworkDiagnosticEvents for InternetConnectivity, and the chain
        // moves on only after Success or Failure.
        NetworkManager.defaultManager().networkDiagnostics().checkInternetConnectivity();
    }

    /**
     * Trigger a diagnosis of the MQTT port connectivity.
     * See {@link NetworkDiagnosticEvent}
     */
    protected void checkMqttPort() {
        // Started only after the internet check finishes, and its result likewise arrives as
        // events.
        NetworkManager.defaultManager().networkDiagnostics().checkMqttPort();
    }

    /**
     * Trigger a manual diagnosis of the discovery port connectivity.
     * See {@link NetworkDiagnosticEvent}
     */
    protected void checkDiscoveryPort() {
        // Only this routine's Success or Failure ends the chain and triggers the report
        // submission.
        NetworkManager.defaultManager().networkDiagnostics().checkDiscovery();
    }
}
