package com.ixvetix.core;

public final class TeamingMissionViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mRemoveTeamingAssetTitle;
    /*package*/ final boolean mCanStart;
    /*package*/ final AlertDialogViewState mAlertDialog;

    public TeamingMissionViewState(
            String configuration,
            String removeTeamingAssetTitle,
            boolean canStart,
            AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        this.mRemoveTeamingAssetTitle = removeTeamingAssetTitle;
        this.mCanStart = canStart;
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

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        return "TeamingMissionViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mRemoveTeamingAssetTitle=" + mRemoveTeamingAssetTitle
                + ",mCanStart=" + mCanStart
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
