/*
 * Unchanging snapshot of the start-mission screen, returned by StartMissionViewModel.currentState.
 * It holds text for the estimated cleaning minutes and its accessibility label, the robot name,
 * toolbar visibility, a configuration string, an alert dialog, teaming controls, and descriptors
 * for the save-as-favorite and start-now buttons. The constructor sets all nine fields once, and
 * getters read them.
 */
package com.ixvetix.core;

public final class StartMissionViewState {
    /*package*/ final String mEstimatedMinutesToClean;
    /*package*/ final String mAccessibilityTotalEstimationsLabel;
    /*package*/ final String mRobotName;
    /*package*/ final boolean mIsToolbarVisible;
    /*package*/ final String mConfiguration;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final TeamingControls mTeamingControls;
    /*package*/ final StartMissionButtonDescriptor mSaveAsFavoriteButton;
    /*package*/ final StartMissionButtonDescriptor mStartNowButton;

    /**
     * Parameters are positional, and the two StartMissionButtonDescriptor arguments share a type,
     * so swapping saveAsFavoriteButton and startNowButton compiles without error.
     */
    public StartMissionViewState(
            String estimatedMinutesToClean,
            String accessibilityTotalEstimationsLabel,
            String robotName,
            boolean isToolbarVisible,
            String configuration,
            AlertDialogViewState alertDialog,
            TeamingControls teamingControls,
            StartMissionButtonDescriptor saveAsFavoriteButton,
            StartMissionButtonDescriptor startNowButton) {
        // The estimate is kept as a String, so any formatting of the minutes must be done before
        // this object is built.
        this.mEstimatedMinutesToClean = estimatedMinutesToClean;
        this.mAccessibilityTotalEstimationsLabel = accessibilityTotalEstimationsLabel;
        this.mRobotName = robotName;
        this.mIsToolbarVisible = isToolbarVisible;
        this.mConfiguration = configuration;
        // No argument is checked; a null dialog, teaming controls or button descriptor is stored
        // as is and later returned by its getter.
        this.mAlertDialog = alertDialog;
        this.mTeamingControls = teamingControls;
        this.mSaveAsFavoriteButton = saveAsFavoriteButton;
        this.mStartNowButton = startNowButton;
    }

    public String getEstimatedMinutesToClean() {
        return mEstimatedMinutesToClean;
    }

    public String getAccessibilityTotalEstimationsLabel() {
        return mAccessibilityTotalEstimationsLabel;
    }

    public String getRobotName() {
        return mRobotName;
    }

    public boolean isToolbarVisible() {
        return mIsToolbarVisible;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public TeamingControls getTeamingControls() {
        return mTeamingControls;
    }

    public StartMissionButtonDescriptor getSaveAsFavoriteButton() {
        return mSaveAsFavoriteButton;
    }

    public StartMissionButtonDescriptor getStartNowButton() {
        return mStartNowButton;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so a button shows its mIsDisabled and
        // mTitle inline, and a null field prints as "null".
        return "StartMissionViewState{"
                + "mEstimatedMinutesToClean=" + mEstimatedMinutesToClean
                + ",mAccessibilityTotalEstimationsLabel=" + mAccessibilityTotalEstimationsLabel
                + ",mRobotName=" + mRobotName
                + ",mIsToolbarVisible=" + mIsToolbarVisible
                + ",mConfiguration=" + mConfiguration
                + ",mAlertDialog=" + mAlertDialog
                + ",mTeamingControls=" + mTeamingControls
                + ",mSaveAsFavoriteButton=" + mSaveAsFavoriteButton
                + ",mStartNowButton=" + mStartNowButton
                + "}";
    }
}
