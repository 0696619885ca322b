/*
 * Holds one immutable snapshot of the household editor screen: a configuration string, the labels
 * and texts for each list row, three dialog states and the list of assets to offer. All fields are
 * final and set only by the constructor, and the getters return them as stored, so a UI can render
 * straight from these values. equals and hashCode cover every field, so a caller can tell whether
 * a new snapshot differs from the previous one. For that to work, the first ten String fields must
 * be non-null; the dialogs, the asset list and the set-active button text may be null.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * Households Editor ViewState
 */
@SuppressWarnings("unused")
public final class HouseholdEditorViewState {

    /**
     * Loading Configuration
     */
    public static final String LOADING_CONFIGURATION = "Loading";

    /**
     * Ready Configuration
     */
    public static final String READY_CONFIGURATION = "Ready";

    /**
     * Edit Household name dialog configuration
     */
    public static final String EDIT_HOUSEHOLD_NAME_CONFIGURATION = "EditHouseholdName";

    /**
     * AlertDialog Configuration
     */
    public static final String ALERT_DIALOG_CONFIGURATION = "AlertDialog";

    /**
     * Asset Picker Configuration
     */
    public static final String ASSET_PICKER_CONFIGURATION = "AssetPicker";

    /**
     * Update Location Configuration
     */
    public static final String UPDATE_LOCATION_CONFIGURATION = "UpdateLocation";

    /**
     * View's configuration
     */
    final String mConfiguration;

    /**
     * The Header title
     */
    final String mHeaderTitle;

    /**
     * The Household name list item label
     */
    final String mHouseholdNameLabel;

    /**
     * The Household name text
     */
    final String mHouseholdNameText;

    /**
     * The Household assets list item label
     */
    final String mHouseholdAssetsLabel;

    /**
     * The Household assets text
     */
    final String mHouseholdAssetsText;

    /**
     * The Active Household list item label
     */
    final String mActiveHouseholdLabel;

    /**
     * The Active Household text
     */
    final String mActiveHouseholdText;

    /**
     * The Update Location list item label
     */
    final String mUpdateLocationLabel;

    /**
     * The Delete Button text
     */
    final String mDeleteButtonText;

    /**
     * The View's alert Dialog
     */
    final AlertDialogViewState mAlertDialog;

    /**
     * The Edit Household name dialog
     */
    final AlertDialogViewState mEditHouseholdNameDialog;

    /**
     * Update Location Dialog
     */
    final UpdateLocationDialogViewState mUpdateLocationDialog;

    /**
     * Available Assets List
     */
    final ArrayList<String> mAvailableAssetsList;

    /**
     * The Set Active Household button text
     */
    final String mSetActiveHouseholdButtonText;

    /**
     * Takes fifteen values in field order and stores each without checks; configuration is not
     * validated against the constants above, and the parameter named dialog becomes mAlertDialog.
     */
    public HouseholdEditorViewState(String configuration, String headerTitle, String householdNameLabel, String householdNameText, String householdAssetsLabel, String householdAssetsText, String activeHouseholdLabel, String activeHouseholdText, String updateLocationLabel, String deleteButtonText, AlertDialogViewState dialog, AlertDialogViewState editHouseholdNameDialog, UpdateLocationDialogViewState updateLocationDialog, ArrayList<String> availableAssetsList, String setActiveHouseholdButtonText) {
        this.mConfiguration = configuration;
        this.mHeaderTitle = headerTitle;
        this.mHouseholdNameLabel = householdNameLabel;
        this.mHouseholdNameText = householdNameText;
        this.mHouseholdAssetsLabel = householdAssetsLabel;
        this.mHouseholdAssetsText = householdAssetsText;
        this.mActiveHouseholdLabel = activeHouseholdLabel;
        this.mActiveHouseholdText = activeHouseholdText;
        this.mUpdateLocationLabel = updateLocationLabel;
        this.mDeleteButtonText = deleteButtonText;
        this.mAlertDialog = dialog;
        this.mEditHouseholdNameDialog = editHouseholdNameDialog;
        this.mUpdateLocationDialog = updateLocationDialog;
        // The list reference is stored as given, not copied, so later changes made through the
        // caller's reference show up in this state and in its equals and hashCode results.
        this.mAvailableAssetsList = availableAssetsList;
        this.mSetActiveHouseholdButtonText = setActiveHouseholdButtonText;
    }

    /**
     * Compare this with the configuration constants using equals rather than ==, since the string
     * comes from the constructor and need not be the same instance as the constant.
     */
    public String getConfiguration() {
        return mConfiguration;
    }

    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    public String getHouseholdNameLabel() {
        return mHouseholdNameLabel;
    }

    public String getHouseholdNameText() {
        return mHouseholdNameText;
    }

    public String getHouseholdAssetsLabel() {
        return mHouseholdAssetsLabel;
    }

    public String getHouseholdAssetsText() {
        return mHouseholdAssetsText;
    }

    public String getActiveHouseholdLabel() {
        return mActiveHouseholdLabel;
    }

    public String getActiveHouseholdText() {
        return mActiveHouseholdText;
    }

    public String getUpdateLocationLabel() {
        return mUpdateLocationLabel;
    }

    public String getDeleteButtonText() {
        return mDeleteButtonText;
    }

    /**
     * May be null; equals treats two null alert dialogs as equal, and hashCode counts a null one
     * as 0.
     */
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public AlertDialogViewState getEditHouseholdNameDialog() {
        return mEditHouseholdNameDialog;
    }

    public UpdateLocationDialogViewState getUpdateLocationDialog() {
        return mUpdateLocationDialog;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this snapshot too.
     */
    public ArrayList<String> getAvailableAssetsList() {
        return mAvailableAssetsList;
    }

    public String getSetActiveHouseholdButtonText() {
        return mSetActiveHouseholdButtonText;
    }

    /**
     * Two states are equal when every field matches: the first ten Strings are compared with plain
     * equals, and the last five with a null-safe test in which two nulls match but null against
     * non-null does not.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false here instead of throwing.
        if (!(obj instanceof HouseholdEditorViewState)) {
            return false;
        }
        HouseholdEditorViewState other = (HouseholdEditorViewState) obj;
        // Calling equals on mConfiguration through mDeleteButtonText throws NullPointerException
        // if any of them is null in this object, while a null in other just yields false; && stops
        // at the first mismatch.
        return mConfiguration.equals(other.mConfiguration)
                && mHeaderTitle.equals(other.mHeaderTitle)
                && mHouseholdNameLabel.equals(other.mHouseholdNameLabel)
                && mHouseholdNameText.equals(other.mHouseholdNameText)
                && mHouseholdAssetsLabel.equals(other.mHouseholdAssetsLabel)
                && mHouseholdAssetsText.equals(other.mHouseholdAssetsText)
                && mActiveHouseholdLabel.equals(other.mActiveHouseholdLabel)
                && mActiveHouseholdText.equals(other.mActiveHouseholdText)
                && mUpdateLocationLabel.equals(other.mUpdateLocationLabel)
                && mDeleteButtonText.equals(other.mDeleteButtonText)
                && ((mAlertDialog == null && other.mAlertDialog == null)
                    || (mAlertDialog != null && mAlertDialog.equals(other.mAlertDialog)))
                && ((mEditHouseholdNameDialog == null && other.mEditHouseholdNameDialog == null)
                    || (mEditHouseholdNameDialog != null && mEditHouseholdNameDialog.equals(other.mEditHouseholdNameDialog)))
                && ((mUpdateLocationDialog == null && other.mUpdateLocationDialog == null)
                    || (mUpdateLocationDialog != null && mUpdateLocationDialog.equals(other.mUpdateLocationDialog)))
                && ((mAvailableAssetsList == null && other.mAvailableAssetsList == null)
                    || (mAvailableAssetsList != null && mAvailableAssetsList.equals(other.mAvailableAssetsList)))
                && ((mSetActiveHouseholdButtonText == null && other.mSetActiveHouseholdButtonText == null)
                    || (mSetActiveHouseholdButtonText != null && mSetActiveHouseholdButtonText.equals(other.mSetActiveHouseholdButtonText)));
    }

    /**
     * Mirrors equals by folding every field into one int, so states that are equal by equals
     * always get the same hash.
     */
    @Override
    public int hashCode() {
        // Starts at 17, and for each field multiplies by 31 and adds that field's hash, letting
        // int arithmetic wrap on overflow; after the first field the value is 31 * 17 + hash, that
        // is 527 + hash.
        int result = 17;
        // Throws NullPointerException when mConfiguration is null, as do the nine String lines
        // after it for their fields.
        result = 31 * result + mConfiguration.hashCode();
        result = 31 * result + mHeaderTitle.hashCode();
        result = 31 * result + mHouseholdNameLabel.hashCode();
        result = 31 * result + mHouseholdNameText.hashCode();
        result = 31 * result + mHouseholdAssetsLabel.hashCode();
        result = 31 * result + mHouseholdAssetsText.hashCode();
        result = 31 * result + mActiveHouseholdLabel.hashCode();
        result = 31 * result + mActiveHouseholdText.hashCode();
        result = 31 * result + mUpdateLocationLabel.hashCode();
        result = 31 * result + mDeleteButtonText.hashCode();
        // The nullable fields add 0 when null, matching equals, which accepts two nulls as equal.
        result = 31 * result + (mAlertDialog == null ? 0 : mAlertDialog.hashCode());
        result = 31 * result + (mEditHouseholdNameDialog == null ? 0 : mEditHouseholdNameDialog.hashCode());
        result = 31 * result + (mUpdateLocationDialog == null ? 0 : mUpdateLocationDialog.hashCode());
        result = 31 * result + (mAvailableAssetsList == null ? 0 : mAvailableAssetsList.hashCode());
        result = 31 * result + (mSetActiveHouseholdButtonText == null ? 0 : mSetActiveHouseholdButtonText.hashCode());
        return result;
    }

    /**
     * String concatenation prints null fields as null and uses the nested dialogs' and list's own
     * toString for their values.
     */
    @Override
    public String toString() {
        return "HouseholdEditorViewState{" +
                "mConfiguration=" + mConfiguration +
                ",mHeaderTitle=" + mHeaderTitle +
                ",mHouseholdNameLabel=" + mHouseholdNameLabel +
                ",mHouseholdNameText=" + mHouseholdNameText +
                ",mHouseholdAssetsLabel=" + mHouseholdAssetsLabel +
                ",mHouseholdAssetsText=" + mHouseholdAssetsText +
                ",mActiveHouseholdLabel=" + mActiveHouseholdLabel +
                ",mActiveHouseholdText=" + mActiveHouseholdText +
                ",mUpdateLocationLabel=" + mUpdateLocationLabel +
                ",mDeleteButtonText=" + mDeleteButtonText +
                ",mAlertDialog=" + mAlertDialog +
                ",mEditHouseholdNameDialog=" + mEditHouseholdNameDialog +
                ",mUpdateLocationDialog=" + mUpdateLocationDialog +
                ",mAvailableAssetsList=" + mAvailableAssetsList +
                ",mSetActiveHouseholdButtonText=" + mSetActiveHouseholdButtonText +
                "}";
    }
}
