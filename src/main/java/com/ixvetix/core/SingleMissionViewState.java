/*
 * Holds a fixed snapshot of everything one mission screen shows. It keeps 28 values, each set once
 * in the constructor and read back through its own accessor, and toString dumps them all for logs.
 * The type computes and checks nothing, so whatever builds it decides every flag, label and index,
 * and readers take them as given. Fields are final, but the two ArrayList fields and the
 * object-typed fields are held by reference, so the snapshot is only as fixed as those objects
 * are.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class SingleMissionViewState {
    /*package*/ final boolean mIsCleanEverywherePreferencesVisible;
    /*package*/ final String mCleanEverywherePreferencesAccessibilityHint;
    /*package*/ final boolean mIsScheduleButtonEnabled;
    /*package*/ final String mTimeBoxAccessibilityLabel;
    /*package*/ final String mTimeBoxAccessibilityHint;
    /*package*/ final String mConfiguration;
    /*package*/ final String mCleanModeMessage;
    /*package*/ final boolean mIsDataLoading;
    /*package*/ final ArrayList<TeamingAssetInfo> mTeamingAssets;
    /*package*/ final boolean mIsScheduleButtonHidden;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final String mCleanEverywherePreferencesIcon;
    /*package*/ final GenericFormSection mCleanEverywherePreferences;
    /*package*/ final String mCleanEverywherePreferencesAccessibilityLabel;
    /*package*/ final ArrayList<String> mCleanModeNames;
    /*package*/ final int mSelectedCleanModeIndex;
    /*package*/ final int mSelectedTimeBoxIndex;
    /*package*/ final TimeBoxInfo mTimeboxInfo;
    /*package*/ final String mAccessibilityTotalEstimationsLabel;
    /*package*/ final String mAssetName;
    /*package*/ final boolean mCanRemoveAsset;
    /*package*/ final boolean mCanStart;
    /*package*/ final String mEstimatedMinutesToClean;
    /*package*/ final boolean mIsTeamingDisplayed;
    /*package*/ final boolean mIsTeamingEnabled;
    /*package*/ final boolean mIsTeamingSingleChoice;
    /*package*/ final boolean mRefreshCleaningPreferencesModal;
    /*package*/ final String mTeamingButtonTitle;

    /**
     * Takes all 28 values by position, in field order. Several same-typed arguments sit side by
     * side, such as the four Strings from timeBoxAccessibilityLabel to cleanModeMessage and the
     * four booleans from isTeamingDisplayed to refreshCleaningPreferencesModal, so swapping two of
     * them still compiles and silently puts each value in the wrong field.
     */
    public SingleMissionViewState(
            boolean isCleanEverywherePreferencesVisible,
            String cleanEverywherePreferencesAccessibilityHint,
            boolean isScheduleButtonEnabled,
            String timeBoxAccessibilityLabel,
            String timeBoxAccessibilityHint,
            String configuration,
            String cleanModeMessage,
            boolean isDataLoading,
            ArrayList<TeamingAssetInfo> teamingAssets,
            boolean isScheduleButtonHidden,
            AlertDialogViewState alertDialog,
            String cleanEverywherePreferencesIcon,
            GenericFormSection cleanEverywherePreferences,
            String cleanEverywherePreferencesAccessibilityLabel,
            ArrayList<String> cleanModeNames,
            int selectedCleanModeIndex,
            int selectedTimeBoxIndex,
            TimeBoxInfo timeboxInfo,
            String accessibilityTotalEstimationsLabel,
            String assetName,
            boolean canRemoveAsset,
            boolean canStart,
            String estimatedMinutesToClean,
            boolean isTeamingDisplayed,
            boolean isTeamingEnabled,
            boolean isTeamingSingleChoice,
            boolean refreshCleaningPreferencesModal,
            String teamingButtonTitle) {
        this.mIsCleanEverywherePreferencesVisible = isCleanEverywherePreferencesVisible;
        this.mCleanEverywherePreferencesAccessibilityHint = cleanEverywherePreferencesAccessibilityHint;
        this.mIsScheduleButtonEnabled = isScheduleButtonEnabled;
        this.mTimeBoxAccessibilityLabel = timeBoxAccessibilityLabel;
        this.mTimeBoxAccessibilityHint = timeBoxAccessibilityHint;
        this.mConfiguration = configuration;
        this.mCleanModeMessage = cleanModeMessage;
        this.mIsDataLoading = isDataLoading;
        this.mTeamingAssets = teamingAssets;
        this.mIsScheduleButtonHidden = isScheduleButtonHidden;
        this.mAlertDialog = alertDialog;
        this.mCleanEverywherePreferencesIcon = cleanEverywherePreferencesIcon;
        this.mCleanEverywherePreferences = cleanEverywherePreferences;
        this.mCleanEverywherePreferencesAccessibilityLabel = cleanEverywherePreferencesAccessibilityLabel;
        // Like teamingAssets, cleanModeNames is kept as the caller's own list rather than a copy.
        this.mCleanModeNames = cleanModeNames;
        this.mSelectedCleanModeIndex = selectedCleanModeIndex;
        this.mSelectedTimeBoxIndex = selectedTimeBoxIndex;
        this.mTimeboxInfo = timeboxInfo;
        this.mAccessibilityTotalEstimationsLabel = accessibilityTotalEstimationsLabel;
        this.mAssetName = assetName;
        this.mCanRemoveAsset = canRemoveAsset;
        this.mCanStart = canStart;
        this.mEstimatedMinutesToClean = estimatedMinutesToClean;
        this.mIsTeamingDisplayed = isTeamingDisplayed;
        this.mIsTeamingEnabled = isTeamingEnabled;
        this.mIsTeamingSingleChoice = isTeamingSingleChoice;
        this.mRefreshCleaningPreferencesModal = refreshCleaningPreferencesModal;
        this.mTeamingButtonTitle = teamingButtonTitle;
    }

    public boolean isCleanEverywherePreferencesVisible() {
        return mIsCleanEverywherePreferencesVisible;
    }

    public String getCleanEverywherePreferencesAccessibilityHint() {
        return mCleanEverywherePreferencesAccessibilityHint;
    }

    public boolean isScheduleButtonEnabled() {
        return mIsScheduleButtonEnabled;
    }

    public String getTimeBoxAccessibilityLabel() {
        return mTimeBoxAccessibilityLabel;
    }

    public String getTimeBoxAccessibilityHint() {
        return mTimeBoxAccessibilityHint;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getCleanModeMessage() {
        return mCleanModeMessage;
    }

    public boolean isDataLoading() {
        return mIsDataLoading;
    }

    public ArrayList<TeamingAssetInfo> getTeamingAssets() {
        return mTeamingAssets;
    }

    public boolean isScheduleButtonHidden() {
        return mIsScheduleButtonHidden;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public String getCleanEverywherePreferencesIcon() {
        return mCleanEverywherePreferencesIcon;
    }

    public GenericFormSection getCleanEverywherePreferences() {
        return mCleanEverywherePreferences;
    }

    public String getCleanEverywherePreferencesAccessibilityLabel() {
        return mCleanEverywherePreferencesAccessibilityLabel;
    }

    /**
     * Returns the stored list itself; a caller that sorts or edits it changes it for every other
     * reader of this state.
     */
    public ArrayList<String> getCleanModeNames() {
        return mCleanModeNames;
    }

    public int getSelectedCleanModeIndex() {
        return mSelectedCleanModeIndex;
    }

    public int getSelectedTimeBoxIndex() {
        return mSelectedTimeBoxIndex;
    }

    public TimeBoxInfo getTimeboxInfo() {
        return mTimeboxInfo;
    }

    public String getAccessibilityTotalEstimationsLabel() {
        return mAccessibilityTotalEstimationsLabel;
    }

    public String getAssetName() {
        return mAssetName;
    }

    /**
     * Boolean accessors here use both is and get prefixes with no pattern the code enforces, so
     * callers must use the exact name, as with getCanStart and getRefreshCleaningPreferencesModal.
     */
    public boolean getCanRemoveAsset() {
        return mCanRemoveAsset;
    }

    public boolean getCanStart() {
        return mCanStart;
    }

    public String getEstimatedMinutesToClean() {
        return mEstimatedMinutesToClean;
    }

    public boolean isTeamingDisplayed() {
        return mIsTeamingDisplayed;
    }

    public boolean isTeamingEnabled() {
        return mIsTeamingEnabled;
    }

    public boolean isTeamingSingleChoice() {
        return mIsTeamingSingleChoice;
    }

    public boolean getRefreshCleaningPreferencesModal() {
        return mRefreshCleaningPreferencesModal;
    }

    public String getTeamingButtonTitle() {
        return mTeamingButtonTitle;
    }

    @Override
    public String toString() {
        // Builds one line by concatenation in field order, keyed by each field's name. Nulls print
        // as null, lists print through ArrayList.toString as [a, b], and nested objects print
        // through their own toString. With two teaming assets, the part reads mTeamingAssets=[x,
        // y], where x and y are those objects' strings. Adding a field means extending this chain
        // by hand.
        return "SingleMissionViewState{"
                + "mIsCleanEverywherePreferencesVisible=" + mIsCleanEverywherePreferencesVisible
                + ",mCleanEverywherePreferencesAccessibilityHint=" + mCleanEverywherePreferencesAccessibilityHint
                + ",mIsScheduleButtonEnabled=" + mIsScheduleButtonEnabled
                + ",mTimeBoxAccessibilityLabel=" + mTimeBoxAccessibilityLabel
                + ",mTimeBoxAccessibilityHint=" + mTimeBoxAccessibilityHint
                + ",mConfiguration=" + mConfiguration
                + ",mCleanModeMessage=" + mCleanModeMessage
                + ",mIsDataLoading=" + mIsDataLoading
                + ",mTeamingAssets=" + mTeamingAssets
                + ",mIsScheduleButtonHidden=" + mIsScheduleButtonHidden
                + ",mAlertDialog=" + mAlertDialog
                + ",mCleanEverywherePreferencesIcon=" + mCleanEverywherePreferencesIcon
                + ",mCleanEverywherePreferences=" + mCleanEverywherePreferences
                + ",mCleanEverywherePreferencesAccessibilityLabel=" + mCleanEverywherePreferencesAccessibilityLabel
                + ",mCleanModeNames=" + mCleanModeNames
                + ",mSelectedCleanModeIndex=" + mSelectedCleanModeIndex
                + ",mSelectedTimeBoxIndex=" + mSelectedTimeBoxIndex
                + ",mTimeboxInfo=" + mTimeboxInfo
                + ",mAccessibilityTotalEstimationsLabel=" + mAccessibilityTotalEstimationsLabel
                + ",mAssetName=" + mAssetName
                + ",mCanRemoveAsset=" + mCanRemoveAsset
                + ",mCanStart=" + mCanStart
                + ",mEstimatedMinutesToClean=" + mEstimatedMinutesToClean
                + ",mIsTeamingDisplayed=" + mIsTeamingDisplayed
                + ",mIsTeamingEnabled=" + mIsTeamingEnabled
                + ",mIsTeamingSingleChoice=" + mIsTeamingSingleChoice
                + ",mRefreshCleaningPreferencesModal=" + mRefreshCleaningPreferencesModal
                + ",mTeamingButtonTitle=" + mTeamingButtonTitle
                + "}";
    }
}
