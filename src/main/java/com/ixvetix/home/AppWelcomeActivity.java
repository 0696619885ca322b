/*
 * Shows the first onboarding screen, where the user must pick a country, and may change the
 * language, before moving on to the legal terms screen. init runs once the views are bound. It
 * fills the header and both picker rows from the stored country, then asks SharedDataManager for a
 * country carried over from elsewhere; if there is one, it is fed through onPickCountryResult as
 * if the picker had returned it. mStoredCountry is the state these methods share. The continue
 * button is enabled only while it differs from the "country_not_set" sentinel, and when shared
 * data was found, updateContinueButtonState moves straight on through nextButton.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.platform.account.SharedDataManager;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.util.IRobotPrefs_;

public class AppWelcomeActivity extends BaseFragmentActivity {

    private final static String LOG_TAG = "AppWelcomeActivity";

    /**
     * Package-visible so the result switch in the subclass can refer to it by name.
     */
    static final int PICK_COUNTRY_REQUEST_CODE = 1;
    /**
     * Must stay equal to the literal 3 that the result switch matches, or language results stop
     * reaching onPickLanguageResult.
     */
    private static final int PICK_LANGUAGE_REQUEST_CODE = 3;

    CustomTextView welcomeHeader;

    CustomTextView welcomeExistingUser;

    ScrollView scrollView;

    SelectableRowComponent countryPickerRow;

    SelectableRowComponent languagePickerRow;

    ButtonComponent nextButton;

    LinearLayout headerContainer;

    IRobotApplication app;

    IRobotPrefs_ appPreferences;

    /**
     * Filled from the "existingUser" intent extra before init runs; it chooses between the
     * new-feature greeting and the plain welcome.
     */
    boolean existingUser = false;

    /**
     * Country code for this screen; "country_not_set" means none has been chosen yet.
     */
    private String mStoredCountry;

    // Flag to track if we have shared data
    private boolean mHasSharedData = false;

    @Override
    public boolean getRequiresAssetContent() {
        return false;
    }

    void init() {
        // set welcome view - greeting for existing users
        if (existingUser) {
            welcomeHeader.setText(R.string.new_feature_long_title);
            welcomeExistingUser.setVisibility(View.VISIBLE);
            welcomeExistingUser.setText(R.string.new_feature_desc);
        } else {
            welcomeHeader.setText(R.string.welcome);
            welcomeExistingUser.setVisibility(View.GONE);
        }

        // get the country stored for the app
        mStoredCountry = LocaleUtils.getStoredCountry(this, false);


        // With no country chosen, the row shows "required" in the critical colour instead of a
        // country name.
        if (mStoredCountry.equals("country_not_set")) {
            countryPickerRow.setBodyTextColor(R.color.text_critical);
            countryPickerRow.setBodyText(R.string.required);
        } else {
            countryPickerRow.setBodyTextColor(R.color.text_primary);
            countryPickerRow.setBodyText(IRUtils.getDisplayCountry(mStoredCountry));
        }

        // click listener for the Country and Language row
        countryPickerRow.setOnClickListener(v -> countryPickerClicked());
        languagePickerRow.setBodyText(IRUtils.getAppPreferredLanguageName(this));
        languagePickerRow.setOnClickListener(v -> languagePickerClicked());

        // Track app welcome view event
        AnalyticsSubsystem.getInstance().trackEvent("app welcome viewed");

        // Check for shared data
        checkSharedData();
    }

    /**
     * helper method to enable/disable the continue button
     */
    private void updateContinueButtonState() {
        // enable the continue button only if user has selected a country
        boolean enabled = !(mStoredCountry.equals("country_not_set"));
        // Every path to the legal terms screen goes through this button or through nextButton, so
        // the button being disabled is what holds the user here until a country is set.
        nextButton.setEnabled(enabled);

        // disable continue text when button is disabled
        nextButton.setTextColor(ContextCompat.getColor(this, enabled
                ? R.color.text_primary
                : R.color.text_disabled));

        // Auto-navigate if we have shared data
        if (mHasSharedData) {
            // When shared data exists, this call comes from inside init, through checkSharedData,
            // onPickCountryResult and updateUI, so the screen moves on during setup.
            nextButton();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the button state each time the screen returns to the front, for example after
        // a picker closes.
        updateContinueButtonState();
    }

    private void countryPickerClicked() {
        CountryPickerActivity_.intent(this).startForResult(PICK_COUNTRY_REQUEST_CODE);
    }

    private void languagePickerClicked() {
        LanguagePickerActivity_.intent(this).startForResult(PICK_LANGUAGE_REQUEST_CODE);
    }

    /**
     * The picker returns the country code as the intent's data URI string. Any result other than
     * RESULT_OK leaves the previous choice untouched.
     */
    void onPickCountryResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            countryPickerRow.setBodyText(IRUtils.getDisplayCountry(data.getData().toString()));
            countryPickerRow.setBodyTextColor(R.color.text_primary);
            mStoredCountry = data.getData().toString();
            app.setAppCountry(mStoredCountry);
            updateUI();
        }
    }

    void onPickLanguageResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Recreating reloads every string in the newly chosen language, and init runs again on
            // the new instance.
            recreate();
        }
    }

    /**
     * The button is disabled first so repeated taps cannot start the next screen twice, and finish
     * keeps this screen out of the back stack.
     */
    public void nextButton() {
        nextButton.setEnabled(false);
        String appCountryCode = LocaleUtils.getStoredCountry(this);
        AnalyticsSubsystem.getInstance().trackCountryPickerSelection(appCountryCode);
        LegalTermsActivity_.intent(this).start();
        finish();
    }

    private void updateUI() {
        updateContinueButtonState();
        // The header is refreshed only once a country is set, using the same greeting rule as
        // init.
        if (!mStoredCountry.equals("country_not_set")) {
            if (existingUser) {
                welcomeHeader.setText(R.string.new_feature_long_title);
                welcomeExistingUser.setVisibility(View.VISIBLE);
                welcomeExistingUser.setText(R.string.new_feature_desc);
            } else {
                welcomeHeader.setText(R.string.welcome);
                welcomeExistingUser.setVisibility(View.GONE);
            }
        }
    }

    // Check if we have shared data and auto-configure the app
    private void checkSharedData() {
        SharedDataManager sharedDataManager = SharedDataManager.getInstance();

        // Get the country that was stored in SharedDataManager
        String sharedCountry = sharedDataManager.getSelectedCountry();

        // A null or empty country is ignored, leaving the normal manual flow.
        if (sharedCountry != null && !sharedCountry.isEmpty()) {
            // Must be set before onPickCountryResult, because the button update that call triggers
            // reads this flag to decide whether to move on.
            mHasSharedData = true;

            // Restore environment settings immediately
            sharedDataManager.restoreEnvironment();

            // Simulate country selection flow by creating an intent with the shared country
            Intent simulatedResult = new Intent();
            // Uri.parse keeps the text unchanged, so for "de", data.getData().toString() in
            // onPickCountryResult returns "de" again.
            simulatedResult.setData(Uri.parse(sharedCountry));
            onPickCountryResult(Activity.RESULT_OK, simulatedResult);
        }
    }
}
