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
            AlertDialogViewState alertDialog) {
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
    }

    public boolean getIsCleanEverywherePreferencesVisible() {
        return mIsCleanEverywherePreferencesVisible;
    }

    public String getCleanEverywherePreferencesAccessibilityHint() {
        return mCleanEverywherePreferencesAccessibilityHint;
    }

    public boolean getIsScheduleButtonEnabled() {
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

    public boolean getIsDataLoading() {
        return mIsDataLoading;
    }

    public ArrayList<TeamingAssetInfo> getTeamingAssets() {
        return mTeamingAssets;
    }

    public boolean getIsScheduleButtonHidden() {
        return mIsScheduleButtonHidden;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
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
                + "}";
    }
}
