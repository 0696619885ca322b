/*
 * Shows a registration error during provisioning for one robot asset and offers a factory reset or
 * a close button. newInstance stores the name, asset id and SKU. onCreateView wires the buttons
 * unless asset data is missing. onStart subscribes to the application UI service, fills in the
 * text and starts a background lookup of a factory-reset help URL. The reset button sends
 * InitiateResetOrRemoveAsset. After that the flow is driven by state updates from the service,
 * which the callback turns into a confirmation dialog, a spinner, failure or success dialogs, or
 * navigation home. onStop unsubscribes, so updates reach this screen only between onStart and
 * onStop.
 */
package com.ixvetix.home.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.ixvetix.common.logging.ILogger;
import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.ApplicationUIServiceCommand;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.ApplicationUIServiceDataCallback;
import com.ixvetix.core.ApplicationUIServiceState;
import com.ixvetix.core.AssetSetupUIServiceCommand;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.home.IRobotApplication;
import com.ixvetix.home.R;
import com.ixvetix.home.WebViewActivity;
import com.ixvetix.home.model.rest.HelpInfo;
import com.ixvetix.home.model.rest.RobotErrorHelpContent;
import com.ixvetix.home.rest.CustomerCareRestClient;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

public class ProvisioningRegistrationErrorFragment extends IRobotBaseLegacyFragment {

    /**
     * These Bundle keys are shared by newInstance and onStart. The asset id key is written inline
     * as "ASSET_ID" in both places.
     */
    private static final String ROBOT_NAME = "robotName";
    private static final String ROBOT_SKU = "robotSku";
    /**
     * Id of the help entry whose content becomes mHelpUrl.
     */
    private static final String FACTORY_RESET_FAQ = "factory_reset_help";

    private final String LOG_TAG = LogUtils.generateLogTagName(getClass().getSimpleName());
    /**
     * Always points at the most recently shown dialog of any kind. mConfirmResetDialog lets
     * onResume tell the confirmation dialog apart from the others.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog mConfirmResetDialog;

    private CustomTextView subHeader;
    private CustomTextView resetBulletPoints;
    private String mRobotName;
    private String mAssetId;
    private ProgressBar mProgressBar;
    private String mSku;

    /**
     * One update can carry several states; they are handled in list order.
     */
    private ApplicationUIServiceDataCallback mApplicationUIServiceCallback = new ApplicationUIServiceDataCallback() {
        @Override
        public void onApplicationUIServiceDataChanged(final ApplicationUIServiceData appUISvcData) {
            if (appUISvcData == null) {
                return;
            }

            // Shared ending for a remote failure and for a cancel. It resumes the invalid-password
            // handling that factoryReset paused, and when the update flags a bad asset password it
            // also passes mAssetId to the application's handler.
            Consumer<Boolean> onResetOrRemovalNegativeCompletion = (badAssetPassword) -> {
                IRobotApplication application = ((IRobotApplication) getActivity().getApplication());
                application.continueHandlingInvalidPasswordError();
                if (badAssetPassword) {
                    application.handleInvalidPassword(mAssetId);
                }
            };
            for (ApplicationUIServiceState state : appUISvcData.getStateChangelist()) {
                switch (state) {
                    case ShowConfirmAssetResetOrRemoveWidget:
                        showConfirmResetDialog();
                        break;
                    case AssetResetOrRemoveFlowStarted:
                        showLoadingSpinner(true);
                        break;
                    case ShowAssetResetOrRemoveFailedOnRemote:
                        showRemoteResetFailedDialogWithOkButtonListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only when the user taps OK. It reads the flag from the
                                // update that reported the failure.
                                onResetOrRemovalNegativeCompletion.accept(appUISvcData.getBadAssetPasswordErrorOccured());
                            }
                        });
                        break;
                    case ShowResetOrRemoveSuccessWidget:
                        showResetSuccessDialog();
                        break;
                    case AssetResetOrRemoveFlowFinished:
                        // Leaves this screen for the current asset's home screen once the reset
                        // flow is over.
                        IRUtils.showHomeScreenForCurrentAsset(getActivity());
                        break;
                    case AssetResetOrRemoveFlowCanceled:
                        onResetOrRemovalNegativeCompletion.accept(appUISvcData.getBadAssetPasswordErrorOccured());
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstance) {
        View view = layoutInflater.inflate(R.layout.fragment_provisioning_registration_error, container, false);

        // Returns the bare layout without finding any views, which leaves subHeader null. onStart
        // treats that null as a signal to skip all setup, including subscribing to the service.
        if (isAssetDataMissing()) {
            return view;
        }

        subHeader = (CustomTextView) view.findViewById(R.id.registrationErrorSubheader);
        resetBulletPoints = (CustomTextView) view.findViewById(R.id.resetBulletPoints);

        ButtonComponent factoryResetButton = (ButtonComponent) view.findViewById(R.id.factoryResetButton);
        factoryResetButton.setOnClickListener((ignoredView) -> factoryReset());
        mProgressBar = (ProgressBar) view.findViewById(R.id.resetProgress);
        ImageView closeButton = (ImageView) view.findViewById(R.id.closeButton);
        closeButton.setOnClickListener((ignored) -> close());
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        if (subHeader == null) {
            return;
        }
        // Paired with the unsubscribe in onStop.
        RegistryService.getInstance().getApplicationUIService().registerUISubscriber(mApplicationUIServiceCallback);
        mRobotName = getArguments().getString(ROBOT_NAME);
        mAssetId = getArguments().getString("ASSET_ID");

        ILogger assetLogger = Log.getAssetLogger(mAssetId);
        this.setLogger(assetLogger);

        mSku = getArguments().getString(ROBOT_SKU);
        // Hides the spinner on every start. It is shown again only for
        // AssetResetOrRemoveFlowStarted. INVISIBLE keeps the spinner's layout space.
        showLoadingSpinner(false);

        subHeader.setText(getString(R.string.registration_error_subheader, mRobotName));

        HashMap<Integer, Map<Integer, Integer>> emptyMap = new HashMap<>();

        ArrayList<String> bulletPoints = new ArrayList<>();
        bulletPoints.add(getString(R.string.registration_error_information_bullet_1));
        bulletPoints.add(getString(R.string.registration_error_information_bullet_2));
        resetBulletPoints.setText(IRUtils.getSpannableText(resetBulletPoints, bulletPoints, emptyMap, false));

        if (mAssetId == null) {
            mLog.e(LOG_TAG, "AssetId is null.");
            throw new AssertionError("AssetId is null.");
        }

        // Must run after mSku has been read from the arguments.
        initializeRobotErrorFAQ();
    }

    private String mHelpUrl;

    /**
     * Offline, it shows an OK-only message and stores it in mAlertDialog so onResume can dismiss
     * it after reconnecting. Online but with no URL fetched yet, it does nothing.
     */
    protected void showHelpPage() {
        if (!IRUtils.isDeviceConnectedToAnyNetwork()) {
            mAlertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.no_internet_detected_try_again)
                    .setPositiveButton(R.string.ok, null)
                    .show();
            return;
        }

        if (!TextUtils.isEmpty(mHelpUrl)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", mHelpUrl);
            startActivity(intent);
        }
    }

    /**
     * Initialize the robot error FAQ based on current language and country
     */
    protected void initializeRobotErrorFAQ() {
        // With no SKU, mHelpUrl stays null, so the confirmation dialog gets no FAQ button.
        if (mSku == null) {
            mLog.d(LOG_TAG,"Null sku. Skip FAQ call.");
        } else {
            String languageCode = LocaleUtils.getLanguageTag(Locale.getDefault());
            String country = LocaleUtils.getStoredCountry(getActivity());
            CustomerCareRestClient updatedCustomerCareRestClient = IRUtils.getUpdatedCustomerCareRestClient(getActivity());
            // Locale, country and client are taken on the calling thread because they need the
            // activity. Only the request runs on AsyncTask's shared background executor. mHelpUrl
            // is set only for an entry whose id matches factory_reset_help, ignoring case, and the
            // last match wins. Errors are only logged. Because the reply arrives later, a
            // confirmation dialog shown before it has no FAQ button.
            AsyncTask.execute(() -> {
                try {
                    HelpInfo helpInfo = updatedCustomerCareRestClient.getHelpInfo(languageCode, country, mSku);

                    if (helpInfo != null && helpInfo.otherContent != null) {
                        for (RobotErrorHelpContent content : helpInfo.otherContent) {
                            if (content.id.equalsIgnoreCase(FACTORY_RESET_FAQ)) {
                                mHelpUrl = content.content;
                            }
                        }
                    }
                } catch (Exception e) {
                    mLog.d(LOG_TAG, "Unable to get robot error help: %s", e.getMessage());
                }
            });
        }
    }

    private void close() {
        // Tells the setup service to cancel provisioning before finishing the host activity.
        RegistryService.getInstance().getAssetSetupUIService().sendCommand(AssetSetupUIServiceCommand.CancelProvisioning, null);
        getActivity().finish();
    }

    /**
     * Offline, it only shows a message. Otherwise it pauses invalid-password handling, which
     * onResetOrRemovalNegativeCompletion resumes on failure or cancel, and sends the reset
     * request. The outcome arrives as callback states, not as a return value.
     */
    private void factoryReset() {
        if (!IRUtils.isDeviceConnectedToAnyNetwork()) {
            showConnectionErrorDialog();
            return;
        }

        ((IRobotApplication) getActivity().getApplication()).stopHandlingInvalidPasswordError();

        ApplicationUIService applicationUIService = RegistryService.getInstance().getApplicationUIService();
        ApplicationUIServiceData applicationUIServiceData = RegistryService.getInstance().createApplicationUIServiceData();
        applicationUIServiceData.setAssetForResetOrRemoval(mAssetId, true, true, null);

        applicationUIService.sendCommand(ApplicationUIServiceCommand.InitiateResetOrRemoveAsset, applicationUIServiceData);
    }

    private void showConfirmResetDialog() {
        // The dialog is not cancelable, so the user must pick a button. Each button sends a
        // command that the service answers with further states.
        AlertDialog.Builder confirmResetDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.factory_reset_dialog_header, mRobotName))
                .setMessage(getString(R.string.factory_reset_dialog_desc, mRobotName))
                .setPositiveButton(R.string.reset, (dialog, which) ->
                        RegistryService.getInstance().getApplicationUIService().sendCommand(ApplicationUIServiceCommand.ConfirmResetOrRemoveAsset, null)
                )
                .setNegativeButton(R.string.cancel, (dialog, which) ->
                        RegistryService.getInstance().getApplicationUIService().sendCommand(ApplicationUIServiceCommand.AssetResetOrRemovalCancelled, null)
                )
                .setCancelable(false);

        if (!TextUtils.isEmpty(mHelpUrl)) {
            // Cancels the reset flow before opening the help page, so the service does not stay
            // waiting for confirmation.
            confirmResetDialog.setNeutralButton(R.string.view_factory_reset_faq, (dialog, which) -> {
                RegistryService.getInstance().getApplicationUIService().sendCommand(ApplicationUIServiceCommand.AssetResetOrRemovalCancelled, null);
                showHelpPage();
            });
        }

        mAlertDialog = confirmResetDialog.show();
        // Recorded so that onResume never dismisses the confirmation when the network comes back.
        mConfirmResetDialog = mAlertDialog;

    }

    private void showConnectionErrorDialog() {
        mAlertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.no_internet_detected_try_again)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    private void showLoadingSpinner(boolean show) {
        // Skips the update while the fragment is being removed.
        if (isRemoving()) {
            return;
        }
        mProgressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    //Dismisses a showing dialog once the device is connected again
    @Override
    public void onResume() {
        // This applies to whichever dialog was shown last, except the reset confirmation.
        if (mAlertDialog != null && mAlertDialog.isShowing() && mAlertDialog != mConfirmResetDialog) {
            // A dialog still showing while offline stays up until a later resume finds a
            // connection.
            if (IRUtils.isDeviceConnectedToAnyNetwork()) {
                mAlertDialog.dismiss();
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped, this callback is not registered, so state changes from that period are
        // not received here.
        RegistryService.getInstance().getApplicationUIService().unregisterSubscriber(mApplicationUIServiceCallback);
    }

    private void showRemoteResetFailedDialogWithOkButtonListener(DialogInterface.OnClickListener listener) {
        // Hides the spinner directly, without the isRemoving check used by showLoadingSpinner.
        mProgressBar.setVisibility(View.INVISIBLE);

        mAlertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.commonalerttitleerror)
                .setMessage(R.string.common_try_again_later)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    private void showResetSuccessDialog() {
        mProgressBar.setVisibility(View.INVISIBLE);

        // Inserts mRobotName into the reset_message format string.
        String successMessage = String.format(getString(R.string.reset_message), mRobotName);

        mAlertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(successMessage)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener((ignored) -> RegistryService.getInstance().getApplicationUIService().sendCommand(ApplicationUIServiceCommand.AcknowledgeResetOrRemovalSuccessHandled, null))
                .show();
    }


    /**
     * assetId must not be null, because onStart throws an AssertionError for a null id. A null sku
     * only skips the FAQ lookup.
     */
    public static ProvisioningRegistrationErrorFragment newInstance(String robotName, String assetId, String sku) {
        ProvisioningRegistrationErrorFragment fragment = new ProvisioningRegistrationErrorFragment();

        Bundle args = new Bundle();
        args.putString(ROBOT_NAME, robotName);
        args.putString("ASSET_ID", assetId);
        args.putString(ROBOT_SKU, sku);
        fragment.setArguments(args);

        return fragment;
    }

}
