/*
 * Shows the map privacy settings for the asset whose id arrives in the intent extras, and lets the
 * user switch map upload and the clean map report. onCreate binds the views and looks up the
 * settings, schedule and network services for that asset. Callbacks are registered in onStart and
 * removed in onStop. Settings updates make one of two panels visible and set its toggle;
 * connection updates enable or disable both panels. Taps on a toggle or panel act only while
 * connected and send commands back to the settings service.
 */
package com.ixvetix.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvetix.common.ui.view.AlertToggle;
import com.ixvetix.common.ui.view.CheckableLinearLayout;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.AssetNetworkUIService;
import com.ixvetix.core.AssetNetworkUIServiceData;
import com.ixvetix.core.AssetNetworkUIServiceDataCallback;
import com.ixvetix.core.AssetNetworkUIServiceState;
import com.ixvetix.core.BooleanSetting;
import com.ixvetix.core.CurrentConnectionState;
import com.ixvetix.core.MapPrivacyType;
import com.ixvetix.core.MapSetting;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.ScheduleUIService;
import com.ixvetix.core.ScheduleUIServiceCommand;
import com.ixvetix.core.SettingsServiceState;
import com.ixvetix.core.SettingsUIService;
import com.ixvetix.core.SettingsUIServiceCommand;
import com.ixvetix.core.SettingsUIServiceData;
import com.ixvetix.core.SettingsUIServiceDataCallback;
import com.ixvetix.core.platform.logging.Log;
import com.ixvetix.core.platform.logging.LogUtils;
import com.ixvetix.home.util.UiUtils;

import java.util.ArrayList;

public class MapPrivacyActivity extends BaseToolbarFragmentActivity implements View.OnClickListener, AlertToggle.OnBeforeCheckedChangeListener {
    private static final String logTag = LogUtils.generateLogTagName(MapPrivacyActivity.class.getSimpleName());

    private LinearLayout smartMapPanel;
    private LinearLayout cleanMapPanel;
    private AlertToggle smartMapToggle;
    private AlertToggle cleanMapToggle;
    private CustomTextView imprintText;
    private CustomTextView cleanMapText;
    private CustomTextView cleanMapDesc;
    private CustomTextView privacyPageLink;

    private SettingsUIService settingsService;
    private ScheduleUIService scheduleService;
    private AssetNetworkUIService assetNetworkService;

    private String assetId;
    private boolean isFromSettings = false;

    /**
     * Only local or remote connection state changes are handled here; they re-run
     * updateControlsEnabled. The first case falls through into the second on purpose, and every
     * other state is ignored.
     */
    private AssetNetworkUIServiceDataCallback assetNetworkCallback = new AssetNetworkUIServiceDataCallback() {
        @Override
        public void onAssetNetworkUIServiceDataChanged(AssetNetworkUIServiceData data) {
            for (AssetNetworkUIServiceState state : data.getStateChangelist()) {
                switch (state) {
                    case LocalConnectionState:
                    case RemoteConnectionState:
                        updateControlsEnabled();
                }
            }
        }
    };

    /**
     * Each changed state in the list is passed on to handleSettingsState, in list order.
     */
    private SettingsUIServiceDataCallback settingsCallback = new SettingsUIServiceDataCallback() {
        @Override
        public void onSettingsUIServiceDataChanged(SettingsUIServiceData data) {
            ArrayList<SettingsServiceState> stateChangelist = data.getStateChangelist();
            Log.d(logTag, "Changed states: " + stateChangelist);
            for (SettingsServiceState state : stateChangelist) {
                handleSettingsState(state, data);
            }
        }
    };

    /**
     * Only MapSettingChanged is handled. An upload setting that is not yet initialized counts as
     * off, so smartMapEnabled is true only when it is initialized and its value is true. The
     * privacy style picks which panel becomes visible; this method never hides the other one.
     */
    private void handleSettingsState(SettingsServiceState state, SettingsUIServiceData data) {
        switch (state) {
            case MapSettingChanged:
                MapSetting mapSetting = data.getMapSetting();
                BooleanSetting mapUploadAllowed = mapSetting.getMapUploadAllowed();
                boolean smartMapEnabled = mapUploadAllowed.getIsInitialized() && mapUploadAllowed.getValue();
                MapPrivacyType mapPrivacyStyle = mapSetting.getMapPrivacyStyle();
                Log.d(logTag, "Received map privacy type: " + mapPrivacyStyle.toString());
                switch (mapPrivacyStyle) {
                    case CleanMap:
                        showCleanMapSection(smartMapEnabled);
                        break;
                    case SmartMap:
                        showSmartMapSection(smartMapEnabled);
                        break;
                }
                break;
        }

    }

    /**
     * The before-change listener is removed while the toggle takes the value from the service, and
     * then attached again. This keeps a state received from the service from being handled as a
     * user tap and sent back as a command.
     */
    private void showSmartMapSection(boolean smartMapEnabled) {
        smartMapPanel.setVisibility(View.VISIBLE);
        smartMapToggle.setOnBeforeCheckedChangeListener(null);
        smartMapToggle.setCheckedSilently(smartMapEnabled);
        smartMapToggle.setOnBeforeCheckedChangeListener(this);
        smartMapToggle.setOnClickListener(this);
        smartMapPanel.setOnClickListener(this);
        updateMapTexts(smartMapEnabled);
    }

    /**
     * Takes the same upload flag as the smart map section, so the clean map toggle and description
     * start out matching whether map upload is allowed.
     */
    private void showCleanMapSection(boolean smartMapEnabled) {
        cleanMapPanel.setVisibility(View.VISIBLE);
        cleanMapToggle.setOnBeforeCheckedChangeListener(null);
        cleanMapToggle.setCheckedSilently(smartMapEnabled);
        cleanMapToggle.setOnBeforeCheckedChangeListener(this);
        cleanMapPanel.setOnClickListener(this);
        updateCleanMapDesc(smartMapEnabled);
    }

    /**
     * Picks the on or off wording for both description lines from one flag.
     */
    private void updateMapTexts(boolean smartMapEnabled) {
        imprintText.setText(smartMapEnabled ? R.string.map_privacy_imprint : R.string.map_privacy_imprint_off);
        cleanMapText.setText(smartMapEnabled ? R.string.map_privacy_clean_map : R.string.map_privacy_clean_map_off);
    }

    private void updateCleanMapDesc(boolean cleanMapEnabled) {
        cleanMapDesc.setText(cleanMapEnabled ? R.string.clean_maps_enabled_desc : R.string.clean_maps_disabled_desc);
    }

    /**
     * Only the privacy link is null-checked before a listener is attached; the other views are
     * used later without checks.
     */
    private void bindViews() {
        imprintText = (CustomTextView) findViewById(R.id.mapPrivacyDesc1);
        cleanMapText = (CustomTextView) findViewById(R.id.mapPrivacyDesc2);
        privacyPageLink = (CustomTextView) findViewById(R.id.viewPrivacyPage);
        smartMapPanel = (LinearLayout) findViewById(R.id.smartMapPanel);
        cleanMapPanel = (LinearLayout) findViewById(R.id.cleanMapPanel);
        cleanMapDesc = (CustomTextView) findViewById(R.id.cleanMapDesc);
        smartMapToggle = (AlertToggle) findViewById(R.id.smartMapToggle);
        cleanMapToggle = (AlertToggle) findViewById(R.id.cleanMapToggle);
        if (privacyPageLink != null) {
            privacyPageLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPrivacySettings();
                }
            });
        }
    }

    /**
     * The state is read before anything changes, and the new value is always its inverse. Example:
     * the toggle is on (true), so a confirmation dialog appears, and confirming calls
     * updateMapUploadAllowed(false). Cancel sends nothing. Turning upload on (false becomes true)
     * needs no confirmation.
     */
    private void onSmartMapToggleClicked() {
        if (!isConnected()) return;

        final boolean checked = smartMapToggle.isChecked();
        if (checked) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.map_privacy_confirmation, UiUtils.getRobotName(assetId)))
                    .setPositiveButton(R.string.map_privacy_turn_off, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            updateMapUploadAllowed(!checked);
                        }
                    }).setNegativeButton(R.string.cancel, null).show();
        } else {
            updateMapUploadAllowed(!checked);
        }
    }

    /**
     * Unlike the smart map path, this flips the toggle itself first and then sends the new value.
     * Example: the toggle is unchecked, setCheckedSilently(true) runs, checked reads true, the
     * command carries true, and the enabled description is shown.
     */
    private void onCleanMapToggleClicked() {
        if (!isConnected()) return;

        cleanMapToggle.setCheckedSilently(!cleanMapToggle.isChecked());
        boolean checked = cleanMapToggle.isChecked();
        SettingsUIServiceData data = SettingsUIServiceData.create();
        data.setClearMapReportToggled(checked);
        settingsService.sendCommand(SettingsUIServiceCommand.SettingsViewClearMapReportToggled, data);
        updateCleanMapDesc(checked);
    }

    /**
     * Only ConnectedLocally and ConnectedRemotely count as connected; any other state returns
     * false. This needs assetNetworkService, which bindServices sets.
     */
    private boolean isConnected() {
        AssetNetworkUIServiceData serviceData = assetNetworkService.getServiceData();
        CurrentConnectionState currentConnectionState = serviceData.getCurrentConnectionState();
        return currentConnectionState == CurrentConnectionState.ConnectedLocally || currentConnectionState == CurrentConnectionState.ConnectedRemotely;
    }

    /**
     * Does nothing when isAssetDataMissing reports true, so the toolbar keeps its defaults.
     */
    protected void setupToolbar() {
        if (isAssetDataMissing()) return;
        setToolbarTitle(R.string.map_privacy, null);
        setBackButtonVisible(true, 0);
        setToolbarVisible(true);
    }

    /**
     * The checked argument is not used. Each handler reads or flips the toggle state itself, so
     * routing goes by view id only.
     */
    @Override
    public void onBeforeCheckedChanged(CheckableLinearLayout view, boolean checked) {
        switch (view.getId()) {
            case R.id.cleanMapToggle:
                onCleanMapToggleClicked();
                break;

            case R.id.smartMapToggle:
                onSmartMapToggleClicked();
                break;
        }
    }

    /**
     * Sets the toggle, sends the new upload value and refreshes the texts. Turning upload off also
     * asks the schedule service to delete all schedules with maps, with no payload.
     */
    public void updateMapUploadAllowed(boolean newValue) {
        smartMapToggle.setCheckedSilently(newValue);
        SettingsUIServiceData data = SettingsUIServiceData.create();
        data.setMapUploadAllowed(newValue);
        settingsService.sendCommand(SettingsUIServiceCommand.UpdateSetting, data);
        updateMapTexts(newValue);
        if (!newValue) {
            scheduleService.sendCommand(ScheduleUIServiceCommand.DeleteAllSchedulesWithMaps, null);
        }
    }

    /**
     * The three services are looked up for the same assetId. If asset data is missing they are
     * left unset.
     */
    public void bindServices() {
        if (isAssetDataMissing()) return;

        RegistryService registryService = RegistryService.getInstance();
        settingsService = registryService.getSettingsUIService(assetId);
        scheduleService = registryService.getScheduleUIService(assetId);
        assetNetworkService = registryService.getNetworkUIService(assetId);
    }

    /**
     * Opens the privacy settings screen through the generated PrivacySettingsActivity_ intent
     * builder.
     */
    public void openPrivacySettings() {
        PrivacySettingsActivity_.intent(this).start();
    }

    /**
     * When disconnected, the listeners are removed as well as the views disabled, so taps reach no
     * handler. When connected, all four listeners point back at this activity.
     */
    void updateControlsEnabled() {
        boolean connected = isConnected();

        smartMapToggle.setEnabled(connected);
        smartMapToggle.setOnBeforeCheckedChangeListener(connected ? this : null);
        smartMapPanel.setEnabled(connected);
        smartMapPanel.setOnClickListener(connected ? this : null);

        cleanMapToggle.setEnabled(connected);
        cleanMapToggle.setOnBeforeCheckedChangeListener(connected ? this : null);
        cleanMapPanel.setEnabled(connected);
        cleanMapPanel.setOnClickListener(connected ? this : null);
    }

    /**
     * When the screen was not opened from settings, it navigates home before finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isFromSettings) UiUtils.goHome(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cleanMapPanel:
                onCleanMapToggleClicked();
                break;

            case R.id.smartMapPanel:
                onSmartMapToggleClicked();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_privacy);

        // Both keys are optional. Without them isFromSettings stays false and assetId stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("isFromSettings")) {
                isFromSettings = extras.getBoolean("isFromSettings");
            }
            if (extras.containsKey("assetId")) {
                assetId = extras.getString("assetId");
            }
        }

        // The views must be bound before any callback can touch them. The services must be bound
        // before onStart registers subscribers with them.
        bindViews();
        setupToolbar();
        bindServices();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar home button is handled like back, then passed on to the base class.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network callback is removed in onStop, so a connection change while stopped is never
        // delivered. This call brings the controls up to date on return.
        updateControlsEnabled();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registration here pairs with removal in onStop, so callbacks only arrive between onStart
        // and onStop.
        assetNetworkService.registerUISubscriber(assetNetworkCallback);
        settingsService.registerUISubscriber(settingsCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();

        assetNetworkService.unregisterSubscriber(assetNetworkCallback);
        settingsService.unregisterSubscriber(settingsCallback);
    }
}
