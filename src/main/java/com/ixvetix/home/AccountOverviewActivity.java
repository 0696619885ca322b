/*
 * Shows the account screen: a row with the signed-in user's name, email and initial, rows that
 * open other screens, a metric-unit switch, and a service-plans row driven by a view model.
 * onCreate creates the view model through the registry's factory and asks it to load.
 * AccountOverviewActivity_ then sets the layout, binds the view fields and calls init(). onStart
 * and onStop register and unregister mViewModelCallback, which shows or hides the service-plans
 * row from the state's configuration string. onResume rebuilds the account row every time the
 * screen returns, and back press and onDestroy both tear down the view model.
 */
package com.ixvetix.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.AccountInfo;
import com.ixvetix.core.AccountOverviewViewModel;
import com.ixvetix.core.AccountOverviewViewState;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.CoreViewModelCallback;
import com.ixvetix.core.CoreViewModelCompletionCallback;
import com.ixvetix.core.CoreViewModelCompletionResult;
import com.ixvetix.core.CoreViewModelFactory;
import com.ixvetix.core.CoreViewModelIdentifier;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.locale.LocaleConstants;
import com.ixvetix.home.component.CommonUIComponentRegistry;
import com.ixvetix.home.component.webview.WebViewUtils;
import com.ixvetix.home.notifications.settings.NotificationSettingsActivity;
import com.ixvetix.home.util.BitmapUtils;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public class AccountOverviewActivity extends BaseFragmentActivity {

    /**
     * Launches through AccountOverviewActivity_, which binds the views and reads extras. No
     * fromSideMenu extra is set here, so the slide animations stay off.
     */
    public static void startNewInstance(Context context) {
        AccountOverviewActivity_.intent(context).start();
    }

    private final String LOG_TAG = LogUtils.generateLogTagName("AccountOverviewActivity");
    private static final String ACCOUNT_OVERVIEW_SCOPE = "AccountOverview";
    /**
     * Set from the launching intent's extra by AccountOverviewActivity_ before this class's
     * onCreate body runs. It decides whether the slide-in, fade-in and slide-out animations play.
     */
    protected boolean fromSideMenu = false;

    /**
     * These view fields stay null until AccountOverviewActivity_.onViewChanged binds them after
     * setContentView, so nothing in onCreate may touch them.
     */
    CustomTextView firstNameLetter;

    CustomTextView questionMark;

    SelectableRowComponent accountInfoRow;

    SelectableRowComponent accountUnavailableRow;

    SelectableRowComponent loginRow;

    SelectableRowComponent notificationRow;

    SelectableRowComponent privacyRow;

    SelectableRowComponent connectedDevicesRow;

    SelectableRowComponent appLanguageRow;

    SelectableRowComponent legalInfoRow;

    SelectableRowComponent myServicePlansRow;

    SelectableRowComponent metricUnitRow;

    private static final String STATE_KEY_FIRST_NAME = "user_first_name";
    private static final String STATE_KEY_LAST_NAME = "user_last_name";
    private static final String STATE_KEY_EMAIL = "user_email";
    /**
     * Cached copies of the account details, kept across recreation by the two state methods below.
     * onResume overwrites them only when all three values are non-empty.
     */
    private String mFirstName;
    private String mLastName;
    private String mEmail;

    AccountOverviewViewModel mAccountOverviewViewModel;


    @Override
    public boolean getRequiresAssetContent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromSideMenu already holds the extra here, because AccountOverviewActivity_ injects
        // extras before calling this method.
        if(fromSideMenu) {
            appearSlideIn();
        }
        AnalyticsSubsystem.getInstance().trackEvent("account and privacy viewed");
        initViewModel();
        // initViewModel leaves the field null when no factory is registered, so loading is skipped
        // rather than failing.
        if (null != mAccountOverviewViewModel) {
            mAccountOverviewViewModel.loadData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // These may still be null if onResume never reached its success branch. Bundle stores null
        // strings as they are.
        savedInstanceState.putString(STATE_KEY_FIRST_NAME, mFirstName);
        savedInstanceState.putString(STATE_KEY_LAST_NAME, mLastName);
        savedInstanceState.putString(STATE_KEY_EMAIL, mEmail);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mFirstName = savedInstanceState.getString(STATE_KEY_FIRST_NAME);
        mLastName = savedInstanceState.getString(STATE_KEY_LAST_NAME);
        mEmail = savedInstanceState.getString(STATE_KEY_EMAIL);
    }

    /**
     * Sets up the header, navigation, row click listeners and the metric unit switch once the views are bound.
     */
    protected void init() {
        // Runs from onViewChanged during setContentView, which comes after onCreate has already
        // asked the view model to load.
        if(fromSideMenu) {
            fadeInContent();
        }
        setHeaderTitle(R.string.account);
        setNavigator(new FlowNavigationController(this, getSupportFragmentManager(), R.id.activity_account_settings));

        notificationRow.setVisibility(View.VISIBLE);
        initClickListeners();
        initDisplayMetrics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AccountInfo accountInfo = getAccountInfo();

        // Falls back to the unavailable row if any one of the three fields is missing. This check
        // also guarantees that substring(0, 1) below has at least one character to take.
        if(accountInfo == null || TextUtils.isEmpty(accountInfo.firstName()) || TextUtils.isEmpty(accountInfo.lastName()) || TextUtils.isEmpty(accountInfo.email())) {
            Log.e(LOG_TAG, "Account info was null, are we logged in?");
            accountInfoRow.setVisibility(View.GONE);
            accountUnavailableRow.setVisibility(View.VISIBLE);
            // Draws the question-mark view as the row image, while waiting on firstNameLetter's
            // layout before drawing.
            setAccountStartImage(accountUnavailableRow, questionMark, firstNameLetter);
            // The login row is hidden in both branches.
            loginRow.setVisibility(View.GONE);
        } else {
            accountInfoRow.setVisibility(View.VISIBLE);
            accountUnavailableRow.setVisibility(View.GONE);
            loginRow.setVisibility(View.GONE);
            mFirstName = accountInfo.firstName();
            mLastName = accountInfo.lastName();
            mEmail = accountInfo.email();
            firstNameLetter.setText(mFirstName.substring(0, 1));
            accountInfoRow.setHeadingText(mFirstName + " "
                    + mLastName);
            accountInfoRow.setHeadingTextColor(R.color.text_primary);
            accountInfoRow.setLongBodyText(mEmail);
            setAccountStartImage(accountInfoRow, firstNameLetter, firstNameLetter);
        }
    }

    /**
     * Sets the first name letter drawable to the starting image of the accountRow
     */
    private void setAccountStartImage(SelectableRowComponent accountRow, View letterTextView, View letterText) {

        // Waits for a layout pass so the views have a measured size before they are drawn into a
        // bitmap. The listener removes itself first, so each call draws once, and each onResume
        // adds a fresh listener.
        letterText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                letterText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                accountRow.setStartImage(BitmapUtils.getDrawableFromDrawingCache(getResources(), letterTextView, letterText));
            }
        });
    }

    private void initDisplayMetrics() {
        metricUnitRow.setVisibility(View.VISIBLE);
        // The initial switch state comes from the static LocaleConstants flag, not from the stored
        // preference.
        metricUnitRow.setSwitchChecked(LocaleConstants.USING_METRIC_UNITS);
        metricUnitRow.setOnClickListener(v -> {
            // Flips whatever the switch currently shows. It then saves the new value under
            // "metric_units_key" in the "DEVEL" preferences and updates the static flag used
            // elsewhere. apply() writes asynchronously.
            boolean newState = !metricUnitRow.isSwitchToggleChecked();
            metricUnitRow.setSwitchChecked(newState);
            SharedPreferences prefs = getSharedPreferences("DEVEL",MODE_PRIVATE);
            SharedPreferences.Editor preferenceEditor = prefs.edit();
            preferenceEditor.putBoolean("metric_units_key", newState);
            LocaleConstants.USING_METRIC_UNITS = newState;
            preferenceEditor.apply();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (null != mAccountOverviewViewModel) {
            // Registering in onStart means the views are already bound when a state change
            // arrives. Changes made while the screen is stopped do not reach this callback.
            mAccountOverviewViewModel.registerObserver(mViewModelCallback);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (null != mAccountOverviewViewModel) {
            mAccountOverviewViewModel.unregisterObserver(mViewModelCallback);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The view model is destroyed here and again in onDestroy. The second call finds the field
        // null and skips the factory teardown.
        destroyViewModel();
        if(fromSideMenu) {
            disappearSlideOut();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyViewModel();
    }

    private void initClickListeners() {
        accountInfoRow.setOnClickListener(v -> AccountSettingsActivity_.intent(this).start());
        loginRow.setOnClickListener(v -> startActivity(new Intent(this, AccountLoginActivity.class)));
        notificationRow.setOnClickListener(v -> NotificationSettingsActivity.start(AccountOverviewActivity.this));
        // Privacy and legal rows open a registry component by name, passing a single empty-string
        // asset id and an empty payload.
        privacyRow.setOnClickListener(v ->{

            ArrayList<String> assets = new ArrayList<String>();
            assets.add("");
            CommonUIComponentRegistry.getInstance().createComponent (assets, "privacy-settings", "")
                    .start(AccountOverviewActivity.this);
        });

        connectedDevicesRow.setOnClickListener(view -> {
            startActivity(new Intent(this, ConnectedDevicesActivity.class));
        });

        appLanguageRow.setOnClickListener(view -> {
            LanguagePickerActivity_.intent(this).clearStackAfterSettingLanguage(true).start();
        });

        legalInfoRow.setOnClickListener(v ->{

            ArrayList<String> assets = new ArrayList<String>();
            assets.add("");
            CommonUIComponentRegistry.getInstance().createComponent (assets, "app-legal-info", "")
                    .start(AccountOverviewActivity.this);
        });
    }

    /**
     * Called on every "Ready" state. Each call replaces the row's click listener with one that
     * captures the latest URL.
     */
    private void initMyServicePlans(String myServicePlansUrl) {
        myServicePlansRow.setVisibility(View.VISIBLE);
        myServicePlansRow.setOnClickListener(v -> {
            String activeAssetId = IRUtils.getCurrentActiveAssetId();
            // With no active asset id, a click does nothing.
            if(activeAssetId != null) {
                // Builds a JSON payload from the plan URL and the active asset id, and passes it
                // as a string to the "webview" component.
                JSONObject JSONPayload = WebViewUtils.INSTANCE.getPayloadForMessageCenter(myServicePlansUrl, "", "modal_view", activeAssetId, null);

                ArrayList<String> assets = new ArrayList<String>();
                assets.add(activeAssetId);
                CommonUIComponentRegistry.getInstance().createComponent (assets, "webview", JSONPayload.toString())
                        .start(AccountOverviewActivity.this);
            }
        });
    }

    private final CoreViewModelCallback mViewModelCallback = new CoreViewModelCallback() {

        @Override
        public void onViewStateChanged(CoreViewModelIdentifier identifier) {

            // Guards against a callback arriving after destroyViewModel has cleared the field.
            if (null == mAccountOverviewViewModel) return;

            AccountOverviewViewState viewState = mAccountOverviewViewModel.currentState();

            String configuration = viewState.getConfiguration();

            // "Loading" and "Error" hide the row. "Ready" shows it only when the URL is non-empty,
            // so a "Ready" state with an empty URL leaves the row as it was, and any other value
            // is ignored.
            switch (configuration) {
                case "Loading":
                    myServicePlansRow.setVisibility(View.GONE);
                    break;
                case "Ready": {
                    if(!viewState.getMyServicePlansURL().isEmpty()){
                        initMyServicePlans(viewState.getMyServicePlansURL());
                    }
                    break;
                }
                case "Error": {
                    myServicePlansRow.setVisibility(View.GONE);
                    break;
                }
            }
        }
    };

    /**
     * Passed to the factory at creation. It only logs the result code.
     */
    private final CoreViewModelCompletionCallback mViewModelCompletionCallback = new CoreViewModelCompletionCallback() {
        @Override
        public void onComplete(CoreViewModelCompletionResult completionResult) {
            Log.d(LOG_TAG, "onComplete: " + completionResult.resultCode());
        }
    };

    private void initViewModel() {
        CoreViewModelFactory viewModelFactory = RegistryService.getInstance().getViewModelFactory();

        if (null == viewModelFactory) {
            return;
        }

        // The view model is created for one empty-string asset id, copied into the ArrayList the
        // factory takes.
        Set<String> assetIds = Collections.singleton("");

        ArrayList<String> assetIdList = new ArrayList<>(assetIds);

        // Created under a fixed type name and scope. destroyViewModel uses the same pair to tear
        // it down.
        mAccountOverviewViewModel = (AccountOverviewViewModel) viewModelFactory.createViewModel(AccountOverviewViewModel.getTypeName(), ACCOUNT_OVERVIEW_SCOPE, assetIdList, "DEFAULT_VIEW_STATE", mViewModelCompletionCallback);
    }

    private void destroyViewModel() {
        // The factory is fetched even when there is nothing to destroy. Teardown is requested only
        // if a view model was created.
        CoreViewModelFactory viewModelFactory = RegistryService.getInstance().getViewModelFactory();

        if (null != mAccountOverviewViewModel) {
            viewModelFactory.destroyViewModel(AccountOverviewViewModel.getTypeName(), ACCOUNT_OVERVIEW_SCOPE);
        }

        mAccountOverviewViewModel = null;
    }

    private AccountInfo getAccountInfo() {
        return RegistryService.getInstance().getAccountService().getAccountInfo();
    }
}
