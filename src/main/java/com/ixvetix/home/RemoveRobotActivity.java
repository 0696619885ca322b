/*
 * Removes a robot through the application service's flow, which is driven by states. The button
 * sends InitiateResetOrRemoveAsset. The service then answers with a series of states, and
 * onRemovalState maps each one to a confirmation dialog, the loading view, a failure or success
 * message, or leaving for the home screen. Replies go back as commands through sendCommand. The
 * callback is subscribed only between onStart and onStop.
 */
package com.ixvetix.home;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.ApplicationUIServiceCommand;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.ApplicationUIServiceDataCallback;
import com.ixvetix.core.ApplicationUIServiceState;
import com.ixvetix.core.RegistryService;
import com.ixvetix.home.databinding.ActivityRemoveRobotBinding;
import com.ixvetix.home.util.IRUtils;

/**
 * Removes a robot from the account (extras ASSET_ID and Robot_Name) through the application
 * service's reset-or-remove flow: the service asks for a confirmation, runs the removal and
 * reports its outcome.
 */
public class RemoveRobotActivity extends BaseToolbarFragmentActivity {

    private ActivityRemoveRobotBinding binding;
    private String assetId;
    private String robotName;

    /**
     * Updates are handled on the UI thread. Each state in the change list is processed in order,
     * so one update can open a dialog and change the loading view.
     */
    private final ApplicationUIServiceDataCallback serviceCallback = new ApplicationUIServiceDataCallback() {
        @Override
        public void onApplicationUIServiceDataChanged(ApplicationUIServiceData data) {
            // Updates with no data are ignored.
            if (data == null) {
                return;
            }
            runOnUiThread(() -> {
                for (ApplicationUIServiceState state : data.getStateChangelist()) {
                    onRemovalState(state);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRemoveRobotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarTitle(R.string.remove_robot_title, null);
        setToolbarHomeAsUpNavigation(true, 0);

        assetId = getIntent().getStringExtra("ASSET_ID");
        robotName = getIntent().getStringExtra("Robot_Name");
        // A missing name becomes an empty string, so the formatted texts do not show "null".
        if (robotName == null) {
            robotName = "";
        }
        binding.descText.setText(getString(R.string.remove_robot_description, robotName));
        // Loading stays hidden until the service reports that the flow has started.
        binding.loading.setVisibility(View.GONE);
        binding.removeButton.setOnClickListener(view -> startRemoval());
    }

    @Override
    protected void onStart() {
        super.onStart();
        RegistryService.getInstance().getApplicationUIService().registerUISubscriber(serviceCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        RegistryService.getInstance().getApplicationUIService().unregisterSubscriber(serviceCallback);
    }

    @Override
    protected void onHomeClicked() {
        finish();
    }

    private void startRemoval() {
        // When offline, only a message is shown and no command is sent.
        if (!IRUtils.isDeviceConnectedToAnyNetwork()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.no_internet_detected_try_again)
                    .setPositiveButton(R.string.ok, null)
                    .show();
            return;
        }
        ApplicationUIServiceData data = RegistryService.getInstance().createApplicationUIServiceData();
        // The asset to remove is stored on the data before the flow is initiated.
        data.setAssetForResetOrRemoval(assetId, false, false, null);
        sendCommand(ApplicationUIServiceCommand.InitiateResetOrRemoveAsset, data);
    }

    void onRemovalState(ApplicationUIServiceState state) {
        switch (state) {
            case ShowConfirmAssetResetOrRemoveWidget:
                // The dialog cannot be cancelled, so the service always gets a confirm or a
                // cancel.
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.remove_robot_confirm_title, robotName))
                        .setMessage(getString(R.string.remove_robot_confirm_message, robotName))
                        .setPositiveButton(R.string.remove_robot_button,
                                (dialog, which) -> sendCommand(ApplicationUIServiceCommand.ConfirmResetOrRemoveAsset, null))
                        .setNegativeButton(R.string.cancel,
                                (dialog, which) -> sendCommand(ApplicationUIServiceCommand.AssetResetOrRemovalCancelled, null))
                        .setCancelable(false)
                        .show();
                break;
            case AssetResetOrRemoveFlowStarted:
                // Disabling the button keeps a second removal from starting while one runs.
                binding.loading.setVisibility(View.VISIBLE);
                binding.removeButton.setEnabled(false);
                break;
            case ShowAssetResetOrRemoveFailedOnRemote:
                binding.loading.setVisibility(View.GONE);
                // Re-enabling lets the user retry after a remote failure.
                binding.removeButton.setEnabled(true);
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.remove_robot_failed, robotName))
                        .setPositiveButton(R.string.ok, null)
                        .show();
                break;
            case ShowResetOrRemoveSuccessWidget:
                binding.loading.setVisibility(View.GONE);
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.remove_robot_success, robotName))
                        .setPositiveButton(R.string.ok, null)
                        .setOnDismissListener(dialog -> sendCommand(ApplicationUIServiceCommand.AcknowledgeResetOrRemovalSuccessHandled, null))
                        .show();
                break;
            case AssetResetOrRemoveFlowFinished:
                // The home screen for the current asset opens before this screen finishes.
                IRUtils.showHomeScreenForCurrentAsset(this);
                finish();
                break;
            case AssetResetOrRemoveFlowCanceled:
                binding.loading.setVisibility(View.GONE);
                binding.removeButton.setEnabled(true);
                break;
            // Other states leave the screen unchanged.
            default:
                break;
        }
    }

    /**
     * data may be null; the confirm, cancel and acknowledge commands pass none.
     */
    private void sendCommand(ApplicationUIServiceCommand command, ApplicationUIServiceData data) {
        ApplicationUIService service = RegistryService.getInstance().getApplicationUIService();
        service.sendCommand(command, data);
    }
}
