/*
 * Immutable snapshot of a two-mission screen: twelve final fields are set once in the constructor,
 * read back through one getter each, and dumped together by toString. It groups two
 * SingleMissionViewState values, two AlertDialogViewState slots, three flags, four strings and an
 * estimated minute count, so a reader gets one consistent state object rather than separate
 * values. Nothing is validated or copied, so each getter returns exactly the reference or value it
 * was given, including null.
 */
package com.ixvetix.core;

public final class TeamingMissionViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mRemoveTeamingAssetTitle;
    /*package*/ final boolean mCanStart;
    /*package*/ final boolean mIsScheduleButtonHidden;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final boolean mPrimaryAssetMapsSupported;
    /*package*/ final String mAccessibilityTotalEstimationsLabel;
    /*package*/ final String mTotalEstimationsLabel;
    /*package*/ final AlertDialogViewState mErrorDialog;
    /*package*/ final int mEstimatedMinutesToClean;
    /*package*/ final SingleMissionViewState mPrimaryMission;
    /*package*/ final SingleMissionViewState mSecondaryMission;

    /**
     * The constructor is the only way to set the fields, and its parameters follow the field
     * order. With four Strings, three booleans and two AlertDialogViewState arguments in sequence,
     * swapping two arguments of the same type still compiles, so callers must keep the positions
     * straight.
     */
    public TeamingMissionViewState(
            String configuration,
            String removeTeamingAssetTitle,
            boolean canStart,
            boolean isScheduleButtonHidden,
            AlertDialogViewState alertDialog,
            boolean primaryAssetMapsSupported,
            String accessibilityTotalEstimationsLabel,
            String totalEstimationsLabel,
            AlertDialogViewState errorDialog,
            int estimatedMinutesToClean,
            SingleMissionViewState primaryMission,
            SingleMissionViewState secondaryMission) {
        this.mConfiguration = configuration;
        this.mRemoveTeamingAssetTitle = removeTeamingAssetTitle;
        this.mCanStart = canStart;
        this.mIsScheduleButtonHidden = isScheduleButtonHidden;
        this.mAlertDialog = alertDialog;
        this.mPrimaryAssetMapsSupported = primaryAssetMapsSupported;
        this.mAccessibilityTotalEstimationsLabel = accessibilityTotalEstimationsLabel;
        this.mTotalEstimationsLabel = totalEstimationsLabel;
        this.mErrorDialog = errorDialog;
        this.mEstimatedMinutesToClean = estimatedMinutesToClean;
        this.mPrimaryMission = primaryMission;
        this.mSecondaryMission = secondaryMission;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getRemoveTeamingAssetTitle() {
        return mRemoveTeamingAssetTitle;
    }

    /**
     * Unlike isScheduleButtonHidden below, this boolean getter uses the get prefix, so callers
     * must use this exact name.
     */
    public boolean getCanStart() {
        return mCanStart;
    }

    public boolean isScheduleButtonHidden() {
        return mIsScheduleButtonHidden;
    }

    /**
     * This dialog slot and getErrorDialog are separate fields of the same type; each can be null
     * independently if the constructor received null.
     */
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public boolean getPrimaryAssetMapsSupported() {
        return mPrimaryAssetMapsSupported;
    }

    public String getAccessibilityTotalEstimationsLabel() {
        return mAccessibilityTotalEstimationsLabel;
    }

    public String getTotalEstimationsLabel() {
        return mTotalEstimationsLabel;
    }

    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    /**
     * The value is whole minutes as an int, returned exactly as passed in, with no rounding or
     * unit conversion here.
     */
    public int getEstimatedMinutesToClean() {
        return mEstimatedMinutesToClean;
    }

    public SingleMissionViewState getPrimaryMission() {
        return mPrimaryMission;
    }

    public SingleMissionViewState getSecondaryMission() {
        return mSecondaryMission;
    }

    @Override
    public String toString() {
        // Fields are joined in declaration order with a comma and no space. Null references print
        // as null, and nested states print through their own toString, giving for example
        // mCanStart=true,mIsScheduleButtonHidden=false.
        return "TeamingMissionViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mRemoveTeamingAssetTitle=" + mRemoveTeamingAssetTitle
                + ",mCanStart=" + mCanStart
                + ",mIsScheduleButtonHidden=" + mIsScheduleButtonHidden
                + ",mAlertDialog=" + mAlertDialog
                + ",mPrimaryAssetMapsSupported=" + mPrimaryAssetMapsSupported
                + ",mAccessibilityTotalEstimationsLabel=" + mAccessibilityTotalEstimationsLabel
                + ",mTotalEstimationsLabel=" + mTotalEstimationsLabel
                + ",mErrorDialog=" + mErrorDialog
                + ",mEstimatedMinutesToClean=" + mEstimatedMinutesToClean
                + ",mPrimaryMission=" + mPrimaryMission
                + ",mSecondaryMission=" + mSecondaryMission
                + "}";
    }
}
