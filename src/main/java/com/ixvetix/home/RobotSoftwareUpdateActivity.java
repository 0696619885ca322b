package com.ixvetix.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetix.core.AssetImageLocation;
import com.ixvetix.core.OnDemandOTAPathType;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.UpdateUIService;
import com.ixvetix.home.databinding.ActivityRobotSoftwareUpdateBinding;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.util.RobotImageFactory;

/**
 * The robot's software (extra ASSET_ID, or assetId): whether it is up to date, and when an update is ready the
 * button that starts it on the on-demand update screen. Each status has its handle method.
 */
public class RobotSoftwareUpdateActivity extends BaseFragmentActivity {

    private enum Status {
        OtaAvailable, OtaRequestStarted, OtaRequestFailed, OtaRequestSuccessful, OtaRetryAvailable,
        OtaRetryUnavailable, SoftwareUpToDate, OtaUnavailable, OtaUnknown
    }

    protected String assetId;

    private ActivityRobotSoftwareUpdateBinding binding;
    private Status status = Status.OtaUnknown;
    private OnDemandOTAPathType pathType = OnDemandOTAPathType.None;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assetId = getIntent().hasExtra("ASSET_ID") ? getIntent().getStringExtra("ASSET_ID") : getIntent().getStringExtra("assetId");
        setContentView(R.layout.activity_robot_software_update);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (isAssetDataMissing()) {
            return;
        }
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        binding = ActivityRobotSoftwareUpdateBinding.bind(root);
        setHeaderTitle(R.string.robot_software_update);
        binding.updateButton.setOnClickListener(view -> startUpdate());

        PMIAssetInfo assetInfo = IRUtils.getPMIAssetInfo(assetId);
        if (assetInfo != null && assetInfo.getSoftwareVersion() != null) {
            binding.softwareVersionText.setText(getString(R.string.robot_software_version, assetInfo.getSoftwareVersion().toString()));
        }
        UpdateUIService updateUIService = RegistryService.getInstance().getUpdateUIService(assetId);
        if (status == Status.OtaUnknown && updateUIService != null) {
            pathType = updateUIService.getOnDemandOTAFlagState();
            status = pathType != OnDemandOTAPathType.None ? Status.OtaAvailable : Status.SoftwareUpToDate;
        }
        showStatus(status);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        status = Status.OtaUnknown;
        onContentChanged();
    }

    private void startUpdate() {
        handleOtaRequestStartedStatus();
        OnDemandOtaActivity_.intent(this).assetId(assetId).pathType(pathType).skipSoftwareUpdateCheck(true).start();
    }

    private void showStatus(Status newStatus) {
        switch (newStatus) {
            case OtaAvailable: handleOtaAvailableStatus(); break;
            case OtaRequestStarted: handleOtaRequestStartedStatus(); break;
            case OtaRequestFailed: handleOtaRequestFailedStatus(); break;
            case OtaRequestSuccessful: handleOtaRequestSuccessfulStatus(); break;
            case OtaRetryAvailable: handleOtaRetryAvailableStatus(); break;
            case OtaRetryUnavailable: handleOtaRetryUnavailableStatus(); break;
            case SoftwareUpToDate: handleSoftwareUpToDateStatus(); break;
            case OtaUnavailable: handleOtaUnavailableStatus(); break;
            default: handleOtaUnknownStatus(); break;
        }
    }

    private void show(Status newStatus, int textRes, AssetImageLocation image, boolean button, boolean loading) {
        status = newStatus;
        if (binding == null) {
            return;
        }
        PMIAssetInfo assetInfo = IRUtils.getPMIAssetInfo(assetId);
        binding.mainImage.setImageResource(RobotImageFactory.getAssetImageForSku(image, assetInfo == null ? "" : assetInfo.getSku()));
        binding.updateText.setText(getString(textRes, IRUtils.getAssetName(assetId)));
        binding.updateButton.setVisibility(button ? View.VISIBLE : View.GONE);
        binding.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    protected void handleOtaAvailableStatus() {
        show(Status.OtaAvailable, R.string.robot_software_update_available, AssetImageLocation.UpdateAvailable, true, false);
    }

    protected void handleOtaRequestStartedStatus() {
        show(Status.OtaRequestStarted, R.string.robot_software_update_requested, AssetImageLocation.UpdateAvailable, false, true);
    }

    protected void handleOtaRequestFailedStatus() {
        show(Status.OtaRequestFailed, R.string.robot_software_update_failed, AssetImageLocation.UpdateError, false, false);
    }

    protected void handleOtaRequestSuccessfulStatus() {
        show(Status.OtaRequestSuccessful, R.string.robot_software_up_to_date, AssetImageLocation.UpdateUnavailable, false, false);
    }

    protected void handleOtaRetryAvailableStatus() {
        show(Status.OtaRetryAvailable, R.string.robot_software_update_failed, AssetImageLocation.UpdateError, true, false);
    }

    protected void handleOtaRetryUnavailableStatus() {
        show(Status.OtaRetryUnavailable, R.string.robot_software_update_failed, AssetImageLocation.UpdateError, false, false);
    }

    protected void handleSoftwareUpToDateStatus() {
        show(Status.SoftwareUpToDate, R.string.robot_software_up_to_date, AssetImageLocation.UpdateUnavailable, false, false);
    }

    protected void handleOtaUnavailableStatus() {
        show(Status.OtaUnavailable, R.string.robot_software_update_unavailable, AssetImageLocation.UpdateUnavailable, false, false);
    }

    protected void handleOtaUnknownStatus() {
        show(Status.OtaUnknown, R.string.robot_software_update_unavailable, AssetImageLocation.UpdateUnavailable, false, true);
    }
}
