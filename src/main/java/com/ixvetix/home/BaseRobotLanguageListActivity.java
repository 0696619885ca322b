/*
 * Shows a robot's installed languages and, when language OTA is enabled, the language packs it
 * could install, in a RecyclerView list. loadInformationOnScreen looks up the asset's settings,
 * update and mission services from the registry and seeds the robot name, selected language and
 * installed list. onStart dereferences those services, so it must run after
 * loadInformationOnScreen has assigned them. While started, three callbacks keep state current:
 * audio-version updates clear the V1 pack cache and rebuild the list, settings updates rebuild it
 * or move the selection, and mission updates track charging. Tapping an installed row sends an
 * UpdateSetting command; tapping a pack row asks for confirmation, then starts the upload hooks
 * only while the robot is charging.
 */
package com.ixvetix.home;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.LanguageSetting;
import com.ixvetix.core.MissionServiceState;
import com.ixvetix.core.MissionUIService;
import com.ixvetix.core.MissionUIServiceData;
import com.ixvetix.core.MissionUIServiceDataCallback;
import com.ixvetix.core.NetworkState;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.RobotLanguage;
import com.ixvetix.core.SettingsServiceState;
import com.ixvetix.core.SettingsUIService;
import com.ixvetix.core.SettingsUIServiceCommand;
import com.ixvetix.core.SettingsUIServiceData;
import com.ixvetix.core.SettingsUIServiceDataCallback;
import com.ixvetix.core.UpdateUIService;
import com.ixvetix.core.UpdateUIServiceData;
import com.ixvetix.core.UpdateUIServiceDataCallback;
import com.ixvetix.core.UpdateUIServiceState;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.core.platform.network.utils.AssetConnectionUtils;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.adapters.RobotLanguageAdapter;
import com.ixvetix.home.model.IRobotLanguageListItem;
import com.ixvetix.home.model.RobotLanguageListItem;
import com.ixvetix.home.model.rest.LanguagePack;
import com.ixvetix.home.model.rest.LanguagePackList;
import com.ixvetix.home.model.rest.RobotLanguagePackV2;
import com.ixvetix.home.model.rest.RobotLanguagePackV2Item;
import com.ixvetix.home.rest.CustomerCareRestClient;
import com.ixvetix.home.util.GetHelpContentTask;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Lists all of the robot languages that are available for the robot and also displays options to install
 * robot languages.
 */
public class BaseRobotLanguageListActivity extends BaseToolbarFragmentActivity
				implements RobotLanguageAdapter.OnLanguageClickListener {
	/**
	 * Help content id passed to GetHelpContentTask when the cloud-error view's help button is
	 * pressed.
	 */
	private static final String CLOUD_DOWN_HELP_ID = "Cloud_down_no_globes";
	private static final String TAG = "RobotLanguageActivity";

    /**
     * Used in the language-change toast and in the local-connection-only hint text.
     */
    protected String mRobotName;
	protected RobotLanguage mCurrentLanguage;
	/**
	 * Kept in robot order; settings updates are compared against it element by element to decide
	 * whether the list must be rebuilt.
	 */
	protected ArrayList<RobotLanguage> mInstalledLanguages;
	protected AlertDialog mGenericMessageDialog = null;
	/**
	 * Set to true as soon as a language-change command is sent, before the robot confirms it.
	 */
	protected boolean mLanguageUpdateComplete = false;
	/**
	 * Chooses between the V2 pack query and list rows and the V1 pack query and list rows.
	 */
	protected boolean mIsLanguageOTAV2Supported;

	/**
	 * Not assigned in this class; assetId and the views must be set before loadInformationOnScreen
	 * runs.
	 */
	IRobotApplication application;
	String assetId;
	boolean showError, supportsLanguageOta;
	CustomerCareRestClient customerRestClient;
	RecyclerView recyclerView;
	ProgressBar loading;
	RelativeLayout languagesView, errorView;
	CustomTextView languagesLocalOnlyText;
	ButtonComponent helpButton;

	/**
	 * Cached V1 pack query result; queried again only while null, and nulled whenever a new audio
	 * version arrives.
	 */
	private LanguagePackList mAdditionalLanguages;
	private RobotLanguageAdapter mAdapter;
	private ProgressDialog mUploadInProgressDialog;
	private MissionUIService mMissionUiService;
	private SettingsUIService mSettingsUIService;
	private CustomerCareRestClient mCareRestClient = IRUtils.getUpdatedCustomerCareRestClient(this);
	private UpdateUIService mUpdateUIService;
	/**
	 * Starts at 0 and is sent as a string in the V1 query; replaced only by a reported version
	 * that differs.
	 */
	private int mAudioVersion = 0;
	private String mHelpUrl;
	/**
	 * Updated only by the mission callback; install confirmations start an upload only while this
	 * is true.
	 */
	private boolean mIsCharging;
	private GetHelpContentTask mHelpTask;
	/**
	 * Cached V2 pack query result; unlike the V1 cache, nothing in this class clears it, so it is
	 * fetched at most once per activity instance.
	 */
	private RobotLanguagePackV2 mLanguagePackV2;

	private MissionUIServiceDataCallback mMissionUiServiceDataCallback =
			new MissionUIServiceDataCallbackImpl();

	/**
	 * Reacts only to the Charging state in the change list; every other mission state is ignored.
	 */
	private class MissionUIServiceDataCallbackImpl extends MissionUIServiceDataCallback {

		@Override
		public void onMissionUIServiceDataChanged(MissionUIServiceData data) {
			if (data == null) {
				return;
			}

			ArrayList<MissionServiceState> stateList = data.getStateChangelist();
			for (MissionServiceState state : stateList) {
				switch (state) {
					case Charging:
						mIsCharging = data.getIsCharging();
						break;
				}
			}
		}
	}

	/**
	 * Passes only LanguageSettingChanged entries on to handleRobotLanguageSettingsChange.
	 */
	private SettingsUIServiceDataCallback mSettingsUIServiceDataCallback = new SettingsUIServiceDataCallback() {
		@Override
		public void onSettingsUIServiceDataChanged(SettingsUIServiceData data) {
			if (data == null) {
				return;
			}

			ArrayList<SettingsServiceState> stateChangeList = data.getStateChangelist();
			for (SettingsServiceState state : stateChangeList) {
				switch (state) {
					case LanguageSettingChanged:
						handleRobotLanguageSettingsChange(data);
						break;
				}
			}
		}
	};

	/**
	 * A change to the installed list takes priority: it rebuilds the whole list and returns
	 * without the selection check. Otherwise a changed selection only moves the adapter's
	 * highlight. Lists are compared in order, so installed [en, fr] and reported [fr, en] have
	 * equal sizes but count as changed and trigger a rebuild.
	 */
	protected void handleRobotLanguageSettingsChange(SettingsUIServiceData data) {
		LanguageSetting languageSetting = data.getLanguageSetting();

		if (languageSetting.isAvailableRobotLanguagesInitialized()) {
			ArrayList<RobotLanguage> currentLanguages = languageSetting.getAvailableRobotLanguages();
			// If either list is null, no rebuild happens here and only the selection check below
			// can apply.
			if (mInstalledLanguages != null && currentLanguages != null) {
				boolean listChanged = true;
				if (mInstalledLanguages.size() == currentLanguages.size()) {
					boolean contentChanged = false;
					for (int i = 0; i < mInstalledLanguages.size(); i++) {
						if (!mInstalledLanguages.get(i).equals(currentLanguages.get(i))) {
							contentChanged = true;
							break;
						}
					}
					if (!contentChanged) {
						listChanged = false;
					} else {
						mLog.d(TAG, "Installed languages list content changed");
					}
				}
				else {
					mLog.d(TAG, "Installed languages list size changed");
				}

				if (listChanged) {
					mInstalledLanguages = currentLanguages;
					mCurrentLanguage = languageSetting.getSelectedLanguage();
					// This may run the pack query again, but only if the matching cache is still
					// null.
					createAdapterWithAdditionalLanguages();
					return;
				}
			}
		}

		if (languageSetting.isSelectedLanguageInitialized()) {
			RobotLanguage selectedLanguage = languageSetting.getSelectedLanguage();
			// When mCurrentLanguage is null, a reported selection is ignored until a list rebuild
			// sets it.
			if (mCurrentLanguage != null && !mCurrentLanguage.equals(selectedLanguage)) {
				mLog.d(TAG, "Selected robot language changed");
				mCurrentLanguage = selectedLanguage;

				if (mAdapter != null) {
					mAdapter.setSelectedLanguage(mCurrentLanguage);
				}
			}
		}
	}

	private UpdateUIServiceDataCallback mOTAUIServiceDataCallback = new UpdateUIServiceDataCallback() {
		@Override
		public void onUpdateUIServiceDataChanged(UpdateUIServiceData data) {
			if (data == null) {
				return;
			}

			ArrayList<UpdateUIServiceState> stateList = data.getStateChangelist();

			mLog.d(TAG, "Change list: " + stateList.toString());

			for (UpdateUIServiceState state : stateList) {
				switch (state) {
					case AudioVersion:
						int version = data.getAudioVersion();
						// -32768 means no audio version was reported
						if (version != -32768 &&
								mAudioVersion != version) {
							mLog.d(TAG, "New Audio version: " + version);
							mAudioVersion = version;
							// Changing audio version will cause any additional languages to be refreshed.
							mAdditionalLanguages = null;
							createAdapterWithAdditionalLanguages();
						}
						break;
					default:
						break;
				}
			}

			// The first update seen after start builds the list if nothing has built it yet; an
			// audio-version rebuild earlier in this call leaves mAdapter set, which prevents a
			// second build.
			if (mAdapter == null) {
				createAdapterWithAdditionalLanguages();
			}
		}
	};

	/**
	 * Shows the loading spinner and hides the list; the list appears only once an update callback
	 * or settings change builds the adapter.
	 */
	void loadInformationOnScreen() {

		if (isAssetDataMissing())
			return;

		// The error view is shown but setup continues, so the services are still looked up and
		// assigned.
		if (showError) {
			showErrorLanguageView();
		}

		setLogger(Log.getAssetLogger(assetId));
		RegistryService registryService = RegistryService.getInstance();
		mSettingsUIService = registryService.getSettingsUIService(assetId);
		mUpdateUIService = registryService.getUpdateUIService(assetId);
		mMissionUiService = registryService.getMissionUIService(assetId);
		SettingsUIServiceData data = mSettingsUIService.getServiceData();

		mRobotName = data.getName();
		mCurrentLanguage = data.getLanguageSetting().getSelectedLanguage();
		mInstalledLanguages = data.getLanguageSetting().getAvailableRobotLanguages();
		mIsLanguageOTAV2Supported = data.getLanguageSetting().isLanguageOTAV2Supported();
		setToolbarTitle(R.string.robot_language, null);
		setToolbarHomeAsUpNavigation(true, R.drawable.ic_arrow_back);
		setToolbarShowBackNavigation(true);

		loading.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);

		// createAdapterWithAdditionalLanguages uses this client, so this method must run before
		// any list build that queries packs.
		customerRestClient = IRUtils.getUpdatedCustomerCareRestClient(this);
	}

	private void showErrorLanguageView() {
		setToolbarTitle(R.string.robot_language, null);
		languagesView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		helpButton.setOnClickListener(view -> executeHelpContentTask());
	}

	/**
	 * Cancels any earlier task first, so only one help lookup is pending. Both outcomes hide the
	 * spinner, and both an invalid URL and one that fails startHelpView end in the unavailable
	 * popup.
	 */
	private void executeHelpContentTask() {
		loading.setVisibility(View.VISIBLE);
		releaseHelpContentTask();
		mHelpTask = new GetHelpContentTask(getApplicationContext(),
				"R980020", CLOUD_DOWN_HELP_ID, new GetHelpContentTask.OnResultListener() {

			@Override
			public void onValidHelpUrl(String url) {
				loading.setVisibility(View.GONE);
				if (!startHelpView(url)) {
					showContentUnavailablePopup();
				}
			}

			@Override
			public void onInvalidHelpUrl() {
				loading.setVisibility(View.GONE);
				showContentUnavailablePopup();
			}
		});
		mHelpTask.execute();
	}

	/**
	 * Returns false for a URL that PlatformUtils rejects, so the caller can show the unavailable
	 * popup instead of opening an empty web view.
	 */
	private boolean startHelpView(String url) {
		if (PlatformUtils.isValidString(url)) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("headerTitle", getString(R.string.online_help));
			startActivity(intent);
			return true;
		}

		return false;
	}

	protected void showContentUnavailablePopup() {
		new androidx.appcompat.app.AlertDialog.Builder(this)
				.setMessage(R.string.unable_to_load_help_pop_up)
				.setPositiveButton(R.string.ok, null)
				.show();

	}

	private void releaseHelpContentTask() {
		if (mHelpTask != null) {
			mHelpTask.cancel(true);
			mHelpTask = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Toolbar up navigation goes through onBackPressed so the RESULT_OK result is set before
		// finishing; super is still called afterwards.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The REST call result is assigned directly, and each query runs only while its cache is null.
	 * If it throws, the error is logged and the list is built from installed languages only. A
	 * null asset info returns before createAdapter, so the spinner stays up. Without language OTA
	 * support, no query is made.
	 */
	public void createAdapterWithAdditionalLanguages() {
		mLog.d(TAG, "createAdapterWithAdditionalLanguages");
		if (supportsLanguageOta) {
			try {
				PMIAssetInfo assetInfo = PMIApplicationService.getInstance().getAsset(assetId).getAssetInfo();
				if (assetInfo == null) {
					mLog.e(TAG, "Null asset info found in createAdapterWithAdditionalLanguages()");
					return;
				}
				if (mIsLanguageOTAV2Supported) {
					if (mLanguagePackV2 == null) {
						mLog.d(TAG, "Do language pack V2 query");
						mLanguagePackV2 = customerRestClient.getLanguagePackV2(assetInfo.getSku());
					}
				} else {
					if (mAdditionalLanguages == null) {
						mLog.d(TAG, "Do language pack V1 query");
						mAdditionalLanguages = customerRestClient.getLanguagePack(
								LocaleUtils.getStoredCountry(this),
								assetInfo.getSku(), String.valueOf(mAudioVersion));
					}
				}
			} catch (Exception e) {
				mLog.e(TAG, "Cannot retrieve additional languages: " + e.getMessage());
			}
		}
		createAdapter();
	}

	// Item types: 0 = header, 1 = installed language, 2 = V1 language pack, 3 = V2 language pack
	public void createAdapter() {
		// Replaces the adapter and its whole row list on every call rather than updating rows in
		// place; mInstalledLanguages must be non-null here.
		ArrayList<RobotLanguageListItem> languageList = new ArrayList<>();
		languageList.add(new RobotLanguageListItem(getString(R.string.installed_languages), IRobotLanguageListItem.TITLE_ROW));

		for (RobotLanguage language : mInstalledLanguages) {
			String displayName = IRUtils.getRobotLanguageDisplayName(language, true, this);
			// Marks the row matching the selected language; with a null mCurrentLanguage, no row
			// is marked.
			boolean isInUse = (language).equals(mCurrentLanguage);
			languageList.add(new RobotLanguageListItem(displayName, language, IRobotLanguageListItem.INSTALLED_LANGUAGE, isInUse));
		}
		if (mIsLanguageOTAV2Supported) {
			addAdditionalV2Languages(languageList);
		} else {
			addAdditionalLanguages(languageList);
		}

		mAdapter = new RobotLanguageAdapter(this, languageList);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(mAdapter);
		recyclerView.setVisibility(View.VISIBLE);
		loading.setVisibility(View.GONE);
	}

	/**
	 * Adds one row per locale that is not installed, and no locale twice across packs; the first
	 * pack listing a locale owns its row. Example: packs A [de, fr] and B [fr, it] with fr
	 * installed give de (pack A) and it (pack B).
	 */
	private void addAdditionalV2Languages(ArrayList<RobotLanguageListItem> languageList) {
		if (mLanguagePackV2 == null || mLanguagePackV2.getLanguagePackItems().isEmpty()) {
			return;
		}

		// The header is added once any pack exists, even if every locale turns out to be installed
		// and no rows follow it.
		languageList.add(new RobotLanguageListItem(getString(R.string.additional_languages), IRobotLanguageListItem.TITLE_ROW));

		HashSet<String> installedLocaleNames = new HashSet<>();
		for (RobotLanguage language : mInstalledLanguages) {
			installedLocaleNames.add(language.getLocaleName());
		}

		HashSet<String> addedLocaleNames = new HashSet<>();
		for (RobotLanguagePackV2Item languagePack : mLanguagePackV2.getLanguagePackItems()) {
			for (String locale : languagePack.getLanguages()) {
				if (!installedLocaleNames.contains(locale) && !addedLocaleNames.contains(locale)) {
					String localeDisplayName = IRUtils.getLocaleDisplayName(locale, true);
					languageList.add(new RobotLanguageListItem(
							localeDisplayName, languagePack, IRobotLanguageListItem.LANGUAGE_PACK_V2_LANGUAGE));
					addedLocaleNames.add(locale);
				}

			}
		}
	}

	/**
	 * V1 packs are listed only while the robot's local network state is Connected; otherwise the
	 * header stays and a hint naming the robot is shown in place of rows.
	 */
	private void addAdditionalLanguages(ArrayList<RobotLanguageListItem> languageList) {
		if (mAdditionalLanguages == null || mAdditionalLanguages.languagePackItems.isEmpty()) {
			return;
		}

		languageList.add(new RobotLanguageListItem(getString(R.string.additional_languages), IRobotLanguageListItem.TITLE_ROW));

		if (AssetConnectionUtils.getAssetConnectionState(assetId).getLocalNetworkState() == NetworkState.Connected) {
			for (LanguagePack languagePack : mAdditionalLanguages.languagePackItems) {
				boolean isSkip = false;

				for (RobotLanguage installedLanguage : mInstalledLanguages) {
					// A pack is skipped when its lang equals an installed language's locale name.
					if (languagePack.lang.equals(installedLanguage.getLocaleName())) {
						isSkip = true;
						break;
					}
				}

				if (isSkip) {
					continue;
				}
				// The pack whose lang is "default" gets a localized label instead of its own
				// display name.
				String displayName = languagePack.lang.equals("default") ?
						getString(R.string.default_language_pack) : languagePack.getDisplayName();
				languageList.add(new RobotLanguageListItem(displayName,
						languagePack, IRobotLanguageListItem.DOWNLOADABLE_LANGUAGE));
			}
		} else {
			languagesLocalOnlyText.setText(getString(R.string.languages_local_connection_only_desc, mRobotName));
			languagesLocalOnlyText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLanguageSelected(RobotLanguageListItem languageListItem) {
		AlertDialog dlg;
		switch (languageListItem.getItemType()) {
			case IRobotLanguageListItem.INSTALLED_LANGUAGE:
				if (languageListItem.getObject() instanceof RobotLanguage) {
					RobotLanguage selectedLanguage = (RobotLanguage) languageListItem.getObject();
					updateRobotWithSelectedLanguage(selectedLanguage);
				}
				break;
			case IRobotLanguageListItem.DOWNLOADABLE_LANGUAGE:
				if (languageListItem.getObject() instanceof LanguagePack) {
					LanguagePack languagePack = (LanguagePack) languageListItem.getObject();
					dlg = new AlertDialog.Builder(this)
							.setMessage(R.string.download_install_language_confirm_pop_up)
							.setPositiveButton(R.string.install, new LanguagePackDialogListener(languagePack))
							.setNegativeButton(R.string.cancel, null)
							.create();
					dlg.show();
				}
				break;
			case IRobotLanguageListItem.LANGUAGE_PACK_V2_LANGUAGE:
				if (languageListItem.getObject() instanceof RobotLanguagePackV2Item) {
					RobotLanguagePackV2Item languagePack = (RobotLanguagePackV2Item) languageListItem.getObject();
					dlg = new AlertDialog.Builder(this)
							.setMessage(R.string.download_install_language_confirm_pop_up)
							.setPositiveButton(R.string.install, new LanguagePackV2DialogListener(languagePack))
							.setNegativeButton(R.string.cancel, null)
							.create();
					dlg.show();
				}
				break;
		}
	}

	/**
	 * The success toast is shown right after the command is sent, without waiting for the robot;
	 * the list highlight changes later, when the settings callback reports the new selection.
	 */
	public void updateRobotWithSelectedLanguage(RobotLanguage language) {
		if (language != null) {
			mLanguageUpdateComplete = true;

			SettingsUIServiceData data = RegistryService.getInstance().createSettingsUIServiceData();
			data.setRobotLanguage(language);
			mSettingsUIService.sendCommand(SettingsUIServiceCommand.UpdateSetting, data);
			mLog.d(TAG, "Send cmd to change robot language");

			IRUtils.showToastWithIconAndGreenBackground(this,
					R.string.icon_robot,
					getString(R.string.robot_speaks_new_language, mRobotName,
							IRUtils.getLanguageName(language.getLocaleName(), true)));
		} else {
			// Priority 6 is the same value as Android's Log.ERROR.
			LogUtils.logToCrashlytics(6, "updateRobotWithSelectedLanguage called with null robotLanguage");
			mLog.e(TAG, "updateRobotWithSelectedLanguage called with null robotLanguage");
		}
	}

	/**
	 * In this class it only shows the preparing dialog; the pack argument is not used here.
	 */
	public void uploadLanguagePack(LanguagePack languagePack) {
		showUploadInProgressDialog(R.string.download_install_language_progress_prepare_pop_up);
	}

	protected void uploadLanguagePackV2(RobotLanguagePackV2Item languagePack) {
		// No-op in the base class
	}

	/**
	 * Dismisses any earlier progress dialog, so only one exists at a time. The new one can't be
	 * cancelled by the user and is shown through setUpdateInProgressDialogVisible, which skips a
	 * finishing activity.
	 */
	public void showUploadInProgressDialog(int resId) {
		if (mUploadInProgressDialog != null) {
			mUploadInProgressDialog.dismiss();
		}
		mUploadInProgressDialog = new ProgressDialog(this);
		mUploadInProgressDialog.setMessage(getString(resId));
		mUploadInProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mUploadInProgressDialog.setCanceledOnTouchOutside(false);
		mUploadInProgressDialog.setCancelable(false);
		setUpdateInProgressDialogVisible(true);
	}

	/**
	 * Hides the progress dialog and reuses one message dialog, resetting its text and OK button on
	 * each call; a finishing or destroyed activity shows nothing.
	 */
	protected void showUploadDialog(int messageId) {
		if(isFinishing() || isDestroyed()) {
			return;
		}
		setUpdateInProgressDialogVisible(false);
		if (mGenericMessageDialog == null) {
			mGenericMessageDialog = new AlertDialog.Builder(this).create();
		}

		mGenericMessageDialog.setMessage(getString(messageId));
		mGenericMessageDialog.setButton(
				AlertDialog.BUTTON_POSITIVE,
				getString(R.string.ok),
				(DialogInterface.OnClickListener) null);
		mGenericMessageDialog.show();
	}

	/**
	 * Uses hide rather than dismiss, so the same dialog can be shown again later; only onDestroy
	 * or a new progress dialog dismisses it.
	 */
	public void setUpdateInProgressDialogVisible(boolean isVisible) {
		if(isFinishing() || isDestroyed()) {
			return;
		}
		if (mUploadInProgressDialog != null) {
			if (isVisible) {
				mUploadInProgressDialog.show();
			} else {
				mUploadInProgressDialog.hide();
			}
		}
	}

	/**
	 * If no progress dialog exists yet, this creates and shows one with the given message.
	 */
	public void setUploadInProgressDialogMessage(int resId) {
		if(isFinishing() || isDestroyed()) {
			return;
		}
		if (mUploadInProgressDialog != null) {
			mUploadInProgressDialog.setMessage(getString(resId));
		} else {
			showUploadInProgressDialog(resId);
		}
	}

	@Override
	public void onBackPressed() {
		// Every exit through back or up returns RESULT_OK with an empty intent.
		setResult(RESULT_OK, new Intent());
		finish();
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending help lookup and dismisses both dialogs so their windows are not left
		// attached to a destroyed activity.
		releaseHelpContentTask();
		if (mUploadInProgressDialog != null) {
			mUploadInProgressDialog.dismiss();
			mUploadInProgressDialog = null;
		}
		if (mGenericMessageDialog != null) {
			mGenericMessageDialog.dismiss();
			mGenericMessageDialog = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Subscriptions exist only between onStart and onStop, so charging, audio-version and
		// language changes made while stopped are not seen by this screen.
		mUpdateUIService.registerUISubscriber(mOTAUIServiceDataCallback);
		mMissionUiService.registerUISubscriber(mMissionUiServiceDataCallback);
		mSettingsUIService.registerUISubscriber(mSettingsUIServiceDataCallback);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mUpdateUIService.unregisterSubscriber(mOTAUIServiceDataCallback);
		mMissionUiService.unregisterSubscriber(mMissionUiServiceDataCallback);
		mSettingsUIService.unregisterSubscriber(mSettingsUIServiceDataCallback);
	}


	/**
	 * Holds the chosen V1 pack until the install button is pressed; while not charging, it shows
	 * the docking warning instead of starting an upload.
	 */
	private class LanguagePackDialogListener implements DialogInterface.OnClickListener {
		private LanguagePack mLanguagePack;

		public LanguagePackDialogListener(LanguagePack lp) {
			mLanguagePack = lp;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			if (mIsCharging) {
				uploadLanguagePack(mLanguagePack);
			} else {
				showUploadDialog(R.string.local_ota_warning_robot_docked);
			}
		}
	}

	/**
	 * Same charging gate as the V1 listener, but it passes the V2 pack item to
	 * uploadLanguagePackV2, which does nothing in this class.
	 */
	private class LanguagePackV2DialogListener implements DialogInterface.OnClickListener {
		private RobotLanguagePackV2Item mLanguagePack;

		public LanguagePackV2DialogListener(RobotLanguagePackV2Item lp) {
			mLanguagePack = lp;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (mIsCharging) {
				uploadLanguagePackV2(mLanguagePack);
			} else {
				showUploadDialog(R.string.local_ota_warning_robot_docked);
			}
		}
	}

}
