/*
 * Holds one snapshot of everything the Live View screen presents: a configuration name, header and
 * message texts, an optional alert dialog, eleven visibility or enabled flags, a waypoint
 * refinement type and an optional stream configuration. Every field is final and set only by the
 * constructor; the getters read them back unchanged. equals and hashCode compare all nineteen
 * fields by value, so two snapshots built from equal inputs are equal and hash alike, and toString
 * prints every field for logging.
 */
package com.ixvetix.core;

/**
 * Declared final, so the instanceof test in equals can't be fooled by a subclass and equality
 * stays symmetric.
 */
public final class HomeMonitoringLiveViewViewState {

    /** Possible configurations that might be present on the Live View screen. */
    public static final String READY_CONFIGURATION = "Ready";

    /**
     * These names are plain strings, not an enum, and the constructor does not check that
     * mConfiguration is one of them; equals compares contents, so an equal string built elsewhere
     * matches the constant.
     */
    public static final String STREAMING_CONFIGURATION = "Streaming";

    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String SHOWING_STREAMING_STATUS_MESSAGE_CONFIGURATION = "StreamingStatusMessage";

    public static final String EN_ROUTE_CONFIGURATION = "EnRoute";

    public static final String EN_ROUTE_AND_WATCHING_CONFIGURATION = "EnRouteAndWatching";

    public static final String ALERT_DIALOG_CONFIGURATION = "AlertDialog";

    public static final String VIEWPOINT_SAVING_CONFIGURATION = "ViewpointSaving";

    public static final String SNAPSHOT_SAVING_CONFIGURATION = "SnapshotSaving";

    /** One of the possible configurations, detailed above, determining how the UI should be presented. */
    final String mConfiguration;

    /** Identifier for string that should be displayed in the header. */
    final String mHeaderTitleId;

    /** Object representing an alert dialog that may be displayed on the screen. */
    final AlertDialogViewState mAlertDialog;

    /** String that should be displayed as an overlay over the live camera feed. */
    final String mStatusMessage;

    /** String that should be displayed to the user describing in more detail the status message. */
    final String mBodyText;

    /** Description of the streaming video that should be presented to accessibility readers. */
    final String mVideoOverlayDescriptionText;

    /** Whether to display the button in the snapshot bar. */
    final boolean mIsSnapshotBarButtonVisible;

    /** Whether the button in the snapshot bar should be enabled. */
    final boolean mIsSnapshotBarButtonEnable;

    /** Whether to display the drive control buttons. */
    final boolean mIsDriveControlButtonsVisible;

    /** Whether the drive control buttons should be enabled. */
    final boolean mIsDriveControlButtonsEnable;

    /** Whether to display the button to save the current viewpoint. */
    final boolean mIsSaveViewpointButtonVisible;

    /** Whether to display the button to cancel live view. */
    final boolean mIsCancelButtonVisible;

    /** Whether the mission control panel should be shown. */
    final boolean mIsMissionControlPanelVisible;

    /** Whether the "Go To Viewpoint" button in the mission control panel should be enabled. */
    final boolean mIsGoToViewpointButtonEnable;

    /** Whether the "Manage Viewpoint" button in the mission control panel should be enabled. */
    final boolean mIsManageViewpointButtonEnable;

    /** Whether the "Stop" button in the mission control panel should be enabled. */
    final boolean mIsStopButtonEnable;

    /** Whether the "Send Home" button in the mission control panel should be enabled. */
    final boolean mIsSendHomeButtonEnable;

    /** A string representing the type of waypoint for which to show the refinement page. */
    final String mWaypointRefinementActionType;

    /** Configuration object for the video stream. */
    final HomeMonitoringStreamConfiguration mStreamConfiguration;

    /**
     * Takes one argument per field, in field order, and stores each as given with no validation or
     * copying. Eleven booleans sit in a row, so swapping two of them still compiles; check the
     * order against the field list when adding a flag.
     */
    public HomeMonitoringLiveViewViewState(
            String configuration,
            String headerTitleId,
            AlertDialogViewState alertDialog,
            String statusMessage,
            String bodyText,
            String videoOverlayDescriptionText,
            boolean isSnapshotBarButtonVisible,
            boolean isSnapshotBarButtonEnable,
            boolean isDriveControlButtonsVisible,
            boolean isDriveControlButtonsEnable,
            boolean isSaveViewpointButtonVisible,
            boolean isCancelButtonVisible,
            boolean isMissionControlPanelVisible,
            boolean isGoToViewpointButtonEnable,
            boolean isManageViewpointButtonEnable,
            boolean isStopButtonEnable,
            boolean isSendHomeButtonEnable,
            String waypointRefinementActionType,
            HomeMonitoringStreamConfiguration streamConfiguration) {
        // mConfiguration, mHeaderTitleId, mStatusMessage, mBodyText, mVideoOverlayDescriptionText
        // and mWaypointRefinementActionType must be non-null, because equals and hashCode call
        // methods on them directly.
        this.mConfiguration = configuration;
        this.mHeaderTitleId = headerTitleId;
        this.mAlertDialog = alertDialog;
        this.mStatusMessage = statusMessage;
        this.mBodyText = bodyText;
        this.mVideoOverlayDescriptionText = videoOverlayDescriptionText;
        this.mIsSnapshotBarButtonVisible = isSnapshotBarButtonVisible;
        this.mIsSnapshotBarButtonEnable = isSnapshotBarButtonEnable;
        this.mIsDriveControlButtonsVisible = isDriveControlButtonsVisible;
        this.mIsDriveControlButtonsEnable = isDriveControlButtonsEnable;
        this.mIsSaveViewpointButtonVisible = isSaveViewpointButtonVisible;
        this.mIsCancelButtonVisible = isCancelButtonVisible;
        this.mIsMissionControlPanelVisible = isMissionControlPanelVisible;
        this.mIsGoToViewpointButtonEnable = isGoToViewpointButtonEnable;
        this.mIsManageViewpointButtonEnable = isManageViewpointButtonEnable;
        this.mIsStopButtonEnable = isStopButtonEnable;
        this.mIsSendHomeButtonEnable = isSendHomeButtonEnable;
        this.mWaypointRefinementActionType = waypointRefinementActionType;
        // Only mAlertDialog and mStreamConfiguration may be null; equals and hashCode treat a null
        // in either as a legal value.
        this.mStreamConfiguration = streamConfiguration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    /**
     * May return null when no dialog is part of this state; callers must check before use.
     */
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public String getStatusMessage() {
        return mStatusMessage;
    }

    public String getBodyText() {
        return mBodyText;
    }

    public String getVideoOverlayDescriptionText() {
        return mVideoOverlayDescriptionText;
    }

    public boolean getIsSnapshotBarButtonVisible() {
        return mIsSnapshotBarButtonVisible;
    }

    public boolean getIsSnapshotBarButtonEnable() {
        return mIsSnapshotBarButtonEnable;
    }

    public boolean getIsDriveControlButtonsVisible() {
        return mIsDriveControlButtonsVisible;
    }

    public boolean getIsDriveControlButtonsEnable() {
        return mIsDriveControlButtonsEnable;
    }

    public boolean getIsSaveViewpointButtonVisible() {
        return mIsSaveViewpointButtonVisible;
    }

    public boolean getIsCancelButtonVisible() {
        return mIsCancelButtonVisible;
    }

    public boolean getIsMissionControlPanelVisible() {
        return mIsMissionControlPanelVisible;
    }

    public boolean getIsGoToViewpointButtonEnable() {
        return mIsGoToViewpointButtonEnable;
    }

    public boolean getIsManageViewpointButtonEnable() {
        return mIsManageViewpointButtonEnable;
    }

    public boolean getIsStopButtonEnable() {
        return mIsStopButtonEnable;
    }

    public boolean getIsSendHomeButtonEnable() {
        return mIsSendHomeButtonEnable;
    }

    public String getWaypointRefinementActionType() {
        return mWaypointRefinementActionType;
    }

    /**
     * May return null, like getAlertDialog; equals treats two null stream configurations as equal.
     */
    public HomeMonitoringStreamConfiguration getStreamConfiguration() {
        return mStreamConfiguration;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HomeMonitoringLiveViewViewState)) {
            return false;
        }
        HomeMonitoringLiveViewViewState other = (HomeMonitoringLiveViewViewState) obj;
        // Dereferences this object's string without a null check, so a null mConfiguration throws
        // NullPointerException here. A null in the other object's field only makes equals return
        // false.
        if (!mConfiguration.equals(other.mConfiguration)) {
            return false;
        }
        if (!mHeaderTitleId.equals(other.mHeaderTitleId)) {
            return false;
        }
        // Equal if both are null, or if this one is non-null and its equals accepts the other's
        // dialog. A null here with a non-null dialog in the other fails both branches and gives
        // false.
        if (!(
            (null == mAlertDialog && null == other.mAlertDialog) ||
                (null != mAlertDialog && mAlertDialog.equals(other.mAlertDialog)))) {
            return false;
        }
        if (!mStatusMessage.equals(other.mStatusMessage)) {
            return false;
        }
        if (!mBodyText.equals(other.mBodyText)) {
            return false;
        }
        if (!mVideoOverlayDescriptionText.equals(other.mVideoOverlayDescriptionText)) {
            return false;
        }
        // The boolean flags are compared with != because they are primitives.
        if (mIsSnapshotBarButtonVisible != other.mIsSnapshotBarButtonVisible) {
            return false;
        }
        if (mIsSnapshotBarButtonEnable != other.mIsSnapshotBarButtonEnable) {
            return false;
        }
        if (mIsDriveControlButtonsVisible != other.mIsDriveControlButtonsVisible) {
            return false;
        }
        if (mIsDriveControlButtonsEnable != other.mIsDriveControlButtonsEnable) {
            return false;
        }
        if (mIsSaveViewpointButtonVisible != other.mIsSaveViewpointButtonVisible) {
            return false;
        }
        if (mIsCancelButtonVisible != other.mIsCancelButtonVisible) {
            return false;
        }
        if (mIsMissionControlPanelVisible != other.mIsMissionControlPanelVisible) {
            return false;
        }
        if (mIsGoToViewpointButtonEnable != other.mIsGoToViewpointButtonEnable) {
            return false;
        }
        if (mIsManageViewpointButtonEnable != other.mIsManageViewpointButtonEnable) {
            return false;
        }
        if (mIsStopButtonEnable != other.mIsStopButtonEnable) {
            return false;
        }
        if (mIsSendHomeButtonEnable != other.mIsSendHomeButtonEnable) {
            return false;
        }
        if (!mWaypointRefinementActionType.equals(other.mWaypointRefinementActionType)) {
            return false;
        }
        // Same null rule as for mAlertDialog: two nulls are equal, and a non-null value decides
        // through its own equals.
        if (!(
            (null == mStreamConfiguration && null == other.mStreamConfiguration) ||
                (null != mStreamConfiguration && mStreamConfiguration.equals(other.mStreamConfiguration)))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + mConfiguration.hashCode();
        hash = 31 * hash + mHeaderTitleId.hashCode();
        // A null dialog contributes 0, matching equals, which treats two null dialogs as equal.
        hash = 31 * hash + (null == mAlertDialog ? 0 : mAlertDialog.hashCode());
        hash = 31 * hash + mStatusMessage.hashCode();
        hash = 31 * hash + mBodyText.hashCode();
        hash = 31 * hash + mVideoOverlayDescriptionText.hashCode();
        // Each flag adds 1 when true and 0 when false, so flipping one flag changes the result.
        hash = 31 * hash + (mIsSnapshotBarButtonVisible ? 1 : 0);
        hash = 31 * hash + (mIsSnapshotBarButtonEnable ? 1 : 0);
        hash = 31 * hash + (mIsDriveControlButtonsVisible ? 1 : 0);
        hash = 31 * hash + (mIsDriveControlButtonsEnable ? 1 : 0);
        hash = 31 * hash + (mIsSaveViewpointButtonVisible ? 1 : 0);
        hash = 31 * hash + (mIsCancelButtonVisible ? 1 : 0);
        hash = 31 * hash + (mIsMissionControlPanelVisible ? 1 : 0);
        hash = 31 * hash + (mIsGoToViewpointButtonEnable ? 1 : 0);
        hash = 31 * hash + (mIsManageViewpointButtonEnable ? 1 : 0);
        hash = 31 * hash + (mIsStopButtonEnable ? 1 : 0);
        hash = 31 * hash + (mIsSendHomeButtonEnable ? 1 : 0);
        hash = 31 * hash + mWaypointRefinementActionType.hashCode();
        hash = 31 * hash + (null == mStreamConfiguration ? 0 : mStreamConfiguration.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        return "HomeMonitoringLiveViewViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mHeaderTitleId=" + mHeaderTitleId
                + ",mAlertDialog=" + mAlertDialog
                + ",mStatusMessage=" + mStatusMessage
                + ",mBodyText=" + mBodyText
                + ",mVideoOverlayDescriptionText=" + mVideoOverlayDescriptionText
                + ",mIsSnapshotBarButtonVisible=" + mIsSnapshotBarButtonVisible
                + ",mIsSnapshotBarButtonEnable=" + mIsSnapshotBarButtonEnable
                + ",mIsDriveControlButtonsVisible=" + mIsDriveControlButtonsVisible
                + ",mIsDriveControlButtonsEnable=" + mIsDriveControlButtonsEnable
                + ",mIsSaveViewpointButtonVisible=" + mIsSaveViewpointButtonVisible
                + ",mIsCancelButtonVisible=" + mIsCancelButtonVisible
                + ",mIsMissionControlPanelVisible=" + mIsMissionControlPanelVisible
                + ",mIsGoToViewpointButtonEnable=" + mIsGoToViewpointButtonEnable
                + ",mIsManageViewpointButtonEnable=" + mIsManageViewpointButtonEnable
                + ",mIsStopButtonEnable=" + mIsStopButtonEnable
                + ",mIsSendHomeButtonEnable=" + mIsSendHomeButtonEnable
                + ",mWaypointRefinementActionType=" + mWaypointRefinementActionType
                + ",mStreamConfiguration=" + mStreamConfiguration
                + "}";
    }
}
