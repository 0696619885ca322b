package com.ixvetix.core;

public final class TeamingMissionViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mRemoveTeamingAssetTitle;
    /*package*/ final boolean mCanStart;
    /*package*/ final boolean mIsScheduleButtonHidden;
    /*package*/ final AlertDialogViewState mAlertDialog;

    public TeamingMissionViewState(
            String configuration,
            String removeTeamingAssetTitle,
            boolean canStart,
            boolean isScheduleButtonHidden,
            AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        this.mRemoveTeamingAssetTitle = removeTeamingAssetTitle;
        this.mCanStart = canStart;
        this.mIsScheduleButtonHidden = isScheduleButtonHidden;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getRemoveTeamingAssetTitle() {
        return mRemoveTeamingAssetTitle;
    }

    public boolean getCanStart() {
        return mCanStart;
    }

    public boolean getIsScheduleButtonHidden() {
        return mIsScheduleButtonHidden;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        return "TeamingMissionViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mRemoveTeamingAssetTitle=" + mRemoveTeamingAssetTitle
                + ",mCanStart=" + mCanStart
                + ",mIsScheduleButtonHidden=" + mIsScheduleButtonHidden
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
