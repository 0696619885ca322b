/*
 * Presents a settings screen where the user chooses whether a robot pauses or keeps cleaning when
 * its bin is full. The asset id, the current pause setting and whether starting a mission with a
 * full bin is supported arrive as intent extras through BinBehaviorActivity_, which binds the
 * three views and then calls loadDataOnView. That method pulls the asset's settings service, name
 * and analytics from RegistryService and fills two mutually exclusive rows. Tapping a row goes
 * through onPauseBehaviorToggled, which flips both rows, sends a SetCleaningPreference command and
 * records an analytics event. The footer row looks up help content for the asset's SKU and opens
 * the matching article.
 */
package com.ixvetix.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.PMIAssetService;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SettingsUIService;
import com.ixvetix.core.SettingsUIServiceCommand;
import com.ixvetix.core.SettingsUIServiceData;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.home.model.rest.HelpInfo;
import com.ixvetix.home.model.rest.RobotErrorHelpContent;
import com.ixvetix.home.rest.CustomerCareRestClient;
import com.ixvetix.home.util.IRUtils;

import java.util.Locale;

public class BinBehaviorActivity extends BaseToolbarFragmentActivity
{
    private static final String TAG = "BinBehaviorActivity";
    /**
     * Ids matched against RobotErrorHelpContent.id; the V2 id is chosen when starting with a full
     * bin is supported.
     */
    private static final String BIN_FULL_V2_EXPLANATION = "bin_full_v2_explanation";
    private static final String BIN_FULL_EXPLANATION = "bin_full_explanation";

    /**
     * Filled from the launch extras before the views are bound; null if the extra is absent.
     */
    String assetId;

    /**
     * Only read when the rows are first initialised, to pick which row starts checked.
     */
    boolean isPauseEnabled;

    boolean isStartMissionWithBinFullSupported;

    /**
     * This view and the next two are bound in onViewChanged before loadDataOnView runs.
     */
    SelectableRowComponent pauseOnBinFullRow;

    SelectableRowComponent continueOnBinFullRow;

    ViewGroup learnMoreBinBehavior;

    private SettingsUIService mSettingsUIService;
    private String mAssetName;
    private AnalyticsSubsystem mAnalyticsSubsystem;
    private PMIApplicationService mAppService;
	/**
	 * Replaced with a fresh client on every learn-more click.
	 */
	private CustomerCareRestClient mCareRestClient;

    /**
     * Entry point for callers; the three values travel as extras and are read back in
     * BinBehaviorActivity_.injectExtras_.
     */
    public static void startActivity(Context context, boolean isPauseEnabled, String assetId, boolean isStartMissionWithBinFullSupported)
    {
        BinBehaviorActivity_.intent(context)
                .isPauseEnabled(isPauseEnabled)
                .assetId(assetId)
                .isStartMissionWithBinFullSupported(isStartMissionWithBinFullSupported)
                .start();
    }

    void loadDataOnView()
    {
        // Returning here leaves the services, asset name and row listeners unset.
        if (isAssetDataMissing())
        {
            return;
        }

        // Per-asset logger; mLog in learnMoreBinBehaviorClicked relies on it.
        setLogger(Log.getAssetLogger(assetId));

        RegistryService registryService = RegistryService.getInstance();

        // Kept for onPauseBehaviorToggled, which sends the preference command through it.
        mSettingsUIService = registryService.getSettingsUIService(assetId);
        mAssetName = mSettingsUIService.getServiceData().getName();
        mAnalyticsSubsystem = registryService.getAnalyticsSubsystem();

        mAppService = PMIApplicationService.getInstance();
        
        // The footer row lives inside the learnMoreBinBehavior container rather than being bound
        // directly.
        SelectableRowComponent rowComponent = (SelectableRowComponent) learnMoreBinBehavior.findViewById(R.id.footerComponent);
        rowComponent.setHeadingText(R.string.bin_full_behavior_faq);
        rowComponent.setHeadingTextStyle(R.style.TextStyle_Body);
        rowComponent.setOnClickListener(view -> learnMoreBinBehaviorClicked());

        initPauseOnBinFullRow();
        initContinueOnBinFullRow();
    }

    /**
     * Called from injectExtras_ once the extras, including assetId, have been read.
     */
    protected void initToolbar()
    {
        if (isAssetDataMissing())
        {
            return;
        }
        setToolbarTitle(R.string.bin_full_behavior, null);
        setToolbarHomeAsUpNavigation(true, R.drawable.ic_arrow_back);
        setToolbarShowBackNavigation(true);
    }

    @Override
    protected void onHomeClicked()
    {
        onBackPressed();
    }

    private void initPauseOnBinFullRow()
    {
        pauseOnBinFullRow.setLongBodyText(getString(R.string.bin_full_behavior_do_not_clean_desc,mAssetName));
        pauseOnBinFullRow.setCheckMark(ContextCompat.getDrawable(this, R.drawable.checkbox_tilde_selector_circle));
        // The continue row gets the inverse value, so exactly one row starts checked.
        pauseOnBinFullRow.setRadioChecked(isPauseEnabled);
        pauseOnBinFullRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onPauseBehaviorToggled(true);
            }
        });
    }

    private void initContinueOnBinFullRow()
    {
    	String bodyText;
    	// The unsupported variant's string takes the asset name twice; the supported one takes it
    	// once.
    	if(isStartMissionWithBinFullSupported)
    	{
    		bodyText = getString(R.string.bin_full_behavior_keep_cleaning_desc_start_supported, mAssetName);
    	}
    	else
    	{
    		bodyText = getString(R.string.bin_full_behavior_keep_cleaning_desc,mAssetName, mAssetName);
    	}
        continueOnBinFullRow.setLongBodyText(bodyText);

        continueOnBinFullRow.setCheckMark(ContextCompat.getDrawable(this, R.drawable.checkbox_tilde_selector_circle));
        continueOnBinFullRow.setRadioChecked(!isPauseEnabled);
        continueOnBinFullRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onPauseBehaviorToggled(false);
            }
        });
    }

    /**
     * Reached through the subclass override, which runs this on a background executor.
     */
    public void learnMoreBinBehaviorClicked() {
		try {
			PMIAssetService asset = mAppService.getAsset(this.assetId);
			mCareRestClient = IRUtils.getUpdatedCustomerCareRestClient(this);
			// The request combines the default locale's language tag, the stored country and the
			// asset's SKU.
			HelpInfo helpInfo = mCareRestClient.getHelpInfo(LocaleUtils.getLanguageTag(Locale.getDefault()),
															LocaleUtils.getStoredCountry(),
															asset.getAssetInfo().getSku());
			
			String id = isStartMissionWithBinFullSupported ? BIN_FULL_V2_EXPLANATION : BIN_FULL_EXPLANATION;

			// Each entry whose id matches opens the browser; with no match nothing happens.
			for (RobotErrorHelpContent content : helpInfo.otherContent) {
				if (TextUtils.equals(content.id, id)) {
					IRUtils.launchWebBrowserForSitecoreUrl(this, content.content);
				}
			}

		} catch (Exception e) {
			// Any failure, such as an unknown asset or a failed request, is only logged.
			mLog.e(TAG, "learnMoreBinBehaviorClicked: " +  e.getMessage());
		}
    }

    /**
     * Both rows are updated right away, before the robot has handled the command.
     */
    private void onPauseBehaviorToggled(boolean enablePauseOnBinFull)
    {
        pauseOnBinFullRow.setRadioChecked(enablePauseOnBinFull);
        continueOnBinFullRow.setRadioChecked(!enablePauseOnBinFull);

        // A fresh data object carries only the pause flag for the SetCleaningPreference command.
        SettingsUIServiceData suiData = RegistryService.getInstance().createSettingsUIServiceData();
        suiData.setPauseOnBinFull(enablePauseOnBinFull);
        mSettingsUIService.sendCommand(SettingsUIServiceCommand.SetCleaningPreference, suiData);

        mAnalyticsSubsystem.trackFinishWhenBinFullSettingChanged(assetId, enablePauseOnBinFull);
    }
}
