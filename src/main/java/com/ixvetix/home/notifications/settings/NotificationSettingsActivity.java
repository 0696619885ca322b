/*
 * Runs the notification settings screen: push-notification rows, a message-center opt-in with
 * three dependent rows (commercial messages, smart-home and seasonal recommendations), a
 * marketing-email row and a pre-job readiness row. Taps become commands to the account,
 * notification-center and settings UI services, and the rows change only when those services
 * report back through the three callbacks registered in onStart. Fields ending in Enabled hold the
 * last value passed into the toggle-refresh methods, while fields ending in Checked hold the
 * user's choice, which is cached in the NOTIFICATIONS preferences and drawn on the switches.
 * Turning seasonal recommendations on goes through a location flow (at-home question, permissions,
 * device location settings, fused location) before the coordinates are sent with
 * UpdateAccountSettings. onCreate must build the views and services before onStart subscribes, and
 * onStop ends the push-notification flow and unsubscribes.
 */
package com.ixvetix.home.notifications.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.AccountLoadingState;
import com.ixvetix.core.AccountService;
import com.ixvetix.core.AccountServiceState;
import com.ixvetix.core.AccountSettings;
import com.ixvetix.core.AccountUIServiceCommand;
import com.ixvetix.core.AccountUIServiceData;
import com.ixvetix.core.AccountUIServiceDataCallback;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.BooleanSetting;
import com.ixvetix.core.NetworkState;
import com.ixvetix.core.NotificationCenterServiceCommand;
import com.ixvetix.core.NotificationCenterServiceState;
import com.ixvetix.core.NotificationCenterUIService;
import com.ixvetix.core.NotificationCenterUIServiceData;
import com.ixvetix.core.NotificationCenterUIServiceDataCallback;
import com.ixvetix.core.PushNotificationSetting;
import com.ixvetix.core.PushNotificationType;
import com.ixvetix.core.PushNotificationsGetSettingsFailedStatus;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SettingsServiceState;
import com.ixvetix.core.SettingsUIService;
import com.ixvetix.core.SettingsUIServiceCommand;
import com.ixvetix.core.SettingsUIServiceData;
import com.ixvetix.core.SettingsUIServiceDataCallback;
import com.ixvetix.core.platform.network.utils.AssetConnectionUtils;
import com.ixvetix.home.BaseFragmentActivity;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;

/**
 * mPermissionHelper, used for every location-permission check, and setHeaderTitle and
 * isAssetDataMissing are not declared here, so they come from BaseFragmentActivity.
 */
public class NotificationSettingsActivity extends BaseFragmentActivity
{
    private static final String LOG_TAG = LogUtils.generateLogTagName("NotificationSettingsActivity");
    /**
     * Passed with the runtime permission request for both location permissions and matched again
     * in onRequestPermissionsResult.
     */
    private static final int ACCESS_COARSE_LOCATION_PERMISSIONS_REQUEST_CODE = 1050;
    /**
     * Identifies the return from the system location-source settings screen in onActivityResult.
     */
    private static final int LOCATION_SETTINGS_REQUEST_CODE = 2005;
    private static final int LOCATION_PERMISSION_FORCE = 2006;

    /**
     * Identifies the return from the app-details settings screen, which is opened when a location
     * permission is denied forever.
     */
    private static final int LOCATION_PERMISSION_DENIED_FORCE = 2007;

    /**
     * Key of the result extra that carries mPersonalizedTipsEnabled when the notification center
     * reports itself enabled.
     */
    public static final String INTENT_EXTRA_NOTIFICATION_CENTER_ENABLED = "notificationCenterEnabled";

    /**
     * Created lazily on the first error and then reused, so at most one error dialog exists for
     * this activity.
     */
    private AlertDialog mErrorDialog = null;
    private LinearLayout mNotificationCenterSection;
    private LinearLayout mPushNotificationSettingsSection;
    private SelectableRowComponent mPreJobAlertToggleContainer;
    /**
     * Readiness precheck value from the settings service; it stays null until the first
     * ReadinessPrecheckChanged arrives, and the pre-job row is hidden while it is null.
     */
    private BooleanSetting mReadinesPrecheckEnabled = null;
    private SelectableRowComponent mCleaningReportToggleContainer;
    private SelectableRowComponent mJobErrorsToggleContainer;
    private SelectableRowComponent mOtaToggleContainer;
    private SelectableRowComponent mMessageCenterToggleContainer;
    private SelectableRowComponent mMarketToggleContainer;
    private SelectableRowComponent mAdvertisingPromotionalToggleContainer;
    private ProgressBar mLoading;
    private AccountService mAccountUIService;
    /**
     * Mirrors the message-center opt-in and is passed as the enabled flag to the three dependent
     * toggles, so those rows are only interactive while it is true.
     */
    private boolean mPersonalizedTipsEnabled = false;
    private SelectableRowComponent mSeasonalRecsToggleContainer;
    /**
     * Last seasonal value handed to updateSeasonalRecsToggle by the service or cache; it is not
     * what the switch draws.
     */
    private boolean mSeasonalRecommendationsEnabled = false;
    /**
     * User's seasonal choice, restored from preferences in onCreate; updateSeasonalRecsToggle
     * draws the switch from this value and re-caches it when the switch differs.
     */
    private boolean mSeasonalRecommendationsChecked = false;
    private SelectableRowComponent mCommercialMessagesToggleContainer;
    private boolean mCommercialMessagesEnabled = false;
    /**
     * User's commercial-messages choice, restored in onCreate and set by
     * handleCommercialMessagesStateChanged before each command is sent.
     */
    private boolean mCommercialMessagesChecked = false;
    private SelectableRowComponent mSmartHomeRecommendationsToggleContainer;
    private boolean mSmartHomeRecommendationsEnabled = false;
    /**
     * User's smart-home choice, restored in onCreate and set by
     * handleSmartHomeRecommendationStateChanged before each command is sent.
     */
    private boolean mSmartHomeRecommendationsChecked = false;
    private NotificationCenterUIService mNotificationUIService;
    /**
     * Held in final fields so that the same callback instances registered in onStart are the ones
     * removed in onStop.
     */
    private final AccountUIServiceDataCallback mUIServiceDataCallback = new AccountUIServiceDataCallbackImpl();
    private final NotificationCenterUIServiceDataCallback mNotificationUIServiceCallback = new NotificationCenterUIServiceDataCallbackImpl();
    private SettingsUIService mSettingsUIService;
    private final SettingsUIServiceDataCallback mSettingsUIServiceCallback = new SettingsUIServiceDataCallbackImpl();
    /**
     * Current forced-update callback, kept so a later forceLocationUpdate can replace it and
     * onDestroy can remove it.
     */
    private LocationCallback mLocationCallback;

    /**
     * Starts the screen with no extras; the INTENT_EXTRA_NOTIFICATION_CENTER_ENABLED result only
     * reaches a caller that started the activity for a result.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, NotificationSettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Handles account-service updates; one update can carry several states, which are handled in
     * the order of its change list.
     */
    private class AccountUIServiceDataCallbackImpl extends AccountUIServiceDataCallback
    {
        @Override
        public void onAccountUIServiceDataChanged(@NonNull final AccountUIServiceData accountUIServiceData)
        {
            // The @NonNull annotation is not enforced at runtime, so a null update is logged and
            // ignored rather than dereferenced.
            if (accountUIServiceData == null)
            {
                Log.e(LOG_TAG, "service data is null");
                return;
            }

            ArrayList<AccountServiceState> accountStateList = accountUIServiceData.getStateChangelist();

            Log.d(LOG_TAG, "Account change list: " + accountStateList.toString());
            for (AccountServiceState state : accountStateList)
            {
                switch (state)
                {
                    // Loading states drive the spinner and, on failure, the update error dialog.
                    case PushNotificationsLoadingState:
                    {
                        handleLoadingState(accountUIServiceData.getPushNotificationsLoadingState());
                    }
                    break;

                    // The marketing-email row gets its text, value and listener and becomes
                    // visible only when this state is reported.
                    case PushNotificationEmailOptInEnabled:
                    {
                        initMarketEmailOptIn();
                    }
                    break;

                    // A failed first fetch shows an error dialog chosen by the failure status.
                    case PushNotificationSettingsInitialFetchFailed:
                    {
                        PushNotificationsGetSettingsFailedStatus pushNotificationsGetSettingsFailedStatus =
                                accountUIServiceData.getFailedPushNotificationSettingStatus();
                        onLoadingPushNotificationSettingsFailed(pushNotificationsGetSettingsFailedStatus);
                    }
                    break;

                    // The reported settings reveal the push-notification section and set each
                    // known row.
                    case PushNotificationSettingsUpdated:
                    {
                        ArrayList<PushNotificationSetting> pushNotificationSettings =
                                accountUIServiceData.getUpdatedPushNotificationSetting();
                        updateNotificationSettings(pushNotificationSettings);
                    }
                    break;

                    // Reply to the account settings requested in onCreate or sent by the seasonal
                    // enable and disable paths; it also hides the spinner those paths show.
                    case AccountSettingsChanged:
                    {
                        AccountSettings accountSettings = accountUIServiceData.getAccountSettings();
                        // The account value is stored in mSeasonalRecommendationsEnabled, while
                        // the switch itself keeps showing mSeasonalRecommendationsChecked, and the
                        // row is interactive only when the message center is opted in.
                        updateSeasonalRecsToggle(mPersonalizedTipsEnabled, accountSettings.getSeasonalRecommendations().getValue());
                        showLoadingSpinner(false);
                    }

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Handles notification-center updates for the message-center opt-in, the two opt-ins that
     * depend on it and the opt-in loading state.
     */
    private class NotificationCenterUIServiceDataCallbackImpl extends NotificationCenterUIServiceDataCallback
    {
        @Override
        public void onNotificationCenterUIServiceDataChanged(NotificationCenterUIServiceData notificationCenterUIServiceData)
        {
            if (notificationCenterUIServiceData == null)
            {
                Log.e(LOG_TAG, "Notification Center service data is null");
                return;
            }

            ArrayList<NotificationCenterServiceState> states = notificationCenterUIServiceData.getStateChangelist();

            // An opt-out is handled before the loop and returns early: the message-center switch
            // is cleared, the three dependent rows become non-interactive with their stored values
            // kept, and any other states in the same update are skipped.
            if (states.contains(NotificationCenterServiceState.NotificationCenterEnabled) &&
                    !notificationCenterUIServiceData.getNotificationCenterEnabled())
            {
                updatePersonalizedTipsToggle(false);

                updateCommercialMessagesToggle(false, mCommercialMessagesEnabled);

                updateSmartHomeToggle(false, mSmartHomeRecommendationsEnabled);

                updateSeasonalRecsToggle(false, mSeasonalRecommendationsEnabled);

                showLoadingSpinner(false);
                return;
            }

            for (NotificationCenterServiceState state : states)
            {
                switch (state)
                {
                    case NotificationCenterEnabled:
                    {
                        // Read before updatePersonalizedTipsToggle overwrites
                        // mPersonalizedTipsEnabled, so it is true only on an off-to-on change.
                        // Example: field false and service reports true, so the cached choices are
                        // replayed; field already true, so the toggles are only refreshed.
                        boolean requestToEnableOptIn = !mPersonalizedTipsEnabled &&
                                notificationCenterUIServiceData.getNotificationCenterEnabled();

                        updatePersonalizedTipsToggle(notificationCenterUIServiceData.getNotificationCenterEnabled());

                        if (requestToEnableOptIn)
                        {
                            // Apply the App message settings.
                            optInAppMessageSettings();
                        }
                        else
                        {
                            // Repeated enabled reports only re-apply interactivity and the stored
                            // values, without sending any command.
                            updateCommercialMessagesToggle(mPersonalizedTipsEnabled, mCommercialMessagesEnabled);

                            updateSmartHomeToggle(mPersonalizedTipsEnabled, mSmartHomeRecommendationsEnabled);

                            updateSeasonalRecsToggle(mPersonalizedTipsEnabled,  mSeasonalRecommendationsEnabled);
                        }

                        showLoadingSpinner(false);

                        // The disabled case returned before the loop, so this result is only set
                        // while the service reports the center enabled.
                        Intent intent = new Intent();
                        intent.putExtra(INTENT_EXTRA_NOTIFICATION_CENTER_ENABLED, mPersonalizedTipsEnabled);
                        NotificationSettingsActivity.this.setResult(Activity.RESULT_OK, intent);
                    }
                    break;

                    case CommercialMessagesEnabled:
                    {
                        // The service's value is stored, and the row stays interactive only if the
                        // message center is opted in.
                        updateCommercialMessagesToggle(mPersonalizedTipsEnabled, notificationCenterUIServiceData.getCommercialMessagesEnabled());
                    }
                    break;

                    case SmartHomeRecommendationsEnabled:
                    {
                        // The smart-home row follows the same rule as the commercial-messages row.
                        updateSmartHomeToggle(mPersonalizedTipsEnabled, notificationCenterUIServiceData.getSmartHomeRecommendationsEnabled());
                    }
                    break;

                    case OptInLoadingState:
                    {
                        // Opt-in progress controls the spinner, and a failure restores the two
                        // stored values from the service.
                        onOptInLoadingState(notificationCenterUIServiceData);
                    }
                    break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Handles settings-service updates, of which only the readiness precheck is used.
     */
    private class SettingsUIServiceDataCallbackImpl extends SettingsUIServiceDataCallback
    {
        @Override
        public void onSettingsUIServiceDataChanged(@Nullable final SettingsUIServiceData settingsUIServiceData)
        {
            if (settingsUIServiceData == null)
            {
                Log.e(LOG_TAG, "Notification Center service data is null");
                return;
            }

            ArrayList<SettingsServiceState> states = settingsUIServiceData.getStateChangelist();
            for (SettingsServiceState state : states)
            {
                switch (state)
                {
                    case ReadinessPrecheckChanged:
                        // The BooleanSetting object replaces any earlier one and is read by
                        // updatePreJobAlertSettingOption.
                        mReadinesPrecheckEnabled = settingsUIServiceData.getReadinessPrecheckEnabled();
                        break;

                    default:
                        break;
                }
            }

            // Runs after every settings update, even one without ReadinessPrecheckChanged, so the
            // row is re-synced to the stored value each time.
            updatePreJobAlertSettingOption();
        }
    }

    /**
     * Sets up the marketing-email row from the account info read at the moment the service reports
     * the opt-in state.
     */
    private void initMarketEmailOptIn()
    {
        mMarketToggleContainer.setHeadingText(R.string.notification_settings_opt_in_emails);

        mMarketToggleContainer.setLongBodyText(R.string.notification_settings_opt_in_emails_desc);

        // Read once per call; each later PushNotificationEmailOptInEnabled report reruns this
        // method, which re-reads the value and replaces the click listener.
        final boolean promoOptIn = RegistryService.getInstance().getAccountService().getAccountInfo().promoOptIn();

        mMarketToggleContainer.setSwitchChecked(promoOptIn);
        mMarketToggleContainer.setVisibility(View.VISIBLE);

        mMarketToggleContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AccountUIServiceData data = RegistryService.getInstance().createAccountUIServiceData();

                // The click asks for the inverse of the value captured above; the switch changes
                // only when the account service reports again.
                data.setEmailOptInEnabled(!promoOptIn);

                mAccountUIService.sendCommand(AccountUIServiceCommand.UpdateEmailOptIn, data);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_settings);

        // Restores the user's last choices for the three dependent rows; each key defaults to
        // false when it was never written.
        SharedPreferences settings = getSharedPreferences("NOTIFICATIONS", Context.MODE_PRIVATE);
        mSmartHomeRecommendationsChecked = settings.getBoolean("smart_home_rec", false);
        mCommercialMessagesChecked = settings.getBoolean("commercial_messages", false);
        mSeasonalRecommendationsChecked = settings.getBoolean("seasonal_rec", false);

        // Account settings are requested before the asset check, so the request is sent even when
        // the method returns early.
        AccountUIServiceData accountUIServiceData = RegistryService.getInstance().createAccountUIServiceData();
        RegistryService.getInstance().getAccountService().sendCommand(AccountUIServiceCommand.GetAccountSettings, accountUIServiceData);

        // When asset data is missing, no views are bound and no analytics event is tracked.
        if (isAssetDataMissing())
        {
            return;
        }

        initViews();

        AnalyticsSubsystem.getInstance().trackEvent("notification settings viewed");
    }

    private void initViews()
    {
        // Repeats the guard so initViews is safe to call on its own.
        if (isAssetDataMissing())
        {
            return;
        }

        mCleaningReportToggleContainer = findViewById(R.id.cleaningReportToggleContainer);
        mJobErrorsToggleContainer = findViewById(R.id.jobErrorsToggleContainer);
        mOtaToggleContainer = findViewById(R.id.otaToggleContainer);
        mMessageCenterToggleContainer = findViewById(R.id.messageCenterToggleContainer);
        mMarketToggleContainer = findViewById(R.id.marketToggleContainer);
        mCommercialMessagesToggleContainer = findViewById(R.id.commercialMessagesToggleContainer);
        mSmartHomeRecommendationsToggleContainer = findViewById(R.id.smartHomeRecommendationsToggleContainer);
        mPreJobAlertToggleContainer = findViewById(R.id.preJobAlertToggleContainer);
        mNotificationCenterSection = findViewById(R.id.notificationCenterSection);
        mPushNotificationSettingsSection = findViewById(R.id.pushNotificationSettingsSection);
        mSeasonalRecsToggleContainer = findViewById(R.id.seasonalRecsToggleContainer);
        mAdvertisingPromotionalToggleContainer = findViewById(R.id.advertisingAndPromotionalToggleContainer);
        mLoading = findViewById(R.id.loading);

        setHeaderTitle(R.string.notifications);

        boolean hasActiveAsset = true;

        // Without an active asset the settings and notification-center services stay null: the
        // dependent rows get no listeners, the pre-job row is hidden, and the command helpers only
        // log.
        final String currentAssetId = IRUtils.getCurrentActiveAssetId();

        if (currentAssetId != null)
        {
            // Both services are looked up per asset, so the rows reflect the asset that is active
            // when the screen is created.
            mSettingsUIService = RegistryService.getInstance().getSettingsUIService(currentAssetId);
            mNotificationUIService = RegistryService.getInstance().getNotificationCenterUIService(currentAssetId);

            initMessageCenterSettingOption();
            initCommercialMessagesSettingOption();
            initSmartHomeRecommendationsSettingOption();
            initSeasonalRecommendationsSettingOption();
        }
        else
        {
            hasActiveAsset = false;
        }

        // The push rows start hidden and unchecked, and only PushNotificationSettingsUpdated
        // reveals them.
        initNotificationSettingRow(mCleaningReportToggleContainer, getString(R.string.notification_settings_cleaning_report_title),
                getString(R.string.notification_settings_cleaning_report_desc), PushNotificationType.CleaningReport);
        initNotificationSettingRow(mJobErrorsToggleContainer, getString(R.string.notification_settings_job_errors_title),
                getString(R.string.notification_settings_job_errors_desc), PushNotificationType.CleaningStopError);
        initNotificationSettingRow(mOtaToggleContainer, getString(R.string.notification_settings_ota_title),
                getString(R.string.notification_settings_ota_desc), PushNotificationType.Ota);
        initNotificationSettingRow(mAdvertisingPromotionalToggleContainer, getString(R.string.notification_settings_advertising_and_promotional_title),
                getString(R.string.notification_settings_advertising_and_promotional_desc), PushNotificationType.AdvertisingAndPromotional);

        // Receives the asset flag so the pre-job row is hidden outright when there is no asset.
        initPreJobAlertSettingOption(hasActiveAsset);

        // Assigned last; onStart and onStop call this service unconditionally.
        mAccountUIService = RegistryService.getInstance().getAccountService();
    }

    private void initCommercialMessagesSettingOption()
    {
        mCommercialMessagesToggleContainer.setHeadingText(getString(R.string.notification_commercial_messages_setting_title));

        mCommercialMessagesToggleContainer.setLongBodyText(getString(R.string.notification_commercial_messages_setting_desc));

        mCommercialMessagesToggleContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The requested value is the inverse of the displayed switch, and the switch is
                // redrawn later through updateCommercialMessagesToggle once the service answers.
                boolean newState = !mCommercialMessagesToggleContainer.isSwitchToggleChecked();

                handleCommercialMessagesStateChanged(newState);
            }
        });

        // At creation both flags are false, so the row starts non-interactive with the switch
        // showing the cached choice.
        updateCommercialMessagesToggle(mPersonalizedTipsEnabled, mCommercialMessagesEnabled);
    }

    /**
     * The notification-center service is null without an active asset, in which case the command
     * is logged and dropped.
     */
    private void sendNotificationCenterServiceCommand(NotificationCenterServiceCommand command, NotificationCenterUIServiceData data)
    {
        if (mNotificationUIService != null)
        {
            mNotificationUIService.sendCommand(command, data);
        }
        else
        {
            Log.e(LOG_TAG, "Trying to toggle notification setting on invalid data for command %d!", command);
        }
    }

    /**
     * Same null rule for the settings service, which is also bound only when an asset is active.
     */
    private void sendSettingsServiceCommand(SettingsUIServiceCommand command, SettingsUIServiceData data)
    {
        if (mSettingsUIService != null)
        {
            mSettingsUIService.sendCommand(command, data);
        }
        else
        {
            Log.e(LOG_TAG, "Trying to toggle settings service setting on invalid data for command %d!", command);
        }
    }

    private void initSmartHomeRecommendationsSettingOption()
    {
        mSmartHomeRecommendationsToggleContainer.setHeadingText(getString(R.string.smart_home_recommendations_title));

        mSmartHomeRecommendationsToggleContainer.setLongBodyText(getString(R.string.smart_home_recommendations_description));

        mSmartHomeRecommendationsToggleContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The smart-home request is likewise the inverse of the shown switch.
                boolean newState = !mSmartHomeRecommendationsToggleContainer.isSwitchToggleChecked();

                handleSmartHomeRecommendationStateChanged(newState);
            }
        });

        updateSmartHomeToggle(mPersonalizedTipsEnabled, mSmartHomeRecommendationsEnabled);
    }

    private void initSeasonalRecommendationsSettingOption()
    {
        mSeasonalRecsToggleContainer.setHeadingText(getString(R.string.season_recommendation_setting_title));

        mSeasonalRecsToggleContainer.setLongBodyText(getString(R.string.season_recommendation_setting_desc));

        mSeasonalRecsToggleContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                boolean newState = !mSeasonalRecsToggleContainer.isSwitchToggleChecked();

                // Passing false marks this as a real user tap, so the change goes through the
                // location or server path instead of the cache replay.
                handleSeasonalRecommendationStateChanged(newState, false);
            }
        });

        updateSeasonalRecsToggle(mPersonalizedTipsEnabled, mSeasonalRecommendationsEnabled);
    }

    private void initMessageCenterSettingOption()
    {
        mMessageCenterToggleContainer.setHeadingText(getString(R.string.notification_hkc_setting_title));

        mMessageCenterToggleContainer.setLongBodyText(getString(R.string.notification_hkc_setting_desc));

        mMessageCenterToggleContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                boolean newState = !mMessageCenterToggleContainer.isSwitchToggleChecked();

                handleMessageCenterStateChanged(newState);
            }
        });

        // Because this method only runs with an active asset, the notification-center section is
        // shown only in that case.
        mNotificationCenterSection.setVisibility(View.VISIBLE);

        // Draws the message-center switch from the current opt-in field, which is false until the
        // service reports.
        updatePersonalizedTipsToggle(mPersonalizedTipsEnabled);
    }

    private void initPreJobAlertSettingOption(final boolean hasActiveAsset)
    {
        // Without an asset the row is hidden and gets no listener.
        if (!hasActiveAsset)
        {
            mPreJobAlertToggleContainer.setVisibility(View.GONE);
            return;
        }

        mPreJobAlertToggleContainer.setHeadingText(getString(R.string.notification_settings_precheck_readiness_title));

        mPreJobAlertToggleContainer.setLongBodyText(R.string.notification_settings_precheck_readiness_desc);

        mPreJobAlertToggleContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Requests the inverse of the shown switch; the row is redrawn when
                // ReadinessPrecheckChanged comes back.
                boolean enabled = !mPreJobAlertToggleContainer.isSwitchToggleChecked();

                SettingsUIServiceData data = RegistryService.getInstance().createSettingsUIServiceData();

                data.setReadinessPrecheckEnabled(enabled);

                sendSettingsServiceCommand(SettingsUIServiceCommand.UpdateSetting, data);
            }
        });

        // The settings subscriber is registered only in onStart, after onCreate, so
        // mReadinesPrecheckEnabled is still null here and the row starts hidden.
        updatePreJobAlertSettingOption();
    }

    private void updatePreJobAlertSettingOption()
    {
        // The row is shown only for a non-null setting that reports itself supported; a null or
        // unsupported setting both hide it.
        if (mReadinesPrecheckEnabled != null && mReadinesPrecheckEnabled.getIsSupported())
        {
            mPreJobAlertToggleContainer.setVisibility(View.VISIBLE);
            mPreJobAlertToggleContainer.setSwitchChecked(mReadinesPrecheckEnabled.getValue());
        }
        else
        {
            mPreJobAlertToggleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the opt-in loading state to the spinner, and on failure adopts the service's commercial
     * and smart-home values as the stored values.
     */
    private void onOptInLoadingState(NotificationCenterUIServiceData notificationCenterUIServiceData)
    {
        switch (notificationCenterUIServiceData.getOptInLoadingState())
        {
            case Failure:
            {
                showLoadingSpinner(false);
                // Only the stored values change on failure; the switches are not redrawn here and
                // still show the Checked choices.
                mCommercialMessagesEnabled = notificationCenterUIServiceData.getCommercialMessagesEnabled();
                mSmartHomeRecommendationsEnabled = notificationCenterUIServiceData.getSmartHomeRecommendationsEnabled();
            }
            break;

            case Success:
            {
                showLoadingSpinner(false);
            }
            break;

            case InProgress:
            {
                // Showing the spinner also blocks touches on the whole window until a later state
                // hides it.
                showLoadingSpinner(true);
            }
            break;

            default:
                break;
        }
    }

    /**
     * Stores the opt-in and draws the message-center switch from it.
     */
    private void updatePersonalizedTipsToggle(boolean enabled)
    {
        mPersonalizedTipsEnabled = enabled;

        mMessageCenterToggleContainer.setSwitchChecked(mPersonalizedTipsEnabled);
    }

    /**
     * enabled controls interactivity and seasonalRecsEnabled is only stored, while the switch is
     * drawn from mSeasonalRecommendationsChecked.
     */
    private void updateSeasonalRecsToggle(boolean enabled, boolean seasonalRecsEnabled)
    {
        mSeasonalRecommendationsEnabled = seasonalRecsEnabled;

        mSeasonalRecsToggleContainer.setSwitchEnabled(enabled);
        mSeasonalRecsToggleContainer.setClickable(enabled);
        mSeasonalRecsToggleContainer.setEnabled(enabled);

        // Writes and redraws only when the choice and the switch differ. Example: choice true,
        // switch false, so true is cached and the switch checked; if both are true, nothing is
        // written.
        if (mSeasonalRecommendationsChecked != mSeasonalRecsToggleContainer.isSwitchToggleChecked())
        {
            cacheSeasonalRecsSetting(mSeasonalRecommendationsChecked);
            mSeasonalRecsToggleContainer.setSwitchChecked(mSeasonalRecommendationsChecked);
        }
    }

    /**
     * Same pattern for smart-home: interactivity from enabled, switch from
     * mSmartHomeRecommendationsChecked.
     */
    private void updateSmartHomeToggle(boolean enabled, boolean smartHomeRecsEnabled)
    {
        mSmartHomeRecommendationsEnabled = smartHomeRecsEnabled;

        mSmartHomeRecommendationsToggleContainer.setSwitchEnabled(enabled);
        mSmartHomeRecommendationsToggleContainer.setClickable(enabled);
        mSmartHomeRecommendationsToggleContainer.setEnabled(enabled);

        if (mSmartHomeRecommendationsChecked != mSmartHomeRecommendationsToggleContainer.isSwitchToggleChecked())
        {
            cacheSmartHomeSetting(mSmartHomeRecommendationsChecked);
            mSmartHomeRecommendationsToggleContainer.setSwitchChecked(mSmartHomeRecommendationsChecked);
        }
    }

    /**
     * Same pattern for commercial messages, with the switch drawn from mCommercialMessagesChecked.
     */
    private void updateCommercialMessagesToggle(boolean enabled, boolean commercialMessagesEnabled)
    {
        mCommercialMessagesEnabled = commercialMessagesEnabled;

        mCommercialMessagesToggleContainer.setSwitchEnabled(enabled);
        mCommercialMessagesToggleContainer.setClickable(enabled);
        mCommercialMessagesToggleContainer.setEnabled(enabled);

        if (mCommercialMessagesChecked != mCommercialMessagesToggleContainer.isSwitchToggleChecked())
        {
            cacheCommercialMessageSetting(mCommercialMessagesChecked);
            mCommercialMessagesToggleContainer.setSwitchChecked(mCommercialMessagesChecked);
        }
    }

    /**
     * The three cache methods share the NOTIFICATIONS file and the keys read in onCreate and
     * optInAppMessageSettings; apply() writes asynchronously.
     */
    private void cacheCommercialMessageSetting(boolean commercialMessagesEnabled)
    {
        SharedPreferences settings = getSharedPreferences("NOTIFICATIONS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("commercial_messages", commercialMessagesEnabled);
        editor.apply();
    }

    private void cacheSeasonalRecsSetting(boolean seasonalRecsEnabled)
    {
        SharedPreferences settings = getSharedPreferences("NOTIFICATIONS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("seasonal_rec", seasonalRecsEnabled);
        editor.apply();
    }

    private void cacheSmartHomeSetting(boolean smartHomeRecsEnabled)
    {
        SharedPreferences settings = getSharedPreferences("NOTIFICATIONS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("smart_home_rec", smartHomeRecsEnabled);
        editor.apply();
    }

    /**
     * Replays the cached choices when the message center is turned on, falling back to the stored
     * Enabled values when a key was never written.
     */
    private void optInAppMessageSettings()
    {
        SharedPreferences settings = getSharedPreferences("NOTIFICATIONS", Context.MODE_PRIVATE);
        boolean smartHomeRecs = settings.getBoolean("smart_home_rec", mSmartHomeRecommendationsEnabled);
        boolean commercialMessages = settings.getBoolean("commercial_messages", mCommercialMessagesEnabled);
        boolean seasonalRecs = settings.getBoolean("seasonal_rec", mSeasonalRecommendationsEnabled);

        // Passing true for the cache flag only records and draws the seasonal choice, with no
        // location flow and no server command. Example: cached seasonal true and commercial false
        // checks the seasonal switch, then sends a commercial opt-in of false.
        handleSeasonalRecommendationStateChanged(seasonalRecs, true);

        handleCommercialMessagesStateChanged(commercialMessages);

        handleSmartHomeRecommendationStateChanged(smartHomeRecs);
    }

    /**
     * The account subscriber is registered before StartPushNotificationSettingsFlow is sent, and
     * onStop undoes these two steps in reverse order.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        mAccountUIService.registerUISubscriber(mUIServiceDataCallback);
        mAccountUIService.sendCommand(AccountUIServiceCommand.StartPushNotificationSettingsFlow, null);
        // The other two services exist only with an active asset, so their registration is
        // null-checked.
        if (mNotificationUIService != null)
        {
            mNotificationUIService.registerUISubscriber(mNotificationUIServiceCallback);
        }
        if (mSettingsUIService != null)
        {
            mSettingsUIService.registerUISubscriber(mSettingsUIServiceCallback);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Ends the push-notification flow before the subscriber is removed.
        mAccountUIService.sendCommand(AccountUIServiceCommand.EndPushNotificationSettingsFlow, null);
        mAccountUIService.unregisterSubscriber(mUIServiceDataCallback);
        if (mNotificationUIService != null)
        {
            mNotificationUIService.unregisterSubscriber(mNotificationUIServiceCallback);
        }
        if (mSettingsUIService != null)
        {
            mSettingsUIService.unregisterSubscriber(mSettingsUIServiceCallback);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Stops any pending forced location update so its callback cannot run after the activity
        // is destroyed.
        if (mLocationCallback != null)
        {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mLocationCallback);
            mLocationCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Picks the error message by failure status: Disabled has its own message, and statuses other
     * than the two listed are ignored.
     */
    private void onLoadingPushNotificationSettingsFailed(PushNotificationsGetSettingsFailedStatus pushNotificationsGetSettingsFailedStatus)
    {
        switch (pushNotificationsGetSettingsFailedStatus)
        {
            case Default:
            {
                showLoadingSpinner(false);
                showNotificationSettingsErrorDialog(R.string.notification_settings_loading_error);
            }

            case Disabled:
            {
                showLoadingSpinner(false);
                showNotificationSettingsErrorDialog(R.string.notification_settings_loading_disabled_error);
            }
            break;

            default:
                break;
        }
    }

    /**
     * The section is revealed even for an empty list; each known type reveals and sets its own
     * row, and any other type is only logged.
     */
    protected void updateNotificationSettings(ArrayList<PushNotificationSetting> pushNotificationSettings)
    {
        mPushNotificationSettingsSection.setVisibility(View.VISIBLE);

        for (PushNotificationSetting pushNotificationSetting : pushNotificationSettings)
        {
            PushNotificationType type = pushNotificationSetting.type();
            boolean enabled = pushNotificationSetting.enabled();

            switch (type)
            {
                case CleaningReport:
                    updateNotificationSettingRow(mCleaningReportToggleContainer, enabled);
                    break;
                case CleaningStopError:
                    updateNotificationSettingRow(mJobErrorsToggleContainer, enabled);
                    break;
                case Ota:
                    updateNotificationSettingRow(mOtaToggleContainer, enabled);
                    break;
                case AdvertisingAndPromotional:
                    updateNotificationSettingRow(mAdvertisingPromotionalToggleContainer, enabled);
                    break;
                default:
                    Log.w(LOG_TAG, "Unsupported PushNotificationType: " + pushNotificationSetting.type().name());
                    break;
            }
        }
    }

    /**
     * Rows start hidden and unchecked; a tap asks the push-notification service for the inverse of
     * the switch, and the row changes only when PushNotificationSettingsUpdated reports back.
     */
    private void initNotificationSettingRow(final SelectableRowComponent component, String headingText, String longBodyText,
                                            final PushNotificationType pushNotificationType)
    {
        component.setVisibility(View.GONE);
        component.setHeadingText(headingText);
        component.setLongBodyText(longBodyText);
        component.setSwitchChecked(false);
        component.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                boolean enabled = !component.isSwitchToggleChecked();

                Assembler.getInstance().getPushNotificationService().updatePushNotificationSetting(pushNotificationType, enabled);
            }
        });
    }

    /**
     * Reveals the row and draws the reported value.
     */
    private void updateNotificationSettingRow(SelectableRowComponent component, boolean enabled)
    {
        component.setVisibility(View.VISIBLE);
        component.setSwitchChecked(enabled);
    }

    protected void showLoadingSpinner(boolean show)
    {
        // Service callbacks can arrive while the activity is finishing or destroyed, and in that
        // case the views and window are left untouched.
        if (isFinishing() || isDestroyed())
        {
            return;
        }

        // INVISIBLE rather than GONE keeps the spinner's space in the layout.
        mLoading.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        if (show)
        {
            // FLAG_NOT_TOUCHABLE stops all touches on the window while the spinner shows, so no
            // toggle can be tapped mid-request.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    protected void showNotificationSettingsErrorDialog(int resId)
    {
        // The dialog is built on the first call; later calls swap the message only if it is not
        // showing. Example: while a load-error dialog is open, an update error is dropped rather
        // than queued.
        if (mErrorDialog == null)
        {
            mErrorDialog = new AlertDialog.Builder(NotificationSettingsActivity.this)
                    .setMessage(resId)
                    .setPositiveButton(R.string.ok, null)
                    .create();

            mErrorDialog.show();
        }
        else if (!mErrorDialog.isShowing())
        {
            mErrorDialog.setMessage(getString(resId));
            mErrorDialog.show();
        }
    }

    /**
     * Maps account loading states to the spinner; only Failure also shows the update error dialog.
     */
    private void handleLoadingState(AccountLoadingState accountLoadingState)
    {
        switch (accountLoadingState)
        {
            case Failure:
            {
                showLoadingSpinner(false);
                showNotificationSettingsErrorDialog(R.string.notification_settings_update_error);
            }
            break;

            case Success:
            {
                showLoadingSpinner(false);
            }
            break;

            case InProgress:
            {
                showLoadingSpinner(true);
            }
            break;

            default:
                break;
        }
    }

    /**
     * Has no effect except a log line without an active asset. Otherwise it sends the opt-in
     * update.
     */
    private void handleMessageCenterStateChanged(boolean enabled)
    {
        if (mNotificationUIService != null)
        {
            // On opt-out the current choices are cached so optInAppMessageSettings can replay them
            // when the message center is turned back on.
            if (!enabled)
            {
                cacheSeasonalRecsSetting(mSeasonalRecommendationsChecked);
                cacheCommercialMessageSetting(mCommercialMessagesChecked);
                cacheSmartHomeSetting(mSmartHomeRecommendationsChecked);
            }

            NotificationCenterUIServiceData data = RegistryService.getInstance().createNotificationCenterUIServiceData();
            data.setNotificationCenterEnabled(enabled);

            // The switch is not changed here; it follows the NotificationCenterEnabled state that
            // the service reports.
            mNotificationUIService.sendCommand(NotificationCenterServiceCommand.UpdateNotificationCenterOptIn, data);

        }
        else
        {
            Log.e(LOG_TAG, "Trying to toggle notification setting on invalid data!");
        }
    }

    private void handleCommercialMessagesStateChanged(boolean commercialMessagesEnabled)
    {
        // Records the choice before sending, so the toggle refresh after the service answers draws
        // the new value.
        mCommercialMessagesChecked = commercialMessagesEnabled;

        NotificationCenterUIServiceData data = RegistryService.getInstance().createNotificationCenterUIServiceData();
        data.setCommercialMessagesEnabled(mCommercialMessagesChecked);

        sendNotificationCenterServiceCommand(NotificationCenterServiceCommand.UpdateCommercialMessagesOptIn, data);
    }

    private void handleSmartHomeRecommendationStateChanged(boolean smartHomeRecommendationsEnabled)
    {
        // Same order for smart-home: record the choice, then send the opt-in.
        mSmartHomeRecommendationsChecked = smartHomeRecommendationsEnabled;

        NotificationCenterUIServiceData data = RegistryService.getInstance().createNotificationCenterUIServiceData();
        data.setSmartHomeRecommendationsEnabled(mSmartHomeRecommendationsChecked);

        sendNotificationCenterServiceCommand(NotificationCenterServiceCommand.UpdateSmartHomeRecommendationsOptIn, data);
    }

    private void handleSeasonalRecommendationStateChanged(boolean seasonalRecommendationChecked, boolean cachedSettingEnabled)
    {
        // A tap that turns seasonal recommendations on leaves the stored choice unchanged; it
        // becomes true only in requestLastLocation once a location is found.
        if (seasonalRecommendationChecked && !cachedSettingEnabled)
        {
            // Location permission is allowed only when the seasonal recommendations are really turned ON.
        }
        else
        {
            // Turning off, or any cache replay, records the value at once.
            mSeasonalRecommendationsChecked = seasonalRecommendationChecked;
        }

        // The cache replay only refreshes the row and returns before any null-service check or
        // server command.
        if (cachedSettingEnabled)
        {
            Log.d(LOG_TAG, "Retrieving seasonal recommendations from cache");
            updateSeasonalRecsToggle(mPersonalizedTipsEnabled, mSeasonalRecommendationsChecked);
            return;
        }

        // Without a notification-center service a user tap is logged and ignored.
        if (mNotificationUIService == null)
        {
            Log.getGlobalLogger().e(LOG_TAG, "Trying to toggle seasonal notification setting on invalid data!");
            return;
        }

        if (seasonalRecommendationChecked)
        {
            final String lastKnownActiveAssetId = IRUtils.getCurrentActiveAssetId();

            if (lastKnownActiveAssetId == null)
            {
                return;
            }

            // When the asset's local network state is Connected, the location flow starts
            // directly; otherwise the user is first asked through the at-home dialog.
            if (AssetConnectionUtils.getAssetConnectionState(lastKnownActiveAssetId).getLocalNetworkState() == NetworkState.Connected)
            {
                handleLocationPermission();
            }
            else
            {
                showYourAtHomeDialog();
            }
        }
        else
        {
            // Turning off needs no location and sends the disable request at once.
            disableSeasonalRecommendation();
        }
    }

    /**
     * Chooses how to get a location: a cached last location when the fused provider reports one
     * available, otherwise a forced fresh update; the listener is tied to this activity's
     * lifecycle.
     */
    private void isLocationAvailable()
    {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        Task<LocationAvailability> task = fusedLocationProviderClient.getLocationAvailability();
        task.addOnSuccessListener(this, locationAvailability -> {

            if (locationAvailability.isLocationAvailable())
            {
                requestLastLocation();
            }
            else
            {
                // try to hit GPS to fix location.
                forceLocationUpdate();
            }
        });
    }

    /**
     * Coordinates are narrowed to float, which keeps about seven significant digits, so 42.3601234
     * is sent as about 42.36012.
     */
    private void enableSeasonalRecommendation(double latitude, double longitude)
    {
        Log.d(LOG_TAG, "Enabling seasonal recommendations with: Lat: " + latitude + "  Lon: " + longitude);

        AccountService accountService =  RegistryService.getInstance().getAccountService();
        AccountSettings accountSettings = RegistryService.getInstance().createAccountSettings();
        AccountUIServiceData accountUIServiceData = RegistryService.getInstance().createAccountUIServiceData();

        accountUIServiceData.setGPSCoordinates((float) latitude, (float) longitude);
        accountSettings.setSeasonalRecommendations(true);
        accountUIServiceData.setAccountSettings(accountSettings);
        accountService.sendCommand(AccountUIServiceCommand.UpdateAccountSettings, accountUIServiceData);

        // The spinner stays until an account update (loading state or AccountSettingsChanged)
        // hides it.
        showLoadingSpinner(true);

    }

    /**
     * Sends seasonal recommendations off without coordinates and shows the spinner until the
     * account service answers.
     */
    private void disableSeasonalRecommendation()
    {
        Log.d(LOG_TAG, "Disabling seasonal recommendations....");

        AccountService accountService =  RegistryService.getInstance().getAccountService();
        AccountSettings accountSettings = RegistryService.getInstance().createAccountSettings();
        AccountUIServiceData accountUIServiceData = RegistryService.getInstance().createAccountUIServiceData();

        accountSettings.setSeasonalRecommendations(false);
        accountUIServiceData.setAccountSettings(accountSettings);
        accountService.sendCommand(AccountUIServiceCommand.UpdateAccountSettings, accountUIServiceData);

        showLoadingSpinner(true);

    }
    /**
     * Each call path into this method passes a location-permission check first, which is why the
     * lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    private void requestLastLocation()
    {
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {
                    // Enables only when a location exists and the account value is not already on;
                    // this is the only place a tap that turns seasonal on records the choice.
                    if (location != null && !mSeasonalRecommendationsEnabled)
                    {
                        mSeasonalRecommendationsChecked = true;
                        enableSeasonalRecommendation(location.getLatitude(), location.getLongitude());
                    }
                    else
                    {
                        Log.w(LOG_TAG, "Last location is null");
                    }
                })
                .addOnFailureListener(this, e -> {
                    Log.e(LOG_TAG, "Could not get last location", e);
                });
    }

    @SuppressLint("MissingPermission")
    private void forceLocationUpdate()
    {
        // High-accuracy updates every 10000 ms, and no more often than every 2000 ms.
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
                .setMinUpdateIntervalMillis(2000).build();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        // check whether location settings are satisfied
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        settingsClient.checkLocationSettings(locationSettingsRequest);

        final FusedLocationProviderClient locationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // One-shot callback: the first result makes a fresh last location available, so it is read
        // again and the callback removes itself.
        LocationCallback locationCallback = new LocationCallback()
        {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult)
            {
                requestLastLocation();
                locationProviderClient.removeLocationUpdates(this);
            }
        };
        // Any earlier forced-update callback is removed before it is replaced, so repeated
        // attempts do not stack up listeners.
        if (mLocationCallback != null)
        {
            locationProviderClient.removeLocationUpdates(mLocationCallback);
        }
        mLocationCallback = locationCallback;
        // Results are delivered on the calling thread's looper, which is the main thread for the
        // callers here.
        locationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    @SuppressLint("MissingPermission")
    private void checkLocationPermission()
    {
        // Either coarse or fine permission counts here, and the device location setting must also
        // be on. Example: only coarse granted passes this check, although handleLocationPermission
        // would still request both.
        boolean isLocationEnabled = mPermissionHelper.isPermissionGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                || mPermissionHelper.isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (!isLocationEnabled || !IRUtils.isLocationEnabled(this))
        {
            Log.d(LOG_TAG, "asking for permission and GPS");
            // Missing permission or device location leads to a dialog whose positive button runs
            // handleLocationPermission.
            showGoToSettingsDialog();
        }
        else
        {
            Log.d(LOG_TAG, "permission already granted and GPS enabled");
            isLocationAvailable();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
    {
        Log.d(LOG_TAG, "onRequestPermissionsResult called!");
        // The helper is updated first, so the grant checks below read the new result.
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the location request code is handled; other codes are left to the helper.
        if (requestCode == ACCESS_COARSE_LOCATION_PERMISSIONS_REQUEST_CODE)
        {
            boolean isLocationEnabled = mPermissionHelper.isPermissionGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    || mPermissionHelper.isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (isLocationEnabled)
            {
                isLocationAvailable();
            }
            else
            {
                // When both permissions are declined the result is only logged, and the seasonal
                // toggle stays as it was.
                boolean isLocationDeclined = mPermissionHelper.isPermissionDeclined(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        && mPermissionHelper.isPermissionDeclined(android.Manifest.permission.ACCESS_FINE_LOCATION);

                if (isLocationDeclined)
                {
                    Log.d(LOG_TAG, "location permissions declined");
                }
            }
        }
    }

    /**
     * Checks run in this order: device location off opens the location settings; both permissions
     * not yet granted and not denied forever triggers a request; denied forever opens app details;
     * otherwise location is fetched. Example: location on, coarse granted, fine denied forever
     * opens the app-details screen.
     */
    private void handleLocationPermission()
    {
        boolean deniedForever = mPermissionHelper.isPermissionDeniedForever(android.Manifest.permission.ACCESS_COARSE_LOCATION) ||
                mPermissionHelper.isPermissionDeniedForever(android.Manifest.permission.ACCESS_FINE_LOCATION);
        boolean locationEnabled = IRUtils.isLocationEnabled(this);
        boolean locationPermissionsGranted = mPermissionHelper.isPermissionGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                && mPermissionHelper.isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (!locationEnabled)
        {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, LOCATION_SETTINGS_REQUEST_CODE);

        }
        else if (!locationPermissionsGranted && !deniedForever)
        {
            mPermissionHelper.requestPermissions(new String[]{
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
            }, ACCESS_COARSE_LOCATION_PERMISSIONS_REQUEST_CODE);
        }
        else if (deniedForever)
        {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, LOCATION_PERMISSION_DENIED_FORCE);
        }
        else
        {
            isLocationAvailable(); // Permission is granted
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The resultCode is not used; location and permission state are re-checked directly after
        // the settings screen closes.
        if (requestCode == LOCATION_SETTINGS_REQUEST_CODE)
        {
            if (IRUtils.isLocationEnabled(this))
            {
                boolean locationPermissionsGranted = mPermissionHelper.isPermissionGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        && mPermissionHelper.isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION);

                if (locationPermissionsGranted)
                {
                    // After returning with location on and both permissions granted, a fresh
                    // update is forced rather than trusting a stale last location.
                    forceLocationUpdate();
                }
                else
                {
                    // Permissions still missing restart the permission checks from the top.
                    handleLocationPermission();
                }
            }
        }
        else if (requestCode == LOCATION_PERMISSION_DENIED_FORCE)
        {
            // Returning from app details, either permission is enough to read the last location.
            boolean isLocationPermissionGranted = mPermissionHelper.isPermissionGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    || mPermissionHelper.isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (isLocationPermissionGranted)
            {
                requestLastLocation();
            }
        }
        // The superclass receives every result, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the spinner before asking; yes continues with checkLocationPermission, and no leaves
     * the toggle and server value unchanged.
     */
    private void showYourAtHomeDialog()
    {
        showLoadingSpinner(false);
        new AlertDialog.Builder(this)
                .setTitle(R.string.query_at_home)
                .setMessage(R.string.query_at_home_desc)
                .setPositiveButton(R.string.query_at_home_yes, (dialog, which) -> checkLocationPermission())
                .setNegativeButton(R.string.query_at_home_no, null).show();
    }

    /**
     * The positive button re-runs handleLocationPermission, which picks the settings screen or
     * permission request the current state needs; do-later does nothing.
     */
    private void showGoToSettingsDialog()
    {
        showLoadingSpinner(false);
        new AlertDialog.Builder(this)
                .setTitle(R.string.turn_on_location_services_title)
                .setMessage(R.string.turn_on_location_services_desc)
                .setPositiveButton(R.string.take_me_to_settings, (dialog, which) -> handleLocationPermission())
                .setNegativeButton(R.string.do_later, null).show();
    }
}
