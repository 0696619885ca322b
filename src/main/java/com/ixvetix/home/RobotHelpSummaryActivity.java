package com.ixvetix.home;

import android.view.View;

import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.databinding.ActivityRobotHelpSummaryBinding;
import com.ixvetix.home.model.rest.HelpInfo;
import com.ixvetix.home.util.GetHelpContentTask;
import com.ixvetix.home.util.IRUtils;

/**
 * The help of asset assetId: the owner's manual of its SKU (from the help content service) and
 * a bug report. Rows with no content stay hidden.
 */
public class RobotHelpSummaryActivity extends BaseToolbarFragmentActivity implements GetHelpContentTask.OnResultListener {

    protected String assetId;
    private ActivityRobotHelpSummaryBinding binding;

    protected void viewDidLoad() {
        if (isAssetDataMissing()) {
            return;
        }
        binding = ActivityRobotHelpSummaryBinding.bind(findViewById(R.id.container));
        setToolbarTitle(R.string.help, null);
        for (View row : new View[]{binding.gettingStartedListItem, binding.howRobotWorksListItem,
                binding.preparingHomeListItem, binding.maintenanceListItem, binding.careAndMaintenanceListItem,
                binding.troubleshootingListItem, binding.voiceAssistanceListItem, binding.commonQuestionsListItem,
                binding.contactSupportListItem, binding.documentsListItem}) {
            row.setVisibility(View.GONE);
        }
        binding.sendFeedbackListItem.setHeadingText(R.string.feedback_title);
        binding.sendFeedbackListItem.setOnClickListener(v -> BugReportActivity_.intent(this).assetId(assetId).start());
        binding.loading.setVisibility(View.VISIBLE);
        new GetHelpContentTask(this, IRUtils.getPMIAssetInfo(assetId).getSku(), this).execute();
    }

    @Override
    public void onInvalidHelpUrl() {
        binding.loading.setVisibility(View.GONE);
    }

    @Override
    public void onHelpContentReceived(HelpInfo helpContent) {
        binding.loading.setVisibility(View.GONE);
        if (PlatformUtils.isValidString(helpContent.ownersManual)) {
            binding.documentsListItem.setVisibility(View.VISIBLE);
            binding.documentsListItem.setHeadingText(R.string.owners_manual);
            binding.documentsListItem.setOnClickListener(v -> startActivity(
                    WebViewActivity.createIntent(this, helpContent.ownersManual, getString(R.string.owners_manual))));
        }
    }
}
