/*
 * Runs a step-numbered setup wizard that gets a robot onto the phone's home Wi-Fi network. The
 * integer currentStep picks which fragment showCurrentStep builds, and goNextStep, onBackPressed,
 * continueButton and handleErrorRetry move that number forward, back, or to the error screen at
 * step 12. The user's choices are kept in mWifiConfig and pushed to the shared asset setup service
 * with UpdateServiceData, PrepareForProvisioning and StartProvisioning commands. The service
 * reports back through subscriber callbacks, which set currentStep and post a redraw to the main
 * looper. A robot reached over its own access point is discovered and passed to a version-two or a
 * classic network fragment, whose error codes land in mErrorCode and choose both the error screen
 * and the retry target. Help links come from the customer care client, looked up per step or per
 * error code.
 */
package com.ixvetix.home;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.AppInfoEvent;
import com.ixvetix.core.AssetCapabilityUtils;
import com.ixvetix.core.AssetInfo;
import com.ixvetix.core.AssetSSID;
import com.ixvetix.core.AssetSetupUIService;
import com.ixvetix.core.AssetSetupUIServiceCommand;
import com.ixvetix.core.AssetSetupUIServiceData;
import com.ixvetix.core.AssetSetupUIServiceDataCallback;
import com.ixvetix.core.AssetSetupUIServiceState;
import com.ixvetix.core.ChangeNameState;
import com.ixvetix.core.DiscoveredAsset;
import com.ixvetix.core.DiscoveredWifiAsset;
import com.ixvetix.core.DiscoveryAttribute;
import com.ixvetix.core.DiscoveryAttributeKey;
import com.ixvetix.core.DiscoveryType;
import com.ixvetix.core.NetworkAddress;
import com.ixvetix.core.NetworkSSID;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.ProvisioningStep;
import com.ixvetix.core.ProvisioningType;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SettingsServiceState;
import com.ixvetix.core.SettingsUIService;
import com.ixvetix.core.SettingsUIServiceCommand;
import com.ixvetix.core.SettingsUIServiceData;
import com.ixvetix.core.SettingsUIServiceDataCallback;
import com.ixvetix.core.SkuType;
import com.ixvetix.core.SkuUtils;
import com.ixvetix.core.StationConnectionState;
import com.ixvetix.core.TypeDiscoveryAttribute;
import com.ixvetix.core.V1ProvisioningError;
import com.ixvetix.core.WifiProvisioningStatus;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.core.platform.discovery.DiscoveredAssetCallback;
import com.ixvetix.core.platform.discovery.Discovery;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.core.platform.network.utils.NetworkUtils;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.coaching.scriptednavigation.day1onboarding.Day1OnboardingActivity;
import com.ixvetix.home.fragments.ActivateFragment_;
import com.ixvetix.home.fragments.AdvancedWifiOptionsFragment;
import com.ixvetix.home.fragments.AdvancedWifiOptionsFragment_;
import com.ixvetix.home.fragments.CheckRemoteConnectionFragment;
import com.ixvetix.home.fragments.CheckRemoteConnectionFragment_;
import com.ixvetix.home.fragments.ChooseAccessPointFragment;
import com.ixvetix.home.fragments.ChooseAccessPointFragment_;
import com.ixvetix.home.fragments.EnterRobotNameFragment;
import com.ixvetix.home.fragments.EnterRobotNameFragment_;
import com.ixvetix.home.fragments.EnterWifiPasswordFragment;
import com.ixvetix.home.fragments.EnterWifiPasswordFragment_;
import com.ixvetix.home.fragments.InfoscreenFragment_;
import com.ixvetix.home.fragments.NoRobotsFoundFragment;
import com.ixvetix.home.fragments.NoRobotsFoundFragment_;
import com.ixvetix.home.fragments.ProvisioningDebugOverlayFragment;
import com.ixvetix.home.fragments.ProvisioningRegistrationErrorFragment;
import com.ixvetix.home.fragments.RemoteConnectionErrorFragment;
import com.ixvetix.home.fragments.RemoteConnectionErrorFragment_;
import com.ixvetix.home.fragments.SetupNetworkFragment;
import com.ixvetix.home.fragments.SetupNetworkFragment_;
import com.ixvetix.home.fragments.SetupRoombaVersion2NetworkFragment;
import com.ixvetix.home.fragments.SetupRoombaVersion2NetworkFragment_;
import com.ixvetix.home.model.WifiConfig;
import com.ixvetix.home.model.rest.HelpInfo;
import com.ixvetix.home.rest.CustomerCareRestClient;
import com.ixvetix.home.util.AssetMovieFactory;
import com.ixvetix.home.util.AssetMovieLocation;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.util.ProvisioningUtils;
import com.ixvetix.home.util.WifiSettingsOnClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.core.NestedRuntimeException;

/**
 * Implements the two remote-connection listener interfaces so the cloud check fragment and its
 * error fragment report back through remoteConnectionCheckFinished and remoteErrorDismissed.
 */
public class BroadcastSetupActivity 
		extends WizardFragmentActivity
		implements CheckRemoteConnectionFragment.OnCheckRemoteConnectionListener, RemoteConnectionErrorFragment.OnRemoteConnectionErrorListener {

	/**
	 * Launches the activity through the generated BroadcastSetupActivity_ builder with
	 * newRobotConfig set to true. On success, setupPersonalizeActivity then starts the follow-on
	 * screens instead of only returning RESULT_OK to a caller.
	 */
	public static void startInstanceForNewConfig(Context context)
	{
		BroadcastSetupActivity_.intent(context).newRobotConfig(true).start();
	}

	// Advanced WiFi options check box settings
	private boolean mIsMacAddrFilterEnabled;

	// Saved instance state keys
	private static final String SAVE_IS_PROVISIONING_FIRST_PASS = "isProvisioningFirstPass";
	private static final String SAVE_CHECK_WIFI_STATUS = "checkWifiStatus";
	private static final String SAVE_RESUME_NETWORK_SETUP = "resumeNetworkSetup";
	private static final String SAVE_PLACEHOLDER_SKU = "placeholderSku";
	/**
	 * Sentinel meaning no pending error. The fragment builders reset mErrorCode to it after
	 * reading the code, and handleErrorRetry resets it after choosing a retry step, so a stale
	 * code cannot relabel a later screen.
	 */
	private static final int INVALID_ERROR_CODE = -1;
	/**
	 * Read by setupPersonalizeActivity and handed to the classic network fragment. When true,
	 * completion starts registration, onboarding or the home screen; when false, completion only
	 * sets RESULT_OK before finishing.
	 */
	boolean newRobotConfig = true;//false if starting act from personalized fragment
	private boolean mDidTrackStep5Finished = false;
	/**
	 * Set during discovery only when the discovery version is above 1 and the capability check
	 * passes. It selects the version-two network fragment over the classic one, and makes
	 * handleErrorRetry stop the protocol for the asset before retrying.
	 */
	private boolean mIsVersionTwoRobot = false;

	/**
	 * Cleared by retry and error paths. While it is false, back on the password screens asks
	 * whether to end setup, and the password fragment's continue label reads retry. The value
	 * survives recreation through the instance state bundle.
	 */
	private boolean mIsProvisioningFirstPass;
	/**
	 * Captured from the password fragment when the user goes back from it, so the rebuilt fragment
	 * keeps the open-network choice.
	 */
	private boolean mIsNotPasswordProtected = false;
	/**
	 * While it is true, steps 1 and 5 build the advanced options fragment instead of the password
	 * fragment. Back and a save both clear it. It also selects FAQ key 13 and the advanced
	 * settings analytics step.
	 */
	private boolean mShowAdvancedOptionsScreen;
	/**
	 * Set when error code 3 (a password error) is handled. While it is set, the choose and
	 * password screens keep the SSID already in mWifiConfig and disable the network setting. Back
	 * at step 0 asks to end setup, and the next password continue jumps straight to step 8 or step
	 * 9.
	 */
	private boolean mIsPasswordErrorDetected;
	/**
	 * Reset each time a password fragment is built and set in its onSetupContinue callback.
	 * goNextStep uses it to tell the first continue press, which is delegated to the fragment,
	 * from the fragment's own call back into goNextStep.
	 */
	private boolean mPasswordContinueClicked;
	/**
	 * Cleared whenever the network fragment is entered and set by either fragment's onDone. Until
	 * it is set, continue at step 9 only offers a retry dialog instead of advancing.
	 */
	private boolean mIsNetworkSetupDone;
	/**
	 * Set by classic error 11 (the network reconnect error) and cleared after each classic
	 * fragment is built. onResumeFragments at step 9 rebuilds the step while it is set, so
	 * returning from system Wi-Fi settings resumes setup.
	 */
	private boolean mResumeNetworkSetup;
	/**
	 * Passed into the classic network fragment and cleared right after each build, so only the
	 * next build sees it. Retry paths set it to true, and the password callback sets it when the
	 * password did not change.
	 */
	private boolean checkWifiStatus;
	/**
	 * True when resuming from assetInfoJSON or when the service switches to WifiV3. It forces step
	 * 8 to build the Wi-Fi connect fragment even if the service still reports Ble.
	 * initWifiConnectFragment clears it.
	 */
	private boolean mTranitioningToWifi = false;
	/**
	 * Created when continue is pressed at step 9 before network setup is done. It is dismissed and
	 * dropped on reaching step 10, or dismissed by its own listener when the current fragment is
	 * not a SetupNetworkFragment.
	 */
	private AlertDialog mRetryDialog;

	/**
	 * Holds the asset found by the soft-AP scan, or the one deserialized from assetInfoJSON. While
	 * it is null, the discovery loop keeps scanning. It is cleared once it has been sent with
	 * PrepareForProvisioning.
	 */
	private DiscoveredAsset mDiscoveredAsset;
	/**
	 * Info for the robot being set up. While it is null, initNetworkFragment starts discovery
	 * instead of building a network fragment. It is cleared at the checklist, by continue at step
	 * 7, and when switching to WifiV3.
	 */
	private AssetInfo mDiscoveredAssetInfo;
	private String mRobotMacAddress;
	/**
	 * Error code from the setup service or a network fragment. It picks the error screen text, the
	 * help URL and the step that handleErrorRetry returns to. Codes 3 and 14 are named in the
	 * code's own comments; other values are passed through unchanged.
	 */
	private int mErrorCode = INVALID_ERROR_CODE;
	/**
	 * The SKU known before discovery, taken from the active asset's PMI info or from the setup
	 * service. It picks titles, videos and SKU-specific steps: Wichita skips dock placement, and
	 * Atlantis adds a power-on screen. It is saved across recreation.
	 */
	private SkuType mPlaceholderSkuType = SkuType.Unknown;

	/**
	 * With assetInfoJSON present, init parses its "discoveredAsset" and "provInfo" strings and
	 * resumes the wizard at step 8 instead of step 0.
	 */
	String assetId;
	String assetInfoJSON;
	private AlertDialog mConnectedToRoombaNetworkErrorDialog = null;
	private AlertDialog mConnectedToFiveGHzNetworkWarningDialog = null;
	
	/**
	 * Shown only by initDebugOverlay, on debug builds with the overlay preference enabled.
	 */
	FrameLayout mDebugOverlayLayout;

	// Video and title resources for the current SKU
	private int mSetupActivateVideoResource;
	private int mProvisioningWifiErrorVideoResource;
	/**
	 * Default activate title; init replaces it for SanMarino and Wichita SKUs.
	 * initActivateFragment uses it only when no asset name is known.
	 */
	private int mSetupActivateTitleResource = R.string.activate_roomba;
	private int mConnectingVideoResource;
	private int mRemoteConnectionVideoResource;

	private int mChecklistVideoResource;
	private int mDockPlacementVideoResource;

	/**
	 * Recomputed by toggleProvisioningHelp on every screen. When it is null, the help icon is
	 * hidden and view help shows an alert instead of opening a page.
	 */
	private String mHelpUrl;
	/**
	 * The Bluetooth manager may return no adapter. A null adapter makes
	 * shouldShowPermissionsActivity return true.
	 */
	private BluetoothAdapter mBtAdapter = null;
	/**
	 * Obtained on continue at step 10. While it is null, updateRobotName sends nothing and
	 * onDestroy has no subscriber to remove.
	 */
	private SettingsUIService mSettingsUIService = null;

	/**
	 * Positive button of the step 9 retry dialog. It asks the classic network fragment to retry.
	 * Any other current fragment only gets a log entry and the dialog is dismissed.
	 */
	private DialogInterface.OnClickListener mRetryDialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (mFragment instanceof SetupNetworkFragment) {
				((SetupNetworkFragment) mFragment).retryProvisioning();
			} else {
				LogUtils.logToCrashlytics(4, "Current fragment not the expected SetupNetworkFragment type.");
				mLog.i(TAG,"Current fragment not the expected SetupNetworkFragment type.");
				if(mRetryDialog != null && mRetryDialog.isShowing()){
                    mRetryDialog.dismiss();
                }
			}
		}
	};

	/**
	 * Registered in onStart and removed in onStop, so it tracks status only while the activity is
	 * visible. It only records the latest status into mProvStatus, which handleErrorRetry reads
	 * for error 8.
	 */
	final AssetSetupUIServiceDataCallback mProvisioningStatusCallback = new AssetSetupUIServiceDataCallback() {
		@Override
		public void onAssetSetupUIServiceDataChanged(AssetSetupUIServiceData data) {
			if (data == null) {
				return;
			}
			// One update can carry several changed states, so each entry in the change list is
			// checked.
			for (AssetSetupUIServiceState state : data.getStateChangelist()) {
				switch (state) {
				case CurrentProvisioningStatus:
					handleProvisioningStatus(data.getCurrentProvisioningStatus());
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Registered when advancing from step 6 and when advancing from a finished step 9; removed
	 * when advancing from step 8 and in onDestroy. It shows the no-robot screen: the first-attempt
	 * variant without the skip option, the second variant with it.
	 */
	final AssetSetupUIServiceDataCallback mProvisioningWiFiAlertCallback = new AssetSetupUIServiceDataCallback() {
		@Override
		public void onAssetSetupUIServiceDataChanged(AssetSetupUIServiceData data) {
			if (data == null) {
				return;
			}
			for (AssetSetupUIServiceState state : data.getStateChangelist()) {
				switch (state) {
				case ShowAlertToRetryWifiAutoconnect:
					showNoRobotFoundFragment(true);
					break;
				case ShowAlertToRetryWifiAutoconnectWithSkipOption:
					showNoRobotFoundFragment(false);
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Registered by startProvisioning and removed on reaching step 10 or in onDestroy. It turns
	 * service events into status handling, the error screen, asset updates and the WifiV3
	 * fallback.
	 */
	final AssetSetupUIServiceDataCallback mAssetSetupUIServiceDataCallback = new AssetSetupUIServiceDataCallback() {
		@Override
		public void onAssetSetupUIServiceDataChanged(AssetSetupUIServiceData data) {
			if (data == null) {
				return;
			}
			for (AssetSetupUIServiceState state : data.getStateChangelist()) {
				// Dispatch on the position of the state in the service enumeration
				switch (state.ordinal()) {
				// Because the switch uses ordinal(), reordering the service's state enumeration
				// silently changes which handler runs. Ordinals 0, 4, 5, 6 and 25 have handlers,
				// 28 is only logged, and every other state is ignored.
				case 0:
					provisioningStatus(data.getCurrentProvisioningStatus());
					break;
				case 4:
					provisioningError(data.getWifiProvisioningError());
					break;
				case 5:
					onDiscoveredAssetUpdated(data.getAssetDiscoveredOnHomeNetwork());
					break;
				case 6:
					transitionToProvisioningType(data.getProvisioningTypeToTransitionTo());
					break;
				case 25:
					// The returned fragment is discarded here. The method sets mFragment and calls
					// super.showCurrentStep itself, or falls back to the generic error screen.
					initOwnedByOtherUserFragment();
					break;
				case 28:
					mLog.e(TAG, "Unknown state received from AssertSetupUIService %s", state.name());
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Registered on continue at step 10. A rename that ends in general failure schedules
	 * updateRobotName again after 20000 ms on the main looper, so each further failure queues
	 * another attempt.
	 */
	protected SettingsUIServiceDataCallback mSettingsUIServiceDataCallback = new SettingsUIServiceDataCallback() {
		@Override
		public void onSettingsUIServiceDataChanged(SettingsUIServiceData data) {
			for (SettingsServiceState state : data.getStateChangelist()) {
				switch (state) {
				case ChangeNameState:
					// Retry sending the name later if the rename failed
					if (data.getChangeNameState() == ChangeNameState.FinishedWithErrorGeneralFailure) {
						new Handler(getMainLooper()).postDelayed(() -> updateRobotName(), 20000L);
					}
					data.getChangeNameState();
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Runs the first-time setup: it picks the SKU, titles and videos, fetches help URLs, chooses
	 * the starting step, then runs the base init, the debug overlay, and either the JSON resume or
	 * an SSID refresh. Returning early on missing asset data skips all of this, including the
	 * logger and TAG setup.
	 */
	@Override
	protected void init() {
		// Nothing to set up without asset data
		if (isAssetDataMissing()) {
			return;
		}

		setLogger(Log.getAssetLogger(assetId));
		TAG = "BroadcastSetupActivity";

		// Retrieve the customer care rest client and the SKU of the asset being set up
		mCareRestClient = IRUtils.getUpdatedCustomerCareRestClient(this);
		// The SKU from the PMI info is used only when assetId is listed among the active assets.
		// Otherwise it stays Unknown and the setup service's placeholder SKU fills it in below.
		List<String> assetSet = RegistryService.getInstance().getApplicationUIService()
				.getServiceData().getActiveAssets();
		if (assetId != null && assetSet != null && assetSet.contains(assetId)) {
			PMIAssetInfo assetInfo = IRUtils.getPMIAssetInfo(assetId);
			if (assetInfo != null) {
				mPlaceholderSkuType = SkuUtils.getSkuType(assetInfo.getSku());
			}
		}

		AssetSetupUIServiceData assetData = RegistryService
				.getInstance().getAssetSetupUIService().getServiceData();

		if (assetData != null) {
			// When the service data is absent, mShouldWarn5G keeps its field default of true.
			mShouldWarn5G = assetData.shouldWarn5GHZ();
			// For assets that are not active the asset setup UI service holds the SKU information
			if (mPlaceholderSkuType == SkuType.Unknown) {
				mPlaceholderSkuType = assetData.getPlaceholderSkuType();
			}
			switch (mPlaceholderSkuType) {
			case SanMarino:
				mSetupActivateTitleResource = R.string.activate_braavajet;
				break;
			case Wichita:
				mSetupActivateTitleResource = R.string.activate_wichita;
				break;
			default:
				break;
			}

			// Pick the provisioning videos for the placeholder SKU
			mConnectingVideoResource = AssetMovieFactory.getMovieResourceForSkuType(AssetMovieLocation.Provisioning_Connecting, mPlaceholderSkuType);
			mChecklistVideoResource = AssetMovieFactory.getMovieResourceForSkuType(AssetMovieLocation.Provisioning_Checklist, mPlaceholderSkuType);
			mDockPlacementVideoResource = AssetMovieFactory.getMovieResourceForSkuType(AssetMovieLocation.Provisioning_Dock_Placement, mPlaceholderSkuType);
			mSetupActivateVideoResource = AssetMovieFactory.getMovieResourceForSkuType(AssetMovieLocation.Provisioning_Activate, mPlaceholderSkuType);
			mProvisioningWifiErrorVideoResource = AssetMovieFactory.getMovieResourceForSkuType(AssetMovieLocation.Provisioning_Wifi_Error, mPlaceholderSkuType);
			mRemoteConnectionVideoResource = AssetMovieFactory.getMovieResourceForSkuType(AssetMovieLocation.Provisioning_Remote_Connection, mPlaceholderSkuType);

		} else {
			mLog.w(TAG, "AssetSetupService is unaware of any robot. No provisioning in progress?");
		}

		AnalyticsSubsystem.getInstance().trackProvStepViewed(ProvisioningStep.AddRobot);

		// getAdapter may return null on devices without Bluetooth; shouldShowPermissionsActivity
		// treats that as needing the permissions screen.
		mBtAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

		// Help requests that fail are only logged. The FAQ maps then stay null and the help icon
		// stays hidden.
		mCareRestClient.setRestErrorHandler(new RestErrorHandler() {
			@Override
			public void onRestClientExceptionThrown(NestedRuntimeException e) {
				mLog.e(TAG, "Exception fetching help content: %s", e.getMessage());
			}
		});

		obtainProvisioningFAQUrls();
		// A fresh start counts as a first pass. The error and retry paths clear this flag later.
		mIsProvisioningFirstPass = true;

		// Without JSON, the wizard starts at the checklist and takes any asset the service is
		// already provisioning. With JSON, it starts at step 8 with mTranitioningToWifi set, so
		// that step uses the Wi-Fi connect path.
		if (assetInfoJSON == null) {
			mDiscoveredAssetInfo = null;
			AssetSetupUIServiceData data = RegistryService.getInstance().getAssetSetupUIService().getServiceData();
			if (data != null) {
				DiscoveredAsset associatedWithDiscoveredAsset = data.discoveredAssetBeingProvisioned();
				if(associatedWithDiscoveredAsset != null)
					mDiscoveredAssetInfo = associatedWithDiscoveredAsset.assetInfo();
			}
			currentStep = 0;
		} else {
			currentStep = 8;
			mTranitioningToWifi = true;
		}
		// The progress bar stays hidden for the whole wizard, although each screen still calls
		// setProgress on it.
		segmentedProgressBar.setVisibility(View.GONE);


		super.init();

		initDebugOverlay();

		// A JSONException is only printed, which leaves mDiscoveredAsset and possibly mWifiConfig
		// unset for the resumed flow.
		if (assetInfoJSON != null) {
			try {
				JSONObject json = new JSONObject(assetInfoJSON);
				mDiscoveredAsset = DiscoveredWifiAsset.deserialize(json.getString("discoveredAsset"));
				mDiscoveredAssetInfo = mDiscoveredAsset.assetInfo();
				parseProvisioningInfo(json.getString("provInfo"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Update the SSID information
			updateSsid();
		}

	}

	private void parseProvisioningInfo(String jsonInfo) throws JSONException {
		JSONObject json = new JSONObject(jsonInfo);

		mWifiConfig = new WifiConfig();
		mWifiConfig.setSsid(json.optString("ssid"));
		mWifiConfig.setPassword(json.optString("password"));
		mWifiConfig.setDhcp(json.optBoolean("dhcp", true));
		mWifiConfig.setIpAddress(NetworkAddress.IPv4DottedDecimalToNumeric(json.optString("ipAddress")));
		mWifiConfig.setGateway(NetworkAddress.IPv4DottedDecimalToNumeric(json.optString("gateway")));
		mWifiConfig.setSubnetMask(NetworkAddress.IPv4DottedDecimalToNumeric(json.optString("subnet")));
		mWifiConfig.setDns1(NetworkAddress.IPv4DottedDecimalToNumeric(json.optString("dns1")));
		mWifiConfig.setDns2(NetworkAddress.IPv4DottedDecimalToNumeric(json.optString("dns2")));

		mIsMacAddrFilterEnabled = json.optBoolean("macFilter", false);

		// The robot name, with a fixed default when the key is absent, reaches the setup service
		// only if that service is available.
		AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
		if (setupUIService != null ) {
			AssetSetupUIServiceData data = RegistryService.getInstance().createAssetSetupUIServiceData();
			String robotName = json.optString("robotName","Roomba");
			data.setAssetName(robotName);
			setupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, data);
		}
	}

	/**
	 * Only the activate screen (step 6) reacts to the checkbox. Checking it records the
	 * confirmation analytics step; unchecking it disables continue again.
	 */
	@Override
	protected void onOptionCheckBoxChecked(boolean isChecked) {
		if (currentStep == 6) {
			if (isChecked) {
				AnalyticsSubsystem.getInstance().trackProvStepViewed(ProvisioningStep.ActivateRoombaConfirmation);
			}

			enableContinueButton(isChecked);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 2004 is the request code that continueButton passes to PermissionsActivity_ at step 0.
		// RESULT_BACK and RESULT_ENTER_WIFI_MANUALLY are that activity's back and manual-setup results.
		// Any other result is ignored and the checklist stays shown.
		if (requestCode == 2004) { // Permissions activity
			if (resultCode == PermissionsActivity.RESULT_BACK) {

				//Back button on the permissions activity has been pressed (first screen of provisioning)
				onProvisioningCancelConfirmed();

			} else if (resultCode == PermissionsActivity.RESULT_ENTER_WIFI_MANUALLY) {

				// Manual setup link has been pressed, let the user enter the SSID
				mWifiConfig.setManualSsid(true);
				currentStep = 1;//WiFi password
				showCurrentStep();

			} else if (resultCode == RESULT_OK) {
				// Permission was granted so we should proceed as normal
				mWifiConfig.setManualSsid(false);
				currentStep = 2;//skip over manual SSID entry
				showCurrentStep();
			}
		}
	}

	/**
	 * Handles the per-step side effects of advancing before the base class moves on. Steps 1 and 5
	 * may hand the press to the password fragment, and step 9 may stop at a retry dialog; both
	 * cases return without advancing.
	 */
	@Override
	protected void goNextStep() {
		mLog.d(TAG, "BSA : goNextStep: step: " + currentStep);
		// On the password steps, the first press is handed to the fragment and returns. When the
		// fragment reports back through onSetupContinue, mPasswordContinueClicked is set and
		// goNextStep is called again, and that second call falls through to super.goNextStep. Step
		// 1 delegates only on the manual SSID path and step 5 only on the scanned path.
		switch (currentStep) {
			case 1: // WiFi Password (manual SSID)
				// Let the password fragment handle the continue press unless it already did
				if (mPasswordContinueClicked || !mWifiConfig.isManualSsid()) {
					break;
				}
				((EnterWifiPasswordFragment) mFragment).continueButtonClicked();
				return;
			case 5: // WiFi Password
				// Let the password fragment handle the continue press unless it already did
				if (mPasswordContinueClicked || mWifiConfig.isManualSsid()) {
					break;
				}
				((EnterWifiPasswordFragment) mFragment).continueButtonClicked();
				return;
			case 6: // Activate Roomba
				// Only start scanning for the appropriate robot when we are
				// ready to power on the robot
				RegistryService.getInstance().getAssetSetupUIService().registerUISubscriber(
						mProvisioningWiFiAlertCallback);
				// Scanning for the robot's alerts begins only after the user has confirmed the
				// activate screen.
				break;
			case 8: // Connect to Roomba's WiFi network
				RegistryService.getInstance().getAssetSetupUIService().unregisterSubscriber(
						mProvisioningWiFiAlertCallback);
				break;
			case 9: // Setup networks
				if (!mIsNetworkSetupDone) {
					// Continue pressed before either network fragment has reported done offers a
					// retry instead of advancing. Choosing OK runs mRetryDialogClickListener.
					mRetryDialog = new AlertDialog.Builder(this)
							.setMessage(R.string.setup_retry_confirm_pop_up)
							.setPositiveButton(R.string.ok, mRetryDialogClickListener)
							.setNegativeButton(R.string.cancel, null)
							.create();
					mRetryDialog.show();
					return;
				} else {
					RegistryService.getInstance().getAssetSetupUIService()
							.registerUISubscriber(mProvisioningWiFiAlertCallback);
				}
				break;
			default:
				break;
		}

		if (mIsNetworkSetupDone && !mDidTrackStep5Finished) {
			mDidTrackStep5Finished = true;
		}

		super.goNextStep();
	}

	/**
	 * These three flags and the SKU are the only values this method adds to the bundle.
	 * onRestoreInstanceState reads them back under the same keys.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(SAVE_IS_PROVISIONING_FIRST_PASS,mIsProvisioningFirstPass);
		outState.putBoolean(SAVE_CHECK_WIFI_STATUS, checkWifiStatus);
		outState.putBoolean(SAVE_RESUME_NETWORK_SETUP, mResumeNetworkSetup);
		outState.putSerializable(SAVE_PLACEHOLDER_SKU, mPlaceholderSkuType);
		
		super.onSaveInstanceState(outState);
		
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		mIsProvisioningFirstPass = savedInstanceState.getBoolean(SAVE_IS_PROVISIONING_FIRST_PASS);
		checkWifiStatus = savedInstanceState.getBoolean(SAVE_CHECK_WIFI_STATUS);
		mResumeNetworkSetup = savedInstanceState.getBoolean(SAVE_RESUME_NETWORK_SETUP);
		// A bundle without this key yields null here, not SkuType.Unknown.
		mPlaceholderSkuType = (SkuType)savedInstanceState.getSerializable(SAVE_PLACEHOLDER_SKU);
		
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Used by classic errors 4, 12 and 13. It sets currentStep to 0, but onError then sets step
	 * 12, so what lasts from the reset is the fresh WifiConfig, the cleared access point flags and
	 * the cancelled service state.
	 */
	private void resetProvisioning() {
		currentStep = 0;
		mIsShowingFAQ = true;
		foundAp = null;
		gotIp = false;
		foundRobotNetwork = false;
		mWifiConfig = new WifiConfig();
		// Update the SSID information
		updateSsid();
		mIsProvisioningFirstPass = true;

		// Reset the wifi service state
		AssetSetupUIService setupService = RegistryService.getInstance().getAssetSetupUIService();
		if( setupService != null ) {
			setupService.sendCommand(AssetSetupUIServiceCommand.CancelProvisioning, null);
		}
	}

	/**
	 * Yes cancels provisioning and returns to the home screen; No only closes the dialog.
	 */
	private void showEndSetupDialog() {
		Object[] args = {IRUtils.getRobotSeriesName(mPlaceholderSkuType)};

		new AlertDialog.Builder(this).setTitle(R.string.end_password_setup_title)
				.setMessage(getString(R.string.roomba_access_from_app, args))
				.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int whichButton) {
						onProvisioningCancelConfirmed();
					}
					}).setNegativeButton(R.string.no, null).show();
	}

	/**
	 * Each case picks a back target. Screens after discovery (8, 9, 12) only offer to end setup,
	 * step 10 ignores back, and unlisted steps go back one step.
	 */
	@Override
	public void onBackPressed() {
		mLog.i("[Provisioning]","Button click: onBackPressed, current step: %d",this.currentStep);
		switch (this.currentStep) {
			case 0: // Setup Checklist
				// After a password error, back on the checklist asks before ending. Otherwise
				// provisioning is cancelled and the activity finishes through the base back
				// handling.
				if (mIsPasswordErrorDetected) {
					showEndSetupDialog();
				}else {
					cancelProvisioning();
					super.onBackPressed();
				}
				break;
			case 1: // WiFi password
				if (mShowAdvancedOptionsScreen){
					mShowAdvancedOptionsScreen = false;
					showCurrentStep();
				}else{
					// Only the first pass may step back. After an error, back asks whether to end
					// setup instead.
					if(mIsProvisioningFirstPass){
						mIsNotPasswordProtected = ((EnterWifiPasswordFragment) mFragment).isNotPasswordProtected();
						goPreviousStep();
					}else{
						showEndSetupDialog();
					}
				}
				break;
			case 2: // Dock placement
				// On the manual path go back one step, otherwise return to the checklist
				if(mWifiConfig.isManualSsid()){
					// On the manual path the previous step is the manual password screen, step 1.
					// Otherwise step 1 would only skip forward again, so the checklist is shown
					// directly.
					goPreviousStep();
				} else{
					this.currentStep = 0;
					showCurrentStep();
				}
				break;
			case 5: // Enter WiFi Password
				if (mShowAdvancedOptionsScreen) {
					mShowAdvancedOptionsScreen = false;
					showCurrentStep();
				} else if (mIsProvisioningFirstPass) {
					// On the manual path, currentStep is set to 3 and shown before goPreviousStep
					// also runs with the new value.
					if (mWifiConfig.isManualSsid()) {
						this.currentStep = 3;
						showCurrentStep();
					}
					mIsNotPasswordProtected = ((EnterWifiPasswordFragment) mFragment).isNotPasswordProtected();
					goPreviousStep();
				} else {
					showEndSetupDialog();
				}
				break;
			case 6: // Activate Roomba
				// The manual path never showed steps 4 and 5, so back goes to step 3.
				if (mWifiConfig.isManualSsid()) {
					// manual went from choose wifi to enter password, we need to force back to choose AP step 
					this.currentStep = 3;
					showCurrentStep();
				} else {
					goPreviousStep();
				}
				break;
			case 8: // Connect to Roomba's WiFi network
			case 9: // Setup networks
			case 12: // End Setup (error screen)			
				showEndSetupDialog();
				break;
			case 10: // Personalize
				break;
			default:
				goPreviousStep();
				break;
		}
	}

	/**
	 * Confirms the phone is on the robot's access point, then scans for a Wi-Fi asset until one is
	 * found or two scans have run. The outcome, including a failed connection check, always goes
	 * to handleDiscoverAndAssembleRobotFinished.
	 */
	protected void discoverAndAssembleRobot() {

		// This check can block the calling thread: up to 10 checks with a 3000 ms sleep after each
		// check that sees no gateway.
		boolean discoveredRobotOnSoftAP = connectedToRobotSoftAp();

		if (discoveredRobotOnSoftAP) {

			// The loop stops as soon as the callback stores an asset in mDiscoveredAsset, so at
			// most two scans run.
			for (int index = 0; mDiscoveredAsset == null && index < 2; index++) {

				DiscoveryAttribute typeAttr = TypeDiscoveryAttribute.create(DiscoveryType.Wifi);
				HashMap<DiscoveryAttributeKey, DiscoveryAttribute> expectedAttributes = new HashMap<DiscoveryAttributeKey, DiscoveryAttribute>();
				expectedAttributes.put(DiscoveryAttributeKey.Type, typeAttr);

				Discovery.startScanAndWaitWithResults(expectedAttributes, new DiscoveredAssetCallback() {
					@Override
					public void discoveredAssetData(DiscoveryType discoveryType,DiscoveredAsset discoveredAsset) {
						mLog.d(TAG, "Discovered Asset %s",discoveredAsset.assetInfo().getAssetId().getId());

						// Cannot start provisioning if not connected to SoftAP
						if (!connectedToRobotSoftAp()) {
							// An asset found after the phone has left the access point is dropped,
							// so the loop may try a second scan.
							mLog.e(TAG, "Cannot start provisioning, not on SoftAp anymore");
							return;
						}

						mDiscoveredAsset = discoveredAsset;
					}

					@Override
					public void finishedDiscovering(DiscoveryType discoveryType) {
						mLog.d(TAG, "Finished doing discovery");
					}
				});
			}
		}

		// Did we not discover the robot or no longer connected to robot softAP ?
		handleDiscoverAndAssembleRobotFinished(discoveredRobotOnSoftAP);
	}

	/**
	 * Routes the discovery outcome. No asset leads to error 14 on step 12. A Wi-Fi asset that
	 * reports an auth error after an earlier failure leads to error 3, which becomes the password
	 * screen. Otherwise the asset is prepared with the setup service, and the MAC alert helper
	 * shows the next screen.
	 */
	protected void handleDiscoverAndAssembleRobotFinished(boolean discoveredRobotOnSoftAP) {
		// Discovery may finish after the user has left, so no screen is changed on a finishing or
		// destroyed activity.
		if (isFinishing() || isDestroyed()) {
			return;
		}

		if (mDiscoveredAsset == null || mDiscoveredAsset.assetInfo() == null) {

			// The log text tells apart "not on the robot's access point" from "connected, but
			// discovery returned nothing".
			String logString = "Failed to connect to robot soft AP";
			if (discoveredRobotOnSoftAP) {
				logString = "Did discovery while connected to the robot but did not get discovery information.";
			}
			LogUtils.logToCrashlytics(6, logString);
			mLog.e(TAG, logString);
			currentStep = 12;
			mErrorCode = 14; // Robot discovery error
			showCurrentStep();
		} else {

			AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
			AssetSetupUIServiceData assetData = RegistryService.getInstance().createAssetSetupUIServiceData();
			AssetInfo setupAsset = mDiscoveredAsset.assetInfo();
			if (mDiscoveredAsset instanceof DiscoveredWifiAsset) {
				DiscoveredWifiAsset discoveredWifiAsset = (DiscoveredWifiAsset) mDiscoveredAsset;
				mDiscoveredAssetInfo = setupAsset;
				mRobotMacAddress = discoveredWifiAsset.macAddress();

				// Only discovery versions above 1 can mark the robot as version two; older
				// versions leave the flag as it was.
				if( discoveredWifiAsset.discoveryVersion() > 1 ){
					mIsVersionTwoRobot = AssetCapabilityUtils.isAwsEnabledAsset(discoveredWifiAsset.assetInfo());
				}

				// The home network settings are pushed to the service before the asset is
				// prepared.
				setAdvancedWifiSettingsForSetupService();

				// Both conditions are required: the service must hold an earlier provisioning
				// error and the robot must report AuthError. For example, a wrong password on the
				// first pass sends the user back with error 3.
				if (setupUIService.getServiceData().getLastProvisioningError() != null
						&& StationConnectionState.AuthError == discoveredWifiAsset.lastProvisioningStatus()) {
					currentStep = 12;
					mErrorCode = 3; // Password error
					showCurrentStep();
					return;
				}
				assetData.setProvisioningType(discoveredWifiAsset.provisioningType());
				// Send the discovered asset to setup service
				assetData.setDiscoveredAssetForProvisioning(mDiscoveredAsset);
				assetData.setDiscoveredAssetInfo(mDiscoveredAssetInfo);
				setupUIService.sendCommand(AssetSetupUIServiceCommand.PrepareForProvisioning, assetData);
				// Cleared after handing the asset over. This also lets a later discovery loop run
				// again.
				mDiscoveredAsset = null;

			}
			// This runs for every discovered asset type, so the service always receives the asset
			// info and any known home SSID.
			assetData.setDiscoveredAssetInfo(mDiscoveredAssetInfo);
			// set the SSID if it exists
			if (!TextUtils.isEmpty(mWifiConfig.getSsid())) {
				assetData.setHomeWifiSsid(mWifiConfig.getSsid());
			}

			setupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, assetData);
			// Every branch of that helper ends in showCurrentStep, which displays the step that is
			// current now.
			showRobotMacAddressAlertIfNeeded();
		}
	}

	/**
	 * Reads the phone's current connection and, when its SSID is valid, stores it without quotes
	 * in mWifiConfig and sends it to the service. deviceWifiInfo is replaced even when the SSID is
	 * invalid, and other callers test that field afterwards.
	 */
	private void updateSsid() {
		deviceWifiInfo = IRUtils.getWiFiInfo(this);
		if (deviceWifiInfo != null && NetworkUtils.isValidSsid(deviceWifiInfo.getSSID())) {

			String ssid = IRUtils.stripSsidQuotes(deviceWifiInfo.getSSID());
			mWifiConfig.setSsid(ssid);
			AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
			AssetSetupUIServiceData assetData = RegistryService.getInstance().createAssetSetupUIServiceData();
			assetData.setHomeWifiSsid(ssid);
			setupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, assetData);
		}
	}

	/**
	 * Resets the error code and starts with continue disabled. The header title is the naming
	 * prompt.
	 */
	private Fragment initEnterRobotNameFragment() {
		
		setHeaderTitleWithoutScaling(R.string.robot_name_title);
		segmentedProgressBar.setProgress(getProgressLevel());

		updateScreenNavigation(View.VISIBLE, View.GONE, R.string.continue_button, true);
		EnterRobotNameFragment fragment = EnterRobotNameFragment_.builder().build();
		// Resetting here means a return to naming after an error does not carry the old code
		// forward.
		mErrorCode = INVALID_ERROR_CODE;
		continueButton.setEnabled(false);
		return fragment;
	}

	/**
	 * Builds the network confirmation screen. Its listener rewires the title, the link button and
	 * the continue button each time the fragment reports connection or discovery changes.
	 */
	private Fragment initChooseAccessPointFragment() {

		segmentedProgressBar.setProgress(getProgressLevel());

		// If we are provisioning again after an error, then don't overwrite the WifiConfig SSID
		if( !mIsPasswordErrorDetected )
			updateSsid();

		// After a password error, the network setting is not clickable. The 5 GHz warning is
		// requested only for Atlantis.
		ChooseAccessPointFragment chooseFragment = ChooseAccessPointFragment_
				.builder().wifiSettings(mWifiConfig)
				.isNetworkSettingClickable(!mIsPasswordErrorDetected)
				.show5GhzWarrning(mPlaceholderSkuType == SkuType.Atlantis)
				.build();
		mErrorCode = INVALID_ERROR_CODE;
		updateScreenNavigation(View.VISIBLE, View.GONE, R.string.setup_yes_continue, false);

		chooseFragment
				.setWifiFragmentStateChangeListener(new ChooseAccessPointFragment.WifiFragmentStateChangeListener() {
					// Set when the link opens Wi-Fi settings and cleared at the end of every
					// updateUi call. It keeps the link visible for only one update after a click.
					boolean mIsLinkButtonClicked = false;

					@Override
					public void onSetupContinue(WifiConfig wifiConfig) {
						mWifiConfig = wifiConfig;
						updateSsid();
						// Advances only when updateSsid could read the phone's Wi-Fi info.
						if (deviceWifiInfo != null) {
							goNextStep();
						}
					}

					@Override
					public void updateUi(boolean wifiNotConnected, boolean isRobotDiscovered) {
						// Four cases. Discovered and not connected shows the connect title, the
						// settings link and continue. Discovered and connected hides the link
						// unless it was just clicked. Not discovered and not connected turns
						// continue into a Wi-Fi settings shortcut. Not discovered and connected
						// keeps a plain continue.
						if (isRobotDiscovered) {
							// Change title text
							if (wifiNotConnected) {
								setTitle(getString(R.string.setup_connect, RegistryService.getInstance()
										.getAssetSetupUIService().getServiceData().getAssetName()));
								linkButton.setVisibility(View.VISIBLE);
								linkButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mIsLinkButtonClicked = true;
										startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
									}
								});
								// Change button text
								updateScreenNavigation(View.VISIBLE, View.GONE, R.string.setup_yes_continue, false);
							} else if (!mIsLinkButtonClicked){
								linkButton.setVisibility(View.GONE);
							}

							continueButton
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											continueButton();
										}
									});
						} else {
							// Change title text
							if (wifiNotConnected) {
								setTitle(getString(R.string.setup_not_connected_wifi));
								updateScreenNavigation(View.VISIBLE, View.GONE,
										R.string.setup_goto_wifi_settings, true);
								continueButton
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												startActivity(new Intent(
														Settings.ACTION_WIFI_SETTINGS));
											}
										});
							} else {
								continueButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										continueButton();
									}
								});
							}
							linkButton.setVisibility(View.GONE);
						}

						// continue is enabled after every update, whichever branch ran.
						mIsLinkButtonClicked = false;
						continueButton.setEnabled(true);
					}
				});

		return chooseFragment;
	}

	/**
	 * Builds the password screen for either path. The title shows the network name, or asks for
	 * both name and password on the manual path. The listener decides where continue leads,
	 * depending on whether this is a retry after a password error.
	 */
	private Fragment initEnterWifiPasswordFragment() {

		mPasswordContinueClicked = false;
		
		segmentedProgressBar.setProgress(getProgressLevel());

		// If we are provisioning again after an error, then don't switch back to new wifi network string
		if( !mIsPasswordErrorDetected ){
			updateScreenNavigation(View.VISIBLE, View.GONE);
			updateSsid();
		}

		if (mWifiConfig.isManualSsid()) {
			setTitle(getString(R.string.setup_enter_wifi_name_and_password));
		} else {
			setTitle(getString(R.string.setup_enter_wifi_password_for,
					IRUtils.stripSsidQuotes(mWifiConfig.getSsid())));
		}

		// The invalid-password flag is read here, before mErrorCode is reset below. Error 3 from
		// handleDiscoverAndAssembleRobotFinished therefore shows the password screen marked
		// invalid.
		EnterWifiPasswordFragment enterWifiPasswordFragment = EnterWifiPasswordFragment_
				.builder().wifiSettings(mWifiConfig)
				.isNetworkSettingClickable(!mIsPasswordErrorDetected)
				.invalidPassword(mErrorCode == 3)
				.isNotPasswordProtected(mIsNotPasswordProtected).build();
		mErrorCode = INVALID_ERROR_CODE;

		enterWifiPasswordFragment
				.setWifiPasswordFragmentStateChangeListener(new EnterWifiPasswordFragment.WifiPasswordFragmentStateChangeListener() {
					@Override
					public void onSetupContinue(WifiConfig wifiConfig,
							boolean isPasswordChanged, boolean isNotPasswordProtected) {
						mPasswordContinueClicked = true;
						mWifiConfig = wifiConfig;
						mIsNotPasswordProtected = isNotPasswordProtected;

						// After a password error, no earlier steps are repeated. A Ble service
						// goes back to step 8, a WifiV3 service is prepared again first, and any
						// other type goes straight to step 9.
						if (mIsPasswordErrorDetected) {
							mIsPasswordErrorDetected = false;
							ProvisioningType type = RegistryService.getInstance().getAssetSetupUIService().getServiceData().getProvisioningType();
							if( ProvisioningType.Ble == type ){
								currentStep = 8;
								showCurrentStep();
							}else{
								if (ProvisioningType.WifiV3 == type) {
									AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
									AssetSetupUIServiceData assetData = RegistryService.getInstance().createAssetSetupUIServiceData();
									assetData.setProvisioningType(type);
									assetData.setDiscoveredAssetForProvisioning(mDiscoveredAsset);
									assetData.setDiscoveredAssetInfo(mDiscoveredAssetInfo);
									setupUIService.sendCommand(AssetSetupUIServiceCommand.PrepareForProvisioning, assetData);
								}
								currentStep = 9;
								showCurrentStep();
							}
						} else if (deviceWifiInfo != null) {
							// An unchanged password tells the classic network fragment to check
							// Wi-Fi status on its next build.
							checkWifiStatus = !isPasswordChanged;
							if (mWifiConfig.isManualSsid()) {
								// The manual path continues at dock placement, because the name
								// was entered on this screen.
								currentStep = 2; //skip over 4 page since we already have the info
								showCurrentStep();
							} else {
								goNextStep();
							}
						}
					}

					@Override
					public void enableContinueButton(boolean enabled) {
						// Besides enabling continue, it relabels it: continue on the first pass,
						// retry after an error.
						BroadcastSetupActivity.this.enableContinueButton(enabled);
						updateScreenNavigation(
								View.VISIBLE,
								View.GONE,
								mIsProvisioningFirstPass ? R.string.continue_button
										: R.string.retry, true);
					}

					// Saving the advanced options returns to this screen through
					// initAdvancedWifiOptionsFragment's listener.
					@Override
					public void showAdvancedOptions(WifiConfig wifiConfig) {
						mWifiConfig = wifiConfig;
						mShowAdvancedOptionsScreen = true;
						showCurrentStep();
					}
				});

		continueButton.setEnabled(false);
		return enterWifiPasswordFragment;
	}

	/**
	 * Returns the wizard to its starting state: it clears discovery flags and asset info, marks a
	 * first pass, asks the service to prepare a retry, and sends a known placeholder SKU so the
	 * service can track it.
	 */
	private Fragment initSetupChecklistFragment() {

		updateScreenNavigation(View.VISIBLE, View.GONE, R.string.begin_setup, true);
		mIsShowingFAQ = true;
		foundAp = null;
		gotIp = false;
		foundRobotNetwork = false;
		mDiscoveredAssetInfo = null;
		mIsProvisioningFirstPass = true;

		// Reset the wifi service state
		RegistryService.getInstance().getAssetSetupUIService().sendCommand(
				AssetSetupUIServiceCommand.PrepareForProvisioningRetry, null);
		mIsProvisioningFirstPass = true;

		enableContinueButton(true);

		segmentedProgressBar.setProgress(getProgressLevel());

		String instructionSetupTitle = null;
		ArrayList<String> instructionSteps = null;

		// For Wichita, give instruction for naming and connecting
		if (mPlaceholderSkuType == SkuType.Wichita) {
			setHeaderTitleWithoutScaling(R.string.name_robot_and_connect_title);
			instructionSteps = new ArrayList<>(Collections.singletonList(getResources()
				.getString(R.string.name_robot_and_connect_desc)));
		} else {
			setHeaderTitleWithoutScaling(R.string.setup_checklist);
			instructionSetupTitle = getString(R.string.setup_checklist_title);
			instructionSteps = IRUtils.getTextArray(R.array.setup_checklist_description,
				getResources());
		}

		// Tell the setup service which placeholder SKU is being set up
		if( mPlaceholderSkuType != null && SkuType.Unknown != mPlaceholderSkuType ){
			AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
			AssetSetupUIServiceData assetData = RegistryService.getInstance().createAssetSetupUIServiceData();
			assetData.setPlaceholderSkuType(mPlaceholderSkuType);
			setupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, assetData);
		}

		Fragment info = InfoscreenFragment_
				.builder().resId(mChecklistVideoResource).isImageRes(false)
				.replayButtonResId(R.color.primary)
				.infoSectionTitle(instructionSetupTitle).infoText(instructionSteps).build();

		return info;
	}

	/**
	 * Dock placement screen; showCurrentStep skips it for Wichita.
	 */
	private Fragment initDockPlacementFragment() {
		updateScreenNavigation(View.VISIBLE, View.GONE, R.string.continue_button, true);
		enableContinueButton(true);

		segmentedProgressBar.setProgress(getProgressLevel());

		setHeaderTitleWithoutScaling(R.string.dock_placement);

		ArrayList<String> instructionSteps = IRUtils.getTextArray(
				R.array.dock_placement_description, getResources());
		Fragment info = InfoscreenFragment_
				.builder().resId(mDockPlacementVideoResource).isImageRes(false)
				.replayButtonResId(R.color.primary)
				.infoSectionTitle(getString(R.string.dock_placement_recommendation))
				.infoText(instructionSteps).build();

		return info;
	}

	/**
	 * Shown only for Atlantis. The video is a fixed raw resource rather than one chosen by SKU.
	 */
	private Fragment initPowerOnFragment() {
		updateScreenNavigation(View.VISIBLE, View.GONE, R.string.continue_button, true);
		enableContinueButton(true);

		segmentedProgressBar.setProgress(getProgressLevel());

		setHeaderTitleWithoutScaling(R.string.combo_power_on_robot);

		// Use instruction setup for combo
		ArrayList<String> instructionSteps = IRUtils.getTextArray(
				R.array.combo_setup_power_on_description, getResources());
		Fragment info = InfoscreenFragment_
				.builder().resId(R.raw.atlantis_poweron) //direct access to the combo power on video
				.isImageRes(false).replayButtonResId(R.color.primary)
				.infoText(instructionSteps).build();
		return info;
	}

	/**
	 * Starts with the confirmation checkbox cleared and continue disabled; onOptionCheckBoxChecked
	 * enables continue once the box is checked. The title uses the asset name when one is known.
	 */
	private Fragment initActivateFragment() {

		updateScreenNavigation(View.VISIBLE, View.GONE, R.string.continue_button, true, View.VISIBLE);
		optionCheckbox.setChecked(false);
		enableContinueButton(false);

		segmentedProgressBar.setProgress(getProgressLevel());

		String roombaName = getAssetName();
		if (!TextUtils.isEmpty(roombaName)) {
			setHeaderTitleWithoutScaling(R.string.activate_robot, roombaName);
		} else {
			setHeaderTitleWithoutScaling(mSetupActivateTitleResource);
		}
		String showText = getString(R.string.activate_softap);
		ArrayList<Integer> imageResources = new ArrayList<Integer>();
		
		// Wichita gets one image and wording for the singular confirmation; other SKUs get two
		// images. Atlantis then replaces the whole screen with a bulleted instruction list.
		if (mPlaceholderSkuType == SkuType.Wichita) {
			showText = getString(R.string.activate_softap_wichita);
			imageResources.add(R.drawable.remote_control);
			optionCheckboxLabel.setText(R.string.setup_activate_confirmation_singular);
		} else {
			imageResources.add(R.drawable.spot_cleaning);
			imageResources.add(R.drawable.home);
		}

		if (mPlaceholderSkuType == SkuType.Atlantis) {
			// Show bullet point list of instructions for combo activation
			optionCheckboxLabel.setText(R.string.setup_activate_confirmation_singular);
			ArrayList<String> instructionSteps = IRUtils.getTextArray(
					R.array.combo_setup_activation_description,
					getResources());
			Fragment info = InfoscreenFragment_
					.builder().resId(mSetupActivateVideoResource).isImageRes(false)
					.replayButtonResId(R.color.primary).infoText(instructionSteps)
					.build();
			return info;
		} else {
			// Use instruction setup
			return ActivateFragment_
					.builder().resId(mSetupActivateVideoResource)
					.isImageRes(false).replayButtonResId(R.color.primary)
					.activateText(showText)
					.imageResIdList(imageResources).build();
		}
	}

	/**
	 * Turns mErrorCode into a screen. The owned-by-other-account code and error 3 hand off to
	 * other builders. Any other code gets text from ProvisioningUtils and one of three button
	 * layouts. An unknown code cancels provisioning and returns null.
	 */
	private Fragment initErrorResolutionFragment() {
		// The error code is compared with the ordinal of a service state, so a numeric error equal
		// to that ordinal is treated as an ownership error.
		if (mErrorCode == AssetSetupUIServiceState.ErrorOwnedByOtherAccount.ordinal()) {
			return initOwnedByOtherUserFragment();
		}
		else if( mErrorCode == 3 ) { // Password error
			// Switching to step 5 here makes the back and help handling treat the screen as the
			// password step, not the error screen.
			mIsPasswordErrorDetected = true;
			currentStep = 5;
			return initEnterWifiPasswordFragment();
		}

		// Error FAQ URLs are requested at most once per SKU; later errors for the same SKU reuse
		// the cached map.
		obtainErrorFAQUrls(); //If we are coming from provisioning error, we need to check cached sku urls and potentially request

		// Build the generic error resolution infoscreen fragment
		String sku = "";
		// Without discovered asset info, the text is looked up with an empty SKU and without 5 GHz
		// support.
		boolean has5ghzSupport = false;
		if( mDiscoveredAssetInfo != null )
		{
			sku = mDiscoveredAssetInfo.getSku();
			has5ghzSupport = AssetCapabilityUtils.supportsFiveGHzProvisioning(mDiscoveredAssetInfo.convertToPMI());
		}
		else {
			mLog.w(TAG, "Error fragment called with unknown sku.");
		}
		String ssidName = IRUtils.stripSsidQuotes(mWifiConfig.getSsid());
		ProvisioningUtils.ProvisioningErrorInfoScreenDetails details = ProvisioningUtils
				.getErrorInfoText(mErrorCode, sku, ssidName, getResources(), has5ghzSupport);

		// Invalid connection or unknown error
		if (details == null) {
			// Cancelling here also finishes the activity, so showCurrentStep continues with a null
			// fragment.
			mLog.e(TAG, "Unknown error code: %d", mErrorCode);
			cancelProvisioning();
			return null;
		}

		enableContinueButton(true);
		setHeaderTitleWithoutScaling(details.titleResId);
		updateSubheaderTitleVisibility(View.GONE);
		// Error that only offers to end setup
		if (mErrorCode == 18) {
			// Error 18 shows only one button, and it finishes the activity.
			setInvertedScreenNavigation(View.GONE, View.VISIBLE,
					R.string.view_help,
					details.buttonResId);
			secondaryInvertedButton.setOnClickListener(view -> finish());
		} 
		// General provisioning error, show view help and try again button
		else if( mErrorCode == 1 ) {
			// Error 1 offers both help and a retry, which goes through continueButton and then
			// handleErrorRetry.
			setInvertedScreenNavigation(View.VISIBLE, View.VISIBLE,
					R.string.view_help, details.buttonResId );
			primaryInvertedButton.setOnClickListener(view -> viewHelpClicked());
			secondaryInvertedButton.setOnClickListener(view -> continueButton());
		}
		// All other errors...
		else {
			// For all other codes, the single continue button leads to handleErrorRetry through
			// continueButton at step 12.
			updateScreenNavigation(View.VISIBLE, View.GONE, details.buttonResId, true);
		}

		// Help tips are offered only when the error allows them and the phone is on some network
		// other than the robot's access point.
		mIsShowingFAQ = details.showTips && IRUtils.isDeviceConnectedToAnyNetwork() && !IRUtils
				.isRoombaSsid(getWifiName());

		
		// Pass on relevant error information to populate the error screen
		Fragment infoFragment = InfoscreenFragment_
				.builder().isValidNetwork(mIsShowingFAQ)
				.resId(details.animationResId).isImageRes(false)
				.replayButtonResId(R.color.primary).useBulletedList(details.showBullets)
				.infoText(details.infoText).infoSectionTitle(details.sectionTitle).build();
		return infoFragment;
	}


	/**
	 * Step 14, reached when the service switches to WifiV3. Its retry button goes through
	 * continueButton, which resets to the activate step 6.
	 */
	private Fragment initWifiFallbackFragment() {


		// Build the generic error resolution infoscreen fragment
		setHeaderTitleWithoutScaling(R.string.error_resolution_screen_title);
		updateSubheaderTitleVisibility(View.GONE);

		// options - retry or cancel
		updateScreenNavigation(View.VISIBLE, View.GONE, R.string.retry, true);
		enableContinueButton(true);

		int resId = mProvisioningWifiErrorVideoResource;
		ArrayList<String> strings = new ArrayList<String>();
		String error = String.format(getString(R.string.ble_provisioning_fallback_error), getAssetName());
		strings.add(error);
		Fragment infoFragment = InfoscreenFragment_.builder().resId(resId).isImageRes(false)
				.replayButtonResId(R.color.primary).infoText(strings).build();
		return infoFragment;
	}

	/**
	 * Prefers the name held by the setup service. When that name is null or empty, the discovered
	 * asset's name is used.
	 */
	private String getAssetName() {
		AssetSetupUIServiceData setupData = RegistryService.getInstance().getAssetSetupUIService().getServiceData();
		String name = null;
		if (setupData != null) {
			name = setupData.getAssetName();
		}
		// Fall back to the discovered asset's name until a new name is set
		if (name == null || name.isEmpty()) {
			name = mDiscoveredAssetInfo.getName();
		}
		return name;
	}

	/**
	 * Step 8 screen with three outcomes. The manual soft-AP instructions are shown when forced.
	 * Wi-Fi detection runs while the phone is not yet on the robot network. Once it is on the
	 * robot network, the step moves to 9 and discovery runs at once.
	 */
	private Fragment initWifiConnectFragment() {

		mTranitioningToWifi = false;
		
		boolean isAssetSoftAPNetwork = IRUtils.isRoombaSsid(NetworkUtils.getCurrentWifiInfo().getSSID());

		segmentedProgressBar.setProgress(getProgressLevel());

		hideContinueButton();

		if( isAssetSoftAPNetwork ) {
			setHeaderTitleWithoutScaling(R.string.robot_discovered, IRUtils.getRobotSeriesName(mPlaceholderSkuType));
		}else {
			AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
			AssetSetupUIServiceData assetData = setupUIService.getServiceData();
			String title = getString(R.string.connect_to_roomba_no_step);
			if( assetData  != null && assetData.getAssetName() != null ){
				title = getString(R.string.connect_to_robot, assetData.getAssetName());
			}
			setHeaderTitleWithoutScaling(title); //possibly overridden by showSoftApFragment
		}

		// Show manual connection steps when the SoftAP is not detected automatically
		if (IRUtils.useManualSelectSoftAP() || mShowSoftAP || mWifiConfig.isManualSsid()) {
			// mShowSoftAP is consumed here, so the manual instructions are forced for one visit
			// only.
			mShowSoftAP = false;
			updateScreenNavigation(View.VISIBLE, View.GONE, R.string.go_to_wifi_settings, true);
			return getSoftAPOverlayFragment();
		} else if (!isAssetSoftAPNetwork) {
			startWifiDetection();
			updateScreenNavigation(View.GONE, View.GONE);
		} else {
			stopWifiDetection();
			// Discovery ends in showCurrentStep, which then builds step 9, or step 12 on failure.
			currentStep = 9;
			// Start provisioning
			discoverAndAssembleRobot();
		}

		Fragment info = InfoscreenFragment_
				.builder().resId(mConnectingVideoResource).isImageRes(false)
				.replayButtonResId(R.color.primary)
				.loopBack(true).build();

		return info;
	}

	/**
	 * This overloads Activity.setTitle rather than overriding it. Calls with a String resolve here
	 * and write into the wizard header instead of the window title.
	 */
	public void setTitle(String title) {
		mHeaderTitleView.setPadding(0, 0, 0, 0);
		updateTitleVisibility(View.VISIBLE);
		mHeaderTitleView.setText(title);
	}

	public void showContinueButton() {
		continueButtonContainer.setVisibility(View.VISIBLE);
	}

	public void hideContinueButton() {
		continueButtonContainer.setVisibility(View.GONE);
	}

	/**
	 * BLE variant of step 8. It starts provisioning right away and shows a looping connecting
	 * video until service events move the wizard on.
	 */
	private Fragment initBleConnectFragment() {
		updateScreenNavigation(View.GONE, View.GONE, R.string.begin_setup, true);

		segmentedProgressBar.setProgress(getProgressLevel());

		setHeaderTitleWithoutScaling(R.string.network_setup_connecting_to_wifi);
		setSubheaderTitleWithoutScaling(R.string.wait_a_minute);

		startProvisioning();

		String subheaderTitle =
				getResources().getString(R.string.network_setup_connecting_to_wifi_details,
						getAssetName());

		Fragment info = InfoscreenFragment_
				.builder().resId(mConnectingVideoResource)
				.infoSectionTitle(subheaderTitle)
				.isImageRes(false)
				.replayButtonResId(R.color.primary)
				.loopBack(true).build();

		return info;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AssetSetupUIService setupService = RegistryService.getInstance().getAssetSetupUIService();
		// Paired with onStop, so mProvStatus is updated only while the activity is started.
		setupService.registerUISubscriber(mProvisioningStatusCallback);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AssetSetupUIService setupService = RegistryService.getInstance().getAssetSetupUIService();
		setupService.unregisterSubscriber(mProvisioningStatusCallback);
	}
	/**
	 * Sends the home network settings, then registers for service events, then issues
	 * StartProvisioning with the asset and app info. The subscriber is in place before the command
	 * is sent.
	 */
	private void startProvisioning() {

		setAdvancedWifiSettingsForSetupService();

		// Get the app info event
		AppInfoEvent appInfoEvent = AppUtils.getAppInfoEvent();

		AssetSetupUIServiceData assetData = RegistryService.getInstance().createAssetSetupUIServiceData();
		assetData.setDiscoveredAssetInfo(mDiscoveredAssetInfo);
		assetData.setAppInfo(appInfoEvent);

		AssetSetupUIService setupService = RegistryService.getInstance().getAssetSetupUIService();
		setupService.registerUISubscriber(mAssetSetupUIServiceDataCallback);
		setupService.sendCommand(AssetSetupUIServiceCommand.StartProvisioning, assetData);
	}

	/**
	 * With DHCP on, every address is sent as 0.0.0.0. With DHCP off, the numeric addresses in
	 * mWifiConfig are converted to dotted strings. The SSID, password and BSSID are sent only when
	 * present.
	 */
	private void setAdvancedWifiSettingsForSetupService() {
		String subnetMask = "0.0.0.0";
		String ipAddress = "0.0.0.0";
		String gateway = "0.0.0.0";
		String dns1 = "0.0.0.0";
		String dns2 = "0.0.0.0";

		if (!mWifiConfig.isDhcp()) {
			subnetMask = NetworkAddress.IPv4NumericToDottedDecimal(mWifiConfig.getSubnetMask());
			ipAddress = NetworkAddress.IPv4NumericToDottedDecimal(mWifiConfig.getIpAddress());
			gateway = NetworkAddress.IPv4NumericToDottedDecimal(mWifiConfig.getGateway());
			dns1 = NetworkAddress.IPv4NumericToDottedDecimal(mWifiConfig.getDns1());
			dns2 = NetworkAddress.IPv4NumericToDottedDecimal(mWifiConfig.getDns2());
		}

		// mWifiConfig should not be null at this point, this method is called once the user has
		// passed through several screens
		if (mWifiConfig.getSsid() == null) {
			mLog.e(TAG, "null string value for Ssid in setWifiInfo being sent to core");
		}

		AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
		AssetSetupUIServiceData assetData = RegistryService.getInstance().createAssetSetupUIServiceData();
		if( setupUIService != null ) {
			if (mWifiConfig.getSsid() != null) {
				assetData.setHomeWifiSsid(mWifiConfig.getSsid());
			}
			if (mWifiConfig.getPassword() != null) {
				assetData.setWifiPassword(mWifiConfig.getPassword());
			}
			if(IRUtils.getCurrentBSSID() != null) {
				assetData.setHomeWifiBssid(IRUtils.getCurrentBSSID());
			}
			assetData.setWifiChannel(IRUtils.getCurrentWiFiChannel());
			// The MAC filter flag and DHCP mode travel with the addresses in one settings object.
			assetData.setAdvancedWifiSettings(RegistryService.getInstance().createAdvancedWifiSettings(mIsMacAddrFilterEnabled, mWifiConfig.isDhcp(), ipAddress, subnetMask, gateway, dns1, dns2));
			setupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, assetData);
		}
	}

	/**
	 * Copies the name held by the setup service into a settings rename command.
	 * mSettingsUIServiceDataCallback calls it again after a general failure.
	 */
	private void updateRobotName()
	{
		AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
		AssetSetupUIServiceData assetData = setupUIService.getServiceData();

		if (mSettingsUIService != null) {
			SettingsUIServiceData data = RegistryService.getInstance().createSettingsUIServiceData();
			data.setName(assetData.getAssetName());
			mSettingsUIService.sendCommand(SettingsUIServiceCommand.SettingsViewRobotNameChanged,data);
		}
	}
	/**
	 * Moves the wizard to the error screen with the service's code. The redraw is posted to the
	 * main looper rather than run inside the callback.
	 */
	private void provisioningError(com.ixvetix.core.Error anError) {
		mLog.e(TAG, "Received provisioning error: %d %s", anError.code(), anError.message());
		mErrorCode = anError.code();
		currentStep = 12;
		showCurrentStepInMainThread();
	}

	// Hold on to the latest provisioning notification to decide
	// what to do when broadcast service advertises again
	private WifiProvisioningStatus mProvStatus = WifiProvisioningStatus.Invalid;

	/**
	 * Only records the status. handleErrorRetry reads it to decide whether the home network
	 * changed during configuration.
	 */
	private void handleProvisioningStatus(WifiProvisioningStatus status) {
		mLog.d(TAG,"WifiProvisioningStatus: " + status);

		mProvStatus = status;
	}

	/**
	 * With the MAC filter on and a Ble provisioning type, the CheckingConfiguration status shows
	 * the robot's MAC address. Only the dialog's OK sends WiFiConfigurationAcked.
	 * ProvisioningCompleted moves the wizard to step 11, unless asset info is still missing.
	 */
	private void provisioningStatus(WifiProvisioningStatus status) {
		if (WifiProvisioningStatus.CheckingConfiguration == status
				&& mIsMacAddrFilterEnabled) {

			final AssetSetupUIService setupService = RegistryService
					.getInstance().getAssetSetupUIService();
			AssetSetupUIServiceData assetData = setupService.getServiceData();

			mRobotMacAddress = assetData.getWifiMAC();
			if (ProvisioningType.Ble == assetData.getProvisioningType() && mRobotMacAddress != null && !mRobotMacAddress.isEmpty()) {

				new AlertDialog.Builder(this)
						.setMessage(getString(R.string.robots_mac_address_message,
								mRobotMacAddress))
						.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								setupService.sendCommand(AssetSetupUIServiceCommand.WiFiConfigurationAcked, null);
							}
						}).show();
			}
		}

		if (status == WifiProvisioningStatus.AccountAssociationFailed) {
			mLog.d(TAG, "provisioningStatus() called with AccountAssociationFailed");
		}

		if (status != WifiProvisioningStatus.ProvisioningCompleted) {
			return;
		}
		// Sometimes we receive this state when mDiscoveredAssetInfo is still null
		if (mDiscoveredAssetInfo == null) {
			mLog.e(TAG, "provisioningStatus() called with null == discoveredAsset.");
			return;
		}

		// Step 11 runs the cloud connection check, or finishes at once for WifiV1.
		currentStep = 11;
		showCurrentStepInMainThread();
	}

	/**
	 * Only the lengths of the two serial strings are compared. When they differ, the update alert
	 * is shown and the old asset info is kept; otherwise the new info replaces it.
	 */
	private void onDiscoveredAssetUpdated(DiscoveredWifiAsset asset) {
		// Ensure an updated discovery asset (such
		// as one that has been aws enabled) still
		// has the same serial number.

		String currentAssetSN = mDiscoveredAssetInfo.getAssetId().getId();
		String updatedAssetSN = asset.assetInfo().getAssetId().getId();

		if (currentAssetSN.length() != updatedAssetSN.length()) {
			showUpgradeRobotFirmwareAlert();
			return;
		}

		mDiscoveredAssetInfo = asset.assetInfo();
	}

	/**
	 * Only WifiV3 has an effect. Clearing the asset info makes step 9 discover again, and step 14
	 * shows the Wi-Fi fallback screen.
	 */
	private void transitionToProvisioningType(ProvisioningType type) {
		if (ProvisioningType.WifiV3 == type) {

			mTranitioningToWifi = true;

			// Don't show UI until advertisement is received for same asset and provisioning
			//  is ready to get kicked off
			mDiscoveredAssetInfo = null;
			currentStep = 14;
			showCurrentStepInMainThread();
		}
	}

	/**
	 * With no asset being set up, this falls back to the generic error screen with code 15.
	 * Otherwise it shows the registration error fragment on step 12 with the header hidden and
	 * displays it immediately.
	 */
	private Fragment initOwnedByOtherUserFragment()
	{
		mLog.d(TAG,"handling initOwnedByOtherUserFragment");
		AssetSetupUIService setupService = RegistryService.getInstance().getAssetSetupUIService();
		AssetSetupUIServiceData assetData = setupService.getServiceData();
		if(assetData.getAssetBeingSetup() == null)
		{
			mLog.d(TAG,"using default error resolution fragment");
			mErrorCode = 15;
			return initErrorResolutionFragment();
		}
		else
		{
			String assetName = assetData.getAssetName();
			String sku = assetData.getAssetBeingSetup().getSku();
			currentStep = 12;

			mFragment = ProvisioningRegistrationErrorFragment.newInstance(
					assetName,
					assetData.getAssetBeingSetup().getAssetId(),
					sku);
			View header = findViewById(R.id.header);
			header.setVisibility(View.GONE);

			// The base showCurrentStep is called directly so this class's step switch does not
			// rebuild the screen.
			super.showCurrentStep();
			return mFragment;
		}
	}

	private void showUpgradeRobotFirmwareAlert()
	{
		// Posted to the main looper because it is reached from a service callback. OK goes back
		// one step.
		new Handler(getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(BroadcastSetupActivity.this)
						.setTitle(
								"Update Required")
						.setMessage(
								"BLE provisioning requires the robot firmware to be updated.\n" +
										"\n" +
										"Please upgrade your robot or select another robot to provision.")
						.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										goPreviousStep();
									}
								}).show();
			}
		});
	}

	/**
	 * Number of connection checks made by connectedToRobotSoftAp.
	 */
	private static final int ROBOT_DISCOVERY_MAX_RETRIES = 10;
	/**
	 * Sleep between checks while no gateway is assigned. With 10 checks this gives a wait of up to
	 * 30 seconds.
	 */
	private static final int PROVISIONING_SHORT_DELAY_MS = 3000;
	/**
	 * Exclusive bounds in MHz. A scan result counts as 2.4 GHz only when its frequency lies
	 * strictly between them.
	 */
	private static final int TWO_FOUR_GHZ_NETWORK_FREQUENCY_MIN = 2400;
	private static final int TWO_FOUR_GHZ_NETWORK_FREQUENCY_MAX = 2500;


	private static final String CUSTOMER_CARE_URL = "https://support.example";

	/**
	 * Polls DHCP info until a gateway is assigned or the checks run out, sleeping on the calling
	 * thread between checks. With DHCP on, the robot network's addresses are copied into
	 * mWifiConfig. If the DHCP info is null, a check is used up without sleeping.
	 */
	private boolean connectedToRobotSoftAp() {
		boolean connected = false;
		// Make sure the phone is actually connected
		// to the robot network before continuing

		mLog.d(TAG,"Checking connection before initing network fragment.");

		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		for(int checkCount = 0; !connected && checkCount < ROBOT_DISCOVERY_MAX_RETRIES; checkCount++)
		{
			DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
			if (dhcpInfo != null) {
				// A gateway of 0 means no address has been assigned yet, so the check waits and
				// retries. For example, a gateway first seen on the third check returns true after
				// two sleeps, about 6 seconds.
				if (dhcpInfo.gateway == 0) {
					try {
						Thread.sleep(PROVISIONING_SHORT_DELAY_MS);
					} catch (InterruptedException e) {
						mLog.e(TAG,
								"Sleep interrupted in checkConnection: %s",
								e.getMessage());
					}
				} else {
					// Use the Roomba network addresses for broadcast setup
					if (mWifiConfig.isDhcp()) {
						mWifiConfig.setIpAddress(dhcpInfo.ipAddress);
						mWifiConfig.setSubnetMask(dhcpInfo.netmask);
						mWifiConfig.setGateway(dhcpInfo.gateway);
						mWifiConfig.setDns1(dhcpInfo.dns1);
						mWifiConfig.setDns2(dhcpInfo.dns2);
					}
					connected = true;
				}
			}
		}
		return connected;
	}

	/**
	 * Step 9 entry. Without asset info, discovery runs first and a connecting placeholder is
	 * returned only if the soft-AP fragment exists. Otherwise the version flag picks the network
	 * fragment.
	 */
	private Fragment initNetworkFragment() {
		setHeaderTitleWithoutScaling(R.string.robot_discovered, IRUtils.getRobotSeriesName(mPlaceholderSkuType));
		// Step 9 shows one segment less than its position.
		segmentedProgressBar.setProgress(getProgressLevel() - 1);
		updateScreenNavigation(View.GONE, View.GONE);

		// Trigger discovery
		if (mDiscoveredAssetInfo == null) {
			discoverAndAssembleRobot();
			if(mCurrentSoftAPFragment != null) {
				return InfoscreenFragment_.builder().resId(mConnectingVideoResource).isImageRes(false)
					.replayButtonResId(R.color.primary)
					.loopBack(true).build();
			}else
				return null;
		}
		mIsNetworkSetupDone = false;
		// Hiding the title is posted, so it runs after the current screen change has been applied.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BroadcastSetupActivity.this.updateTitleVisibility(View.GONE);
			}});


		if(mIsVersionTwoRobot) {
			return initVersionTwoNetworkFragment();
		}else {
			return initClassicNetworkFragment();
		}
	}

	/**
	 * Version-two network setup. Errors go to step 12 and clear the first-pass flag. Done sets
	 * mIsNetworkSetupDone and advances after a short delay. Switching networks is delegated to
	 * this activity.
	 */
	private Fragment initVersionTwoNetworkFragment() {

		WifiInfo robotWifiInfo = NetworkUtils.getCurrentWifiInfo();
		updateScreenNavigation(View.GONE, View.GONE);
		setAdvancedWifiSettingsForSetupService();


		Fragment networkFragment = SetupRoombaVersion2NetworkFragment_.builder()
				.assetInfoJson(mDiscoveredAssetInfo.asJson())
				.wifiSettings(mWifiConfig)
				.homeWifiInfo(deviceWifiInfo)
				.robotWifiInfo(robotWifiInfo).build();

		((SetupRoombaVersion2NetworkFragment) networkFragment).setSetupNetworkListener(new SetupRoombaVersion2NetworkFragment.SetupNetworkListener() {
			@Override
			public void onError(int errorCode) {
				mErrorCode = errorCode;
				mIsProvisioningFirstPass = false;
				currentStep = 12;
				showCurrentStepInMainThread();
			}

			@Override
			public void onDone(String message) {
				mIsNetworkSetupDone = true;
				waitAndGoToNextStep();
			}

			@Override
			public void onProgress(String message) {
			}

			@Override
			public boolean connectToRobotSoftAp(String ssid, String bssid) {
				return BroadcastSetupActivity.this.connectToRobotSoftAp(ssid, bssid);
			}

			@Override
			public void connectToHomeNetwork(WifiInfo homeWifiInfo) {
				BroadcastSetupActivity.this.connectToHomeNetwork(homeWifiInfo);
			}
		});

		return networkFragment;
	}

	/**
	 * Classic network setup for the robot whose ID comes from the setup service. Returns null when
	 * the service holds no asset info. Its listener maps each error code to an analytics value and
	 * a state change before showing step 12.
	 */
	private Fragment initClassicNetworkFragment() {

		AssetInfo assetInfo = getProvisioningAssetInfo();

		if(assetInfo == null)
		{
			mLog.e(TAG, "Cannot initClassicNetworkFragment because provisioningAssetInfo is null");
			return null;
		}

		String robotBlid = assetInfo.getAssetId().getId();
		String robotNameSKU = IRUtils.getRobotSeriesName(mPlaceholderSkuType);

		Fragment networkFragment = SetupNetworkFragment_.builder()
				.currentWifiInfo(deviceWifiInfo).wifiSettings(mWifiConfig)
				.robotBlid(robotBlid).robotSeriesName(robotNameSKU)
				.isProvisioningFirstPass(mIsProvisioningFirstPass)
				.checkWifiStatus(checkWifiStatus)
				.resumeNetworkSetup(mResumeNetworkSetup).newRobotConfig(newRobotConfig).build();
		((SetupNetworkFragment) networkFragment).setSetupNetworkListener(new SetupNetworkFragment.SetupNetworkListener() {
			@Override
			public void onError(int errorCode) {
				V1ProvisioningError error;
				// Each case both picks the analytics value and prepares the retry. Some cases
				// return the phone to the home network; resetting cases start over; error 11 marks
				// the setup to resume after Wi-Fi settings.
				switch (errorCode) {
				case 3: // Password error
					error = V1ProvisioningError.Password;
					mIsPasswordErrorDetected = true;
					break;
				case 4: // DHCP error, re-run provisioning
					error = V1ProvisioningError.Dhcp;
					resetProvisioning();
					break;
				case 11: // Network reconnect error
					error = V1ProvisioningError.NetworkReconnect;
					mResumeNetworkSetup = true;
					break;
				case 12: // Network error, re-run provisioning
					error = V1ProvisioningError.Network;
					resetProvisioning();
					break;
				case 13: // Link error, re-run provisioning
					error = V1ProvisioningError.Link;
					resetProvisioning();
					break;
				case 7: // SSL error
					error = V1ProvisioningError.Ssl;
					// Make sure we stay connected to the home network only
					disconnectFromSoftAp();

					break;
				case 14: // Robot discovery error
					error = V1ProvisioningError.RobotDiscovery;
					mIsProvisioningFirstPass = false;
					checkWifiStatus = true;
					disconnectFromSoftAp();

					foundAp = null;
					gotIp = false;
					foundRobotNetwork = false;
					break;
				case 10: // Robot connection error
					error = V1ProvisioningError.RobotConnection;
					foundAp = null;
					gotIp = false;
					foundRobotNetwork = false;
					break;
				case 9: // Robot communication error
					error = V1ProvisioningError.RobotComms;
					disconnectFromSoftAp();
					break;
				case 15:
					error = V1ProvisioningError.Default;
					mIsProvisioningFirstPass = false;
					break;
				default:
					error = V1ProvisioningError.Default;
					mLog.e(TAG,
							"Unknown error code during provisioning: %d",
							errorCode);
					break;
				}

				// The code is stored before step 12 is shown, so the error screen and
				// handleErrorRetry see it.
				mErrorCode = errorCode;
				currentStep = 12;
				// Uses mDiscoveredAssetInfo for the asset ID, so asset info must be present when
				// the fragment reports an error.
				AnalyticsSubsystem.getInstance()
						.trackRoombaV1ProvisioningError(mDiscoveredAssetInfo.getAssetId().getId(), error);
				showCurrentStepInMainThread();
			}

			@Override
			public void onRemoveRetry() {
				removeRetryButton();
			}

			@Override
			public void onDone(final String continueUrl) {
				mIsNetworkSetupDone = true;
				waitAndGoToNextStep();
			}

			@Override
			public void onProgress(String message) {
			}

			// Leaves the robot's access point only if the phone is still on it, reconnecting to
			// the home network captured earlier.
			private void disconnectFromSoftAp() {
				if (IRUtils.isRoombaSsid(getWifiName())) {
					connectToHomeNetwork(deviceWifiInfo);
				}
			}

			@Override
			public void onRetry() {
				mIsProvisioningFirstPass = false;
				checkWifiStatus = true;
				returnToActivateStep();
			}

			@Override
			public void onEnableRetry(boolean enabled) {
				enableContinueButton(enabled);
			}

			// Returns to the activate step with access point flags cleared, so detection starts
			// fresh.
			private void returnToActivateStep() {
				disconnectFromSoftAp();

				currentStep = 6; //Start back on Activation step
				foundAp = null;
				gotIp = false;
				foundRobotNetwork = false;
				showCurrentStep();
			}

			@Override
			public void connectToHomeNetwork(WifiInfo homeWifiInfo) {
				BroadcastSetupActivity.this.connectToHomeNetwork(homeWifiInfo);
			}
		});

		// These flags are read only by the build above, so clearing them limits their effect to
		// one build.
		checkWifiStatus = false;
		mResumeNetworkSetup = false;

		return networkFragment;
	}


	/**
	 * Both network fragments call this from onDone. The 1500 ms delay lets the connected state
	 * show before advancing.
	 */
	private void waitAndGoToNextStep() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				goNextStep();
			}
		}, CONNECTED_TRANSITION_TIMEOUT);
	}

	private static final int CONNECTED_TRANSITION_TIMEOUT = 1500;

	/**
	 * Step 11 screen. The fragment checks cloud reachability and reports to
	 * remoteConnectionCheckFinished through this listener.
	 */
	private Fragment initCheckRemoteConnectionFragment() {
		hideContinueButton();
		setHeaderTitleWithoutScaling(R.string.network_setup_connecting_to_cloud);
		setSubheaderTitleWithoutScaling(R.string.wait_a_minute);


		AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();

		String name = null;
		if (setupUIService!= null) {
			name = setupUIService.getServiceData().getAssetName();
		}

		String assetId = mDiscoveredAssetInfo.getAssetId().getId();

		CheckRemoteConnectionFragment checkRemoteConnectionFragment = CheckRemoteConnectionFragment_.builder()
				.assetId(assetId)
				.providedAssetName(name)
				.animationResId(mRemoteConnectionVideoResource)
				.build();
		checkRemoteConnectionFragment.setListener(this);

		return checkRemoteConnectionFragment;
	}
	/**
	 * Hides the header and continue button. The help button appears only for the blocked-port
	 * result.
	 */
	private Fragment initRemoteConnectionErrorFragment(String title, boolean shouldShowAlertButton) {
		hideContinueButton();
		mHeaderContainer.setVisibility(View.GONE);
		String description = getString(R.string.remote_connection_customer_description);
		RemoteConnectionErrorFragment errorFragment = RemoteConnectionErrorFragment_.builder().errorTitle(title)
				.errorDescription(description).showHelp(shouldShowAlertButton).build();
		return errorFragment;
	}

	/**
	 * Ends the wizard. A new robot goes to registration if it is non-cloud mopping, otherwise to
	 * onboarding, unless the DEVEL preference turns onboarding off and sends the user home. An
	 * existing robot only sets RESULT_OK. The FAQ mappings are always cleared and the activity
	 * finished.
	 */
	private void setupPersonalizeActivity() {
		if(newRobotConfig) {

			String assetId = mDiscoveredAssetInfo.getAssetId().getId();

			PMIAssetInfo pmiAssetInfo = IRUtils.getPMIAssetInfo(assetId);
			if(AssetCapabilityUtils.isPMIAssetNonCloudCapableMopping(pmiAssetInfo)){
				CustomerRegistrationActivity_.intent(this).assetId(assetId).start();
			}
			else {
				SharedPreferences develPreferences = getBaseContext().getSharedPreferences("DEVEL", MODE_PRIVATE);
				// Onboarding is on by default; only a stored false in the DEVEL preferences turns
				// it off.
				boolean showDay1Onboarding = develPreferences.getBoolean("show_day1_onboarding", true);
				if (showDay1Onboarding){
					startDay1Onboarding(assetId);
				} else {
					IRUtils.showHomeScreenForCurrentAsset(this);
				}
			
			}
		} else {
			setResult(RESULT_OK);
		}
		ProvisioningUtils.clearFAQIdMappings();
		finish();
	}

		/**
		 * Callers in service and network callbacks use this to redraw on the main looper.
		 */
		private void showCurrentStepInMainThread() {
			new Handler(getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showCurrentStep();
				}
			});
		}

	/**
	 * Maps wizard steps to analytics steps. Steps 1, 3, 11 and 14 map to Undefined, so no view,
	 * help or cancel event is tracked for them.
	 */
	private ProvisioningStep getAnalyticsStepFromCurrent() {
			ProvisioningStep stepForAnalytics = ProvisioningStep.Undefined;
			switch (currentStep) {
				case 0:
					stepForAnalytics = ProvisioningStep.SetupChecklist;
					break;
				case 2:
					stepForAnalytics = ProvisioningStep.DockPlacement;
					break;
				case 4:
					stepForAnalytics = ProvisioningStep.CurrentNetwork;
					break;
				case 5:
					stepForAnalytics = mShowAdvancedOptionsScreen ? ProvisioningStep.AdvancedWifiSettings : ProvisioningStep.WifiPassword;
					break;
				case 6:
					stepForAnalytics = ProvisioningStep.ActivateRoomba;
					break;
				case 7:
					stepForAnalytics = ProvisioningStep.BleDiscovery;
					break;
				case 8:
					stepForAnalytics = ProvisioningStep.ConnectToRoomba;
					break;
				case 9:
					stepForAnalytics = ProvisioningStep.Provisioning;
					break;
				case 10:
					stepForAnalytics = ProvisioningStep.RobotName;
					break;
				case 12:
					stepForAnalytics = ProvisioningStep.Error;
					break;
				default:
					break;
		}
		return stepForAnalytics;
	}

	private void reportAnalyticsCurrentStep() {
			ProvisioningStep analyticsStep = getAnalyticsStepFromCurrent();
			if (ProvisioningStep.Undefined != analyticsStep) {
				AnalyticsSubsystem.getInstance().trackProvStepViewed(analyticsStep);
			}
		}

	/**
	 * Central dispatcher. It clears mFragment, tracks analytics, builds the screen for currentStep
	 * or skips forward through goNextStep, then always runs the base display and the help and
	 * close toggles. The title is announced for accessibility only when a fragment was built.
	 */
	@Override
	protected void showCurrentStep() {
		mFragment = null;

		mLog.d(TAG, "BSA : showCurrentStep: step: " + currentStep);

		reportAnalyticsCurrentStep();
		switch (currentStep) {
		case 0: // Instructions Setup Checklist
			mFragment = initSetupChecklistFragment();
			break;
		case 1: // WiFi Password (manual SSID)
			// Step 1 exists only on the manual path; on the scanned path it is skipped.
			if (mWifiConfig.isManualSsid()) {
				if (mShowAdvancedOptionsScreen) {
					mFragment = initAdvancedWifiOptionsFragment();
				} else {
					mFragment = initEnterWifiPasswordFragment();
				}
				break;
			}
			goNextStep();
			break;
		case 2: // Dock Placement
			if(mPlaceholderSkuType == SkuType.Wichita) //no dock placement step on Wichita
			{
				goNextStep();
				break;
			}
			else
			{
				mFragment = initDockPlacementFragment();
				break;
			}
		case 3: // Power On (Used for Combo Atlantis)
			if (mPlaceholderSkuType == SkuType.Atlantis) {
				mFragment = initPowerOnFragment();
			} else {
				goNextStep();
			}
			break;
		case 4: // WiFi Networks
			if (mWifiConfig.isManualSsid())
			{
				goNextStep();
			} else {
				mFragment = initChooseAccessPointFragment();
			}
			break;
		case 5: // WiFi Password
			if (mWifiConfig.isManualSsid()) {
				goNextStep();
			} else if (mShowAdvancedOptionsScreen) {
				mFragment = initAdvancedWifiOptionsFragment();
			} else {
				mFragment = initEnterWifiPasswordFragment();
			}
			break;
		case 6: // Activate Roomba
			mFragment = initActivateFragment();
			break;
		case 7: // BLE Discovery
			goNextStep();
			break;
		// A Ble service gets the BLE connect screen unless a Wi-Fi transition is pending. Every
		// other case uses the Wi-Fi connect screen.
		case 8: // Check Roomba's Local Connectivity
			if (!mTranitioningToWifi &&
					ProvisioningType.Ble ==  RegistryService.getInstance().getAssetSetupUIService().getServiceData()
					.getProvisioningType()) {
				mFragment = initBleConnectFragment();
			} else {
				mFragment = initWifiConnectFragment();
			}
			break;
		case 9: // Setup Networks
			mFragment = initNetworkFragment();
			break;
		case 10: {
			// Reaching naming makes this robot the active asset. It also drops the provisioning
			// subscriber and any retry dialog.
			IRUtils.setCurrentActiveAssetInAppService(mDiscoveredAssetInfo.getAssetId().getId());
			RegistryService.getInstance().getAssetSetupUIService()
					.unregisterSubscriber(mAssetSetupUIServiceDataCallback);

			if (mRetryDialog != null && mRetryDialog.isShowing()) {
				mRetryDialog.dismiss();
			}

			mRetryDialog = null;
			mFragment = initEnterRobotNameFragment();
		}
		break;
		case 11: {
			// Wifi V1 robots skip the cloud connection check
			AssetSetupUIService setupUIService = RegistryService.getInstance()
					.getAssetSetupUIService();
			AssetSetupUIServiceData assetData = setupUIService.getServiceData();
			ProvisioningType type = assetData.getProvisioningType();
			// WifiV1 ends here without the cloud check, and the progress is set after the finish
			// request.
			if (ProvisioningType.WifiV1 == type) {
				setupPersonalizeActivity(); // This will eventually call finish.
				segmentedProgressBar.setProgress(getProgressLevel());
				break;
			} else {
				mFragment = initCheckRemoteConnectionFragment();
				break;
			}
		}
		case 12: // End Setup
			mFragment = initErrorResolutionFragment();
			break;
		case 14: {//only for BLE to activate robot for Wifi
			mFragment = initWifiFallbackFragment();
		}
			break;
		default:
			mLog.e(TAG, "Unhandled provisioning step: %d", currentStep);
		}
		super.showCurrentStep();
		toggleProvisioningHelp();
		toggleProvisioningClose();

		// A null fragment means the step was skipped or failed, so the stale header is not
		// announced.
		if (mFragment != null) {
			IRUtils.sendAccessibilityAnnouncement(mHeaderTitleView.getText(), this,
				AccessibilityEvent.TYPE_ANNOUNCEMENT);
		}
	}

	/**
	 * Tracks what the user finished on this screen. At step 10, a custom name means the name
	 * differs from the default robot string. At step 5, it records only whether the service holds
	 * a non-empty password.
	 */
	private void reportAnalyticsContinueButtonPress() {
			if (currentStep == 6) {
				//Report that the user has left the Activation prov step
				AnalyticsSubsystem.getInstance().trackProvStepViewed(ProvisioningStep.ActivateRoombaContinue);
			} else if (currentStep == 10) {
				AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
				AssetSetupUIServiceData assetData = setupUIService.getServiceData();
				if (null != assetData) {
					boolean didCustomName = (0 != assetData.getAssetName().compareTo(getString(R.string.roomba)));
					AnalyticsSubsystem.getInstance().trackProvRobotNameDone(didCustomName);
				}
			} else if (currentStep == 5) {
				AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
				AssetSetupUIServiceData assetData = setupUIService.getServiceData();
				if (null != assetData) {
					String wifiPassword = assetData.getWifiPassword();
					boolean hasPassword = ((null != wifiPassword) && !wifiPassword.isEmpty());
					AnalyticsSubsystem.getInstance().trackProvWifiPasswordDone(hasPassword);
				}
			}
		}

	/**
	 * Step-specific continue handling before the base action. Step 14 restarts at activation, step
	 * 4 validates the network, step 8 opens Wi-Fi settings, step 0 may need permissions, step 12
	 * retries, and step 10 sends the chosen name.
	 */
	@Override
	public void continueButton() {
		//send analytics here
		reportAnalyticsContinueButtonPress();

		if (currentStep == 14) {//only for BLE to activate robot for Wifi
			currentStep = 6;//back to activation
			showCurrentStep();
			return;
		}
		
		if (currentStep == 4) {
			
			if (mWifiConfig == null) {
				mLog.e(TAG, "Error, mWifiConfig is null.");
			}
			// An empty SSID does not advance; the screen is only rebuilt.
			if (mWifiConfig.getSsid() == null
					|| mWifiConfig.getSsid().isEmpty()) {
				mLog.w(TAG, "SSID in mWifiConfig is null or empty, ignoring continue button press.");
				showCurrentStep(); // Rebuild the screen
				return;
			} else {
				// Make sure we don't advance while connected to the robot's own network
				if (AssetSSID.create(mWifiConfig.getSsid()).isAssetSoftAPNetwork() && !mIsPasswordErrorDetected) {
					// Being on the robot's own network blocks advancing unless a password error is
					// being handled. The dialog is created once and reused.
					String errorMsg = String.format(Locale.US,
							getString(R.string.connected_to_soft_ap_warning));
					mLog.i("[Provisioning]", errorMsg);
					if (mConnectedToRoombaNetworkErrorDialog == null) {
						mConnectedToRoombaNetworkErrorDialog = new AlertDialog.Builder(this)
								.setTitle(R.string.wrong_network)
								.setMessage(R.string.connected_to_soft_ap_warning)
								.setPositiveButton(R.string.go_to_wifi_settings,
										new WifiSettingsOnClickListener(this))
								.create();
					}
					mConnectedToRoombaNetworkErrorDialog.show();
					return;
				}

				boolean is5GhzNetwork = NetworkSSID.create(mWifiConfig.getSsid()).isLikely5GhzNetwork();

				// A network that looks like 5 GHz triggers a warning; its continue choice then
				// advances through continueAfterNetworkConfirmed.
				if (mShouldWarn5G && is5GhzNetwork) {
					showConnectedToFiveGHzNetworkWarningDialog();
				} else {
					super.continueButton();
				}
			}

		} else if (currentStep == 8) {//show network settings
			startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		} else if (currentStep == 7) {
			// Clearing this makes the next network step run discovery again.
			mDiscoveredAssetInfo = null; // Clear now that we attempted provisioning with this asset
			super.continueButton();
		} else if (currentStep == 0) {//Request Permissions only on the checklist screen (0)
			if(shouldShowPermissionsActivity()) {
				// Result code 2004 is handled in onActivityResult. Bluetooth is required for every
				// SKU except Atlantis.
				PermissionsActivity_.intent(this)
					.noExitAnimation(true)
					.requireBluetooth(mPlaceholderSkuType != SkuType.Atlantis)
					.flags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
					.startForResult(2004);
			}
			else {
				super.continueButton();
			}
		} else if (currentStep == 12) {
			handleErrorRetry();
		} else if (currentStep == 10) {
			
			// Uses the setup service's asset info, which must be present by the naming step.
			mSettingsUIService = RegistryService.getInstance()
					.getSettingsUIService(getProvisioningAssetInfo().getAssetId().getId());
			mSettingsUIService.registerUISubscriber(mSettingsUIServiceDataCallback);
			updateRobotName();
			super.continueButton();
		}
		else {
			super.continueButton();
		}
	}

	/**
	 * Picks the next step after an error. Error 7 cancels and opens the customer care page. Error
	 * 11 sets step 9 and opens Wi-Fi settings. Other codes map to a step, for example 12 to the
	 * networks step 4 and 10 to step 8 with the manual instructions. mErrorCode is always reset at
	 * the end.
	 */
	private void handleErrorRetry() {
		if (mErrorCode == 7) {
			cancelProvisioning();
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", CUSTOMER_CARE_URL);
			startActivity(intent);
		} else if (mErrorCode == 11) {
			// onResumeFragments rebuilds step 9 on return, since mResumeNetworkSetup was set by
			// the same error.
			currentStep = 9;
			startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		} else {
			// Step to return to, the activation step unless the error says otherwise
			int nextState = 6;
			// Codes 14 and 15, and any code not listed that still reaches this switch, go back to
			// the activate step; unlisted codes go to the checklist.
			switch (mErrorCode) {
			case 0:
			case 1:
			case 6:
			case 12:
			case 13:
				nextState = 4; // WiFi networks
				break;
			case 2:
			case 4:
			case 5:
			case 9:
			case 16:
				// A version-two robot's protocol is stopped before restarting, using the asset
				// info that must still be present.
				if (mIsVersionTwoRobot) {
					mProtocolHandler.stopProtocol(mDiscoveredAssetInfo.getAssetId().getId());
				}
				// Only classic error 4 returns to the networks step; the other codes in this group
				// restart at the checklist.
				if (mErrorCode == 4 && !mIsVersionTwoRobot) {
					nextState = 4;
				} else {
					nextState = 0; // Setup checklist
				}
				break;
			case 8:
				// If configuration was under way and the phone's found access point differs from
				// the configured SSID, the next visit to step 8 shows the manual instructions.
				switch (mProvStatus) { 
				case Started:
				case SendingWifiConfig:
				case ActivatingWifi: {
					String actualSSID = IRUtils.stripSsidQuotes(mWifiConfig.getSsid());
					if (foundAp != null && foundAp.SSID != null && !foundAp.SSID.isEmpty() && !foundAp.SSID.equals(actualSSID)) {
						mLog.e(TAG, "Wifi network has changed during robot wifi configuration process");
						mShowSoftAP = true;
					}
					break;
				}
				default:
					break;
				}
				// In this branch the code is 8, so the step always resolves to the checklist.
				if (mIsVersionTwoRobot) {
					mProtocolHandler.stopProtocol(mDiscoveredAssetInfo.getAssetId().getId());
				}
				if (mErrorCode == 4 && !mIsVersionTwoRobot) {
					nextState = 4;
				} else {
					nextState = 0;
				}
				break;
			case 10:
				// Forces the manual instructions on the next visit to step 8.
				mShowSoftAP = true;
				nextState = 8; // Connect to Roomba's WiFi network
				break;
			case 14:
			case 15:
				break;
			default:
				nextState = 0;
				break;
			}

			mLog.d(TAG, "Error code: %d next state: %d", mErrorCode, nextState);
			currentStep = nextState;
			showCurrentStep();
		}

		// Reset the error code
		mErrorCode = INVALID_ERROR_CODE;
	}

	/**
	 * True when any requirement for BLE setup is missing: no adapter, Bluetooth off, fine or
	 * coarse location not granted, or location services off.
	 */
	private boolean shouldShowPermissionsActivity() {
		return mBtAdapter == null || //No BT adapter found on android device, prompt user to activate BT
				!mBtAdapter.isEnabled()|| //BT isnt enabled
				//Prompt user to enable permissions required for BLE express provisioning
				!mPermissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
				!mPermissionHelper.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) ||
				//no location services for phone are activated (required for any scanning)
				!IRUtils.isLocationEnabled(this);
	}

	private ConfirmNetworkReceiver mConfirmNetworkReceiver = new ConfirmNetworkReceiver();

	/**
	 * On a scan result broadcast, it stores the results and either continues or shows the 5 GHz
	 * warning. It continues only when the SSID does not look like 5 GHz and either the SSID is
	 * seen at 2.4 GHz or the scan returned nothing.
	 */
	private class ConfirmNetworkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context c, Intent intent) {
			if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				// wifiManager is a field, not the context parameter.
				mScanResults = wifiManager.getScanResults();
				boolean show5GhzWarning = NetworkSSID.create(mWifiConfig.getSsid()).isLikely5GhzNetwork();
				// An empty scan result is accepted as confirmation, so a scan that finds nothing
				// does not block setup.
				if (!show5GhzWarning && (isValidNetwork() || mScanResults.isEmpty())) {
					continueAfterNetworkConfirmed();
				} else {
					showConnectedToFiveGHzNetworkWarningDialog();
				}
			}
		}
	}

	/**
	 * Defaults to true and is replaced from the setup service in init.
	 */
	private boolean	 mShouldWarn5G = true;
	private List<ScanResult> mScanResults = null;

	/**
	 * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
	 * swallowed. That lets both the continue path and the dialog dismissal call this. The loading
	 * indicator is hidden either way.
	 */
	private void unregisterConfirmNetworkReceiver() {
		try {
			unregisterReceiver(mConfirmNetworkReceiver);
		} catch (IllegalArgumentException e) {
			// Receiver was not registered
		}
		loading.setVisibility(View.GONE);
	}

    /**
     * Stops listening for scans before the base continue action runs, so a later broadcast cannot
     * continue a second time.
     */
    private void continueAfterNetworkConfirmed() {
		unregisterConfirmNetworkReceiver();
        super.continueButton();
	}

	/**
	 * Looks for any scan result with the configured SSID inside the 2.4 GHz band. For example,
	 * matches at 5180 and 2437 MHz return true once 2437 is reached; matches only at 5180 return
	 * false; null results return false.
	 */
	private boolean isValidNetwork() {
		if (mScanResults == null) return false;
		boolean isValidNetwork = false;
		String ssid = mWifiConfig.getSsid();
		for (ScanResult result : mScanResults) {
			if (result.SSID.equals(ssid)) {
				if (result.frequency > TWO_FOUR_GHZ_NETWORK_FREQUENCY_MIN &&
						result.frequency < TWO_FOUR_GHZ_NETWORK_FREQUENCY_MAX) {
					isValidNetwork = true;
				} else {
					isValidNetwork = false;
				}
				if (isValidNetwork) {
					break;
				}
			}
		}
		return isValidNetwork;
	}

    /**
     * Replaces any earlier warning. Atlantis gets a custom title that names the current network,
     * with choices for 5 GHz or 2.4 GHz; other SKUs get a plain message. Both versions stop the
     * scan receiver on dismissal.
     */
    private void showConnectedToFiveGHzNetworkWarningDialog() {
		// Dismiss show dialog if there is one
		if(mConnectedToFiveGHzNetworkWarningDialog != null)
			mConnectedToFiveGHzNetworkWarningDialog.dismiss();

		if (mPlaceholderSkuType != SkuType.Atlantis) {
			mConnectedToFiveGHzNetworkWarningDialog = new AlertDialog.Builder(this)
					.setMessage(R.string.prov_five_ghz_warning)
					.setNeutralButton(R.string.go_to_wifi_settings, new WifiSettingsOnClickListener(this))
					.setPositiveButton(R.string.continue_button, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							continueAfterNetworkConfirmed();
						}
					}).setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					unregisterConfirmNetworkReceiver();
				}
			}).create();
		} else {
			mConnectedToFiveGHzNetworkWarningDialog = new AlertDialog.Builder(this)
					.setCustomTitle(LayoutInflater.from(this).inflate(R.layout.five_ghz_dialog_title, null))
					.setMessage(getString(R.string.five_ghz_dialog_text, IRUtils.stripSsidQuotes(getWifiName())))
					.setNeutralButton(R.string.combo_iam_using_five_ghz, new WifiSettingsOnClickListener(this))
					.setPositiveButton(R.string.combo_iam_using_two_ghz, (dialog, which) -> continueAfterNetworkConfirmed())
					.setOnDismissListener(dialog -> unregisterConfirmNetworkReceiver())
					.create();
		}
		mConnectedToFiveGHzNetworkWarningDialog.show();
	}

	/**
	 * Handles a return from system screens. At step 8, Wi-Fi detection restarts if the phone is on
	 * the robot network or on the manual path. At step 9, setup is rebuilt when it is marked to
	 * resume.
	 */
	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();

		if (currentStep == 8) {
			if (IRUtils.isRoombaSsid(NetworkUtils.getCurrentWifiInfo().getSSID()) || mWifiConfig.isManualSsid()) {
				updateScreenNavigation(View.GONE, View.GONE);
				startWifiDetection();
			}
		} else if (currentStep == 9) {
			if (mResumeNetworkSetup) {
				showCurrentStep();
			}
		}
	}

	/**
	 * Every path ends in showCurrentStep. With the MAC filter on, the address is shown first and
	 * OK continues; a missing address is logged and the wizard continues without it.
	 */
	public void showRobotMacAddressAlertIfNeeded() {
		if (isFinishing() || isDestroyed()) {
			return;
		}

		if (mIsMacAddrFilterEnabled) {
			if (mRobotMacAddress == null) {
				mLog.e(TAG,"Cannot show robot MAC address because it is null");
				showCurrentStep();
			} else {
				new AlertDialog.Builder(this)
						.setMessage(getString(R.string.robots_mac_address_message, mRobotMacAddress))
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								showCurrentStep();
							}
						})
						.show();
			}
		} else {
			showCurrentStep();
		}
	}

	// Handler for when robot's transition to connected via wifi detection
	@Override
	protected void handleNetworkStateConnected() {
		// Only if we got ip address in the app
		if (gotIp) {
			// A connection event is forwarded to the base handler only if this phone got an IP
			// address, an access point was found, and the wizard is on step 8; all other events
			// are ignored.
			mLog.d(TAG, "CONNECTED, currentStep:" + currentStep);
			// If we found AP, now we should move to next step
			if (foundAp != null && currentStep == 8) {
				super.handleNetworkStateConnected();
			}
		} else {
			mLog.d(TAG, "CONNECTED (but ignored at this point)");
		}
	}

	/**
	 * Only the step number changes; no screen is rebuilt here.
	 */
	@Override
	void handleRobotSsidNotFound() {
		currentStep = 8;
	}

	@Override
	void handleWifiScanTimerFinished() {
		mLog.d(TAG, "Wi-Fi scan timer finished, currentStep:", currentStep);
		super.handleWifiScanTimerFinished();
	}

	/**
	 * Driven by the alert callback. The first attempt hides the skip option and the second shows
	 * it.
	 */
	void showNoRobotFoundFragment(final boolean isFirstAttempt) {
		String message = isFirstAttempt ? "Show NoRobotFoundFragment first time." : "Show NoRobotFoundFragment second time.";
		mLog.d(TAG,message);

		// Make sure we still have not discovered robot's ssid still need that
		// info
		if ((foundAp == null || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) && currentStep == 8) {
			// Shown only on step 8, and only while the robot's access point is unknown or on API
			// levels above 28, where a found access point does not prevent the screen.
			mFragment = NoRobotsFoundFragment_.builder().showSkipOption(!isFirstAttempt).build();

			((NoRobotsFoundFragment) mFragment).setNoRobotsFoundListener(new NoRobotsFoundFragment.NoRobotsFoundListener() {
				@Override
				public void onTryAgain() {
					// Try again returns to the activate step so the user can restart the robot's
					// broadcast.
					currentStep = 6;
					showCurrentStep();
				}

				@Override
				public void onTryDifferentWay() {
					showSoftAPOverlayFragment();
				}

				@Override
				public void onHelp() {
					if (mStepToFAQMap == null) {
						mLog.w(TAG,"Sitecore urls were not initialized.");
						return;
					}
					// The help link is read from FAQ key 0, not from the current step's key.
					String faqLink = mStepToFAQMap.get(0); //help link stored under step index 0
					if (PlatformUtils.isValidString(faqLink)) {
						Intent intent = new Intent(BroadcastSetupActivity.this,WebViewActivity.class);
						intent.putExtra("url", faqLink);
						startActivity(intent);
					} else {
						mLog.e(TAG,"Invalid help url.");
					}
				}
			});

			super.showCurrentStep();
		}
	}

	/**
	 * Replaces the no-robot screen with the manual connection instructions and a Wi-Fi settings
	 * button, displayed directly through the base class.
	 */
	private void showSoftAPOverlayFragment() {
		setHeaderTitleWithoutScaling(R.string.searching_for_robot, IRUtils.getRobotSeriesName(mPlaceholderSkuType));
		enableContinueButton(true);
		updateScreenNavigation(View.VISIBLE, View.GONE, R.string.go_to_wifi_settings, true);
		mFragment = getSoftAPOverlayFragment();
		super.showCurrentStep();
	}

	/**
	 * The listener stores the edited config and the MAC filter choice, then returns to step 1 on
	 * the manual path or step 5 otherwise, with the options flag cleared.
	 */
	private Fragment initAdvancedWifiOptionsFragment() {
		AdvancedWifiOptionsFragment advancedWifiOptionsFragment = AdvancedWifiOptionsFragment_
				.builder().wifiSettings(mWifiConfig)
				.macAddressFilterEnabled(mIsMacAddrFilterEnabled)
				.build();

		advancedWifiOptionsFragment
				.setSetupAdvanceOptionsListener(new AdvancedWifiOptionsFragment.SetupAdvanceOptionsListener() {
					@Override
					public void onSetupSave(WifiConfig wifiConfig,
							boolean isMacAddrFilterEnabled) {
						mWifiConfig = wifiConfig;
						mIsMacAddrFilterEnabled = isMacAddrFilterEnabled;
						mShowAdvancedOptionsScreen = false;
						// Return to the password screen of the current path
						currentStep = mWifiConfig.isManualSsid() ? 1 : 5;
						showCurrentStep();
					}
				});

		setHeaderTitleWithoutScaling(R.string.advanced_wifi_title);
		updateScreenNavigation(View.GONE, View.GONE);
		segmentedProgressBar.setProgress(getProgressLevel());
		return advancedWifiOptionsFragment;
	}

	@Override
	protected void onDestroy() {
		// Make sure we unregister from the setup service
		RegistryService.getInstance().getAssetSetupUIService()
		.unregisterSubscriber(mAssetSetupUIServiceDataCallback);
		// Both service subscribers are removed here whether or not they were registered.
		RegistryService.getInstance().getAssetSetupUIService()
		.unregisterSubscriber(mProvisioningWiFiAlertCallback);

		if (mSettingsUIService != null) {
			mSettingsUIService.unregisterSubscriber(mSettingsUIServiceDataCallback);
		}

		// Force a flush so queued analytics data is sent when this activity is destroyed
		AnalyticsSubsystem.getInstance().flushMessages();
		// Dismissing these dialogs before the base destroy keeps them from outliving the activity.
		if(mConnectedToRoombaNetworkErrorDialog != null)
		{
			mConnectedToRoombaNetworkErrorDialog.dismiss();
			mConnectedToRoombaNetworkErrorDialog = null;					

		}
		if(mConnectedToFiveGHzNetworkWarningDialog != null)
		{
			mConnectedToFiveGHzNetworkWarningDialog.dismiss();
			mConnectedToFiveGHzNetworkWarningDialog = null;					

		}

		super.onDestroy();
	}

	/**
	 * Built once and reused. While it exists, step 8 uses FAQ key 14, and initNetworkFragment
	 * returns a placeholder instead of null.
	 */
	private Fragment mCurrentSoftAPFragment = null;

	/**
	 * The title is refreshed on every call; only the fragment is cached.
	 */
	private Fragment getSoftAPOverlayFragment() {
		setTitleForSoftAPOverlay();

		if (mCurrentSoftAPFragment == null) {
			ArrayList<String> instructionSteps = IRUtils.getTextArray(
					R.array.connect_to_roomba,
					getResources());

			mCurrentSoftAPFragment = InfoscreenFragment_
					.builder().isOnlyText(true).replayButtonResId(R.color.primary)
					.genericTextStyleRes(R.style.provisioning_info_text)
					.infoText(instructionSteps).useBulletedList(false).build();
		}
		return mCurrentSoftAPFragment;
	}


	/**
	 * The title is left as it is when the service has no data.
	 */
	private void setTitleForSoftAPOverlay() {
		// In case auto detecting Roomba network isn't working, provide manual connection steps
		AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
		AssetSetupUIServiceData assetData = setupUIService.getServiceData();
		if( assetData != null ){
			setTitle(getString(R.string.prov_connect_phone_to_roomba, assetData.getAssetName()));
		}
	}

	/**
	 * Integer arithmetic: max / segments * (step + 1). For example, max 100 with 12 segments gives
	 * 8 per segment, so step 4 yields 40. The division truncates before the multiply.
	 */
	private int getProgressLevel() {
		return (segmentedProgressBar.getMax() / mNumberOfProgressSegments) * (currentStep + 1);
	}

	// Raised when help icon pressed
	public void headerHelpIcon() {
			// Tracks the help press for mapped steps, then opens the current help URL if there is
			// one.
			ProvisioningStep analyticsStep = getAnalyticsStepFromCurrent();
			if (ProvisioningStep.Undefined != analyticsStep) {
				AnalyticsSubsystem.getInstance().trackProvInfoButtonPressed(analyticsStep);
			}

		if (mHelpUrl != null) {
			Intent intent = new Intent(BroadcastSetupActivity.this,WebViewActivity.class);
			intent.putExtra("url", mHelpUrl);
			startActivity(intent);
		}
	}

	public void viewHelpClicked() {
		// Open up web page from Help
		if (mHelpUrl != null) {
			// Opens the same URL as the header icon; without one, an alert says help cannot load.
			Intent intent = new Intent(BroadcastSetupActivity.this, WebViewActivity.class);
			intent.putExtra("url", mHelpUrl);
			startActivity(intent);
		} else {
			IRUtils.displayAlertDialogSafely(this, getString(R.string.unable_to_load_help_pop_up));
		}
	}

	public void headerCloseIcon() {
		showConfirmCloseSetupDialog();
	}

	/**
	 * Yes ends setup through onProvisioningCancelConfirmed; No keeps the wizard open.
	 */
	private void showConfirmCloseSetupDialog() {
		new AlertDialog.Builder(this)
				.setMessage(R.string.cancel_setup_confirmation)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
							onProvisioningCancelConfirmed();
					}
				}).setNegativeButton(R.string.no, null).show();
	}


	/**
	 * Tracks the cancel for mapped steps, cancels the service state, and goes to the home screen.
	 * Unlike cancelProvisioning, it does not finish the activity itself.
	 */
	private void onProvisioningCancelConfirmed() {
			ProvisioningStep analyticsStep = getAnalyticsStepFromCurrent();
			if (ProvisioningStep.Undefined != analyticsStep) {
				AnalyticsSubsystem.getInstance().trackProvCancelButtonPressed(analyticsStep);
			}

			sendCommandCancelProvisioning();
		IRUtils.showHomeScreenForCurrentAsset(this);
	}


	private CustomerCareRestClient mCareRestClient;

	/**
	 * Fetches per-step help URLs with a fixed identifier. A null response keeps the previous map,
	 * then the help icon is updated.
	 */
	protected void obtainProvisioningFAQUrls() {
		HelpInfo helpInfo = mCareRestClient.getHelpInfo(LocaleUtils.getLanguageTag(this),
				LocaleUtils.getStoredCountry(this), "R980020");
		if (helpInfo != null) {
			mStepToFAQMap = ProvisioningUtils.queryProvisioningUrls(helpInfo);
		}

		toggleProvisioningHelp();

	}

	/**
	 * Fetches per-error help URLs for the discovered SKU. A request is made only when the SKU
	 * differs from the last one queried; otherwise the cached map is used.
	 */
	protected void obtainErrorFAQUrls() {
		if(mDiscoveredAssetInfo == null) {
			mLog.e(TAG, "Error reached but no discovered asset to provide FAQ.");
			return;
		} 
		else if( mPreviousFAQSku != null && mPreviousFAQSku.equals(mDiscoveredAssetInfo.getSku())) {
			// Already queried error faq for this device, use cached version, rest query is only done when error occurs for each unique SKU
			toggleProvisioningHelp();
			return;
		}

		mPreviousFAQSku = mDiscoveredAssetInfo.getSku();
		mLog.d(TAG, "requesting errors for: %s/%s/%s", LocaleUtils.getLanguageTag(this),
				LocaleUtils.getStoredCountry(this), mPreviousFAQSku);
		HelpInfo helpInfo = mCareRestClient.getHelpInfo(LocaleUtils.getLanguageTag(this),
				LocaleUtils.getStoredCountry(this), mPreviousFAQSku);
		// Unlike the step map, this map is replaced with whatever the response yields.
		mErrorToFAQMap = ProvisioningUtils.queryErrorUrls(helpInfo);

		toggleProvisioningHelp();
	}

	// Map content contains step->url(faq)
	private Map<Integer /* BroadCast Step */, String /* FAQ */> mStepToFAQMap;
	/**
	 * Keyed by mErrorCode; key 15 serves as the fallback when a code has no entry.
	 */
	private Map<Integer /* Error Code */, String /* FAQ */> mErrorToFAQMap;

	// Cache the sku and only request faq when sku changes
	private String mPreviousFAQSku = null;
	/**
	 * Help is shown only while this is true. It is recomputed from the phone's network state, so
	 * it is false while the phone is on the robot's access point.
	 */
	private boolean mIsShowingFAQ = true;

	// Show help button only when a help url is available
	protected void toggleProvisioningHelp() {
		// On the error step, the URL comes from the error map, with key 15 as the fallback. On
		// other steps it comes from the step map under the step number, 13 for advanced options,
		// or 14 for the soft-AP instructions. The icon is shown only with a URL, on a real
		// network, and for SKUs other than Wichita.
		if( currentStep == 12 ){ //Get error state faq data
			if( mErrorToFAQMap == null ){
				mHelpUrl = null;
			} else {

				if (mErrorToFAQMap.containsKey(mErrorCode)) {
					mHelpUrl = mErrorToFAQMap.get(mErrorCode);
				} else if (mErrorToFAQMap.containsKey(15) ) {
					mHelpUrl = mErrorToFAQMap.get(15);
				} else {
					mHelpUrl = null;
				}
			}
			// A visible info screen updates its link at once; one not yet shown stores it for
			// later.
			if (mFragment instanceof InfoscreenFragment_) {
				if (mFragment.isVisible()) {
					((InfoscreenFragment_) mFragment).updateHelpUrl(mHelpUrl);
				} else {
					((InfoscreenFragment_) mFragment).setHelpUrl(mHelpUrl);
				}
			}
		}
		else{
			int step = currentStep;
			if (mShowAdvancedOptionsScreen) {
				step = 13; // Advanced WiFi settings FAQ
			}

			// The SoftAP instructions have their own FAQ entry
			if (currentStep == 8 && mCurrentSoftAPFragment != null) {
				step = 14;
			}

			mHelpUrl = mStepToFAQMap != null && mStepToFAQMap
					.containsKey(step) ? mStepToFAQMap.get(step) : null;

			// We are not connected to a wan if wifi is just a Roomba.
			mIsShowingFAQ = IRUtils.isDeviceConnectedToAnyNetwork() && !IRUtils
					.isRoombaSsid(getWifiName());
		}

		// No help button on Wichita
		boolean nonWichitaOrNoActivateSupport = mPlaceholderSkuType != SkuType.Wichita;
		boolean visible = mHelpUrl != null && mIsShowingFAQ && nonWichitaOrNoActivateSupport;

		// INVISIBLE rather than GONE keeps the header layout from shifting when help appears.
		headerHelpIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	protected void toggleProvisioningClose() {

		// Only the network choice and password screens offer the close icon to abandon setup.
		if( currentStep == 4 || //Choose AP screen supports close button to abandon provisioning
				currentStep == 5 //Enter AP password screen support close button to abandon provisioning
				){
			headerCloseIcon.setVisibility(View.VISIBLE);
		} else {
			headerCloseIcon.setVisibility(View.GONE);
		}
		
	}

	/**
	 * No internet and a blocked port each show an error screen, and only the blocked port offers
	 * help. Any other result ends the wizard through setupPersonalizeActivity.
	 */
	@Override
	public void remoteConnectionCheckFinished(final RemoteConnectionCheckResult result, final boolean shouldShowMqttPortAlert) {
		if (RemoteConnectionCheckResult.NoInternetConnectivity == result) {
			mFragment = initRemoteConnectionErrorFragment(getString(R.string.router_no_internet),false);
		} else if (RemoteConnectionCheckResult.BlockedMqttPort == result) {
			mFragment = initRemoteConnectionErrorFragment(getString(R.string.firewall_port_is_blocked),true);
		} else {
			// Finish personalize activity
			setupPersonalizeActivity();
		}

		super.showCurrentStep();
	}

	/**
	 * Reads the asset info held by the setup service rather than the local field.
	 */
	private AssetInfo getProvisioningAssetInfo() {
		AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
		AssetSetupUIServiceData serviceData = setupUIService.getServiceData();

		return serviceData.getDiscoveredAssetInfo();
	}

	/**
	 * Dismissing the remote error goes home and then cancels provisioning and finishes.
	 */
	@Override
	public void remoteErrorDismissed() {
		IRUtils.showHomeScreenForCurrentAsset(this);
		cancelProvisioning();
	}

	/**
	 * Cancels the service state and finishes the activity.
	 */
	private void cancelProvisioning() {
		// Clear current provisioning state
		sendCommandCancelProvisioning();
		finish();
	}

	/**
	 * Does nothing when the setup service is unavailable.
	 */
	private void sendCommandCancelProvisioning() {
		AssetSetupUIService setupService = RegistryService.getInstance().getAssetSetupUIService();
		if (setupService != null) {
			setupService.sendCommand(AssetSetupUIServiceCommand.CancelProvisioning, null);
		}
	}

	/**
	 * The asset ID travels as the "ASSET_ID" extra.
	 */
	private void startDay1Onboarding(String assetId) {
		Intent intent = new Intent(this, Day1OnboardingActivity.class);
		intent.putExtra("ASSET_ID", assetId);
		startActivity(intent);
	}

	/**
	 * Switches the bottom bar to the two inverted buttons. The container stays visible, while the
	 * usual continue and link buttons are hidden.
	 */
	protected void setInvertedScreenNavigation(int primaryVisibility, int secondaryVisibility, int primaryTextRes, int secondaryTextRes) {
		primaryInvertedButton.setVisibility(primaryVisibility);
		primaryInvertedButton.setText(primaryTextRes);
		secondaryInvertedButton.setVisibility(secondaryVisibility);
		secondaryInvertedButton.setText(secondaryTextRes);
		continueButtonContainer.setVisibility(View.VISIBLE);

		continueButton.setVisibility(View.GONE);
		linkButton.setVisibility(View.GONE);
	}

	/**
	 * UI references used by the screen builders; mHeaderContainer is hidden for the remote error
	 * screen.
	 */
	ButtonComponent linkButton;
	LinearLayout mHeaderContainer;
	ImageButton headerHelpIcon;
	ImageButton headerCloseIcon;

	/**
	 * Adds the provisioning debug overlay only on debug builds, and only when the DEVEL preference
	 * enables it.
	 */
	void initDebugOverlay() {
		if(!IRUtils.isDebugBuild()){
			return;
		}

		final SharedPreferences preferences = getSharedPreferences("DEVEL", MODE_PRIVATE);
		boolean debugOverlaySetting = preferences.getBoolean("enable_provisioning_debug_overlay", false);
		if(debugOverlaySetting) {
			mDebugOverlayLayout.setVisibility(View.VISIBLE);

			ProvisioningDebugOverlayFragment infoscreenFragment = ProvisioningDebugOverlayFragment.newInstance();
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.debug_overlay, infoscreenFragment, "debug_overlay")
					.commit();
		}
	}
}
