package com.ixvetix.core;

/**
 * Immutable state for the Mission Start Selector screen. Instances compare by value through equals
 * and hashCode.
 */
public final class HomeMonitoringMissionStartSelectorViewState {

    /** Possible configurations that might be present on the Mission Start Selector screen. */
    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String READY_CONFIGURATION = "Ready";

    public static final String ALERT_DIALOG_CONFIGURATION = "AlertDialog";

    /** One of the possible configurations, detailed above, determining how the UI should be presented. */
    final String mConfiguration;

    /** Whether the loading indicator should be displayed. */
    final boolean mShowLoading;

    /** Title to display at the top of the screen. */
    final String mHeaderTitle;

    /** Text for the button to start a mission from the dock. */
    final String mStartFromDockButtonText;

    /** Text for the button to start a mission from a viewpoint. */
    final String mStartFromViewpointButtonText;

    /** Whether the button to start a mission from the dock should be enabled. */
    final boolean mIsStartFromDockButtonEnabled;

    /** Object representing an alert dialog that may be displayed on the screen. */
    final AlertDialogViewState mAlertDialog;

    /**
     * Arguments are stored as given. Every String argument must be non-null, because equals and
     * hashCode dereference those fields. Only alertDialog may be null. showLoading is stored
     * independently of configuration, and nothing here keeps it in step with
     * LOADING_CONFIGURATION.
     */
    public HomeMonitoringMissionStartSelectorViewState(
            String configuration,
            boolean showLoading,
            String headerTitle,
            String startFromDockButtonText,
            String startFromViewpointButtonText,
            boolean isStartFromDockButtonEnabled,
            AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        this.mShowLoading = showLoading;
        this.mHeaderTitle = headerTitle;
        this.mStartFromDockButtonText = startFromDockButtonText;
        this.mStartFromViewpointButtonText = startFromViewpointButtonText;
        this.mIsStartFromDockButtonEnabled = isStartFromDockButtonEnabled;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean getShowLoading() {
        return mShowLoading;
    }

    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    public String getStartFromDockButtonText() {
        return mStartFromDockButtonText;
    }

    public String getStartFromViewpointButtonText() {
        return mStartFromViewpointButtonText;
    }

    public boolean getIsStartFromDockButtonEnabled() {
        return mIsStartFromDockButtonEnabled;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing with null returns false, because null fails the instanceof test.
        if (!(obj instanceof HomeMonitoringMissionStartSelectorViewState)) {
            return false;
        }
        HomeMonitoringMissionStartSelectorViewState other = (HomeMonitoringMissionStartSelectorViewState) obj;
        if (!mConfiguration.equals(other.mConfiguration)) {
            return false;
        }
        if (mShowLoading != other.mShowLoading) {
            return false;
        }
        if (!mHeaderTitle.equals(other.mHeaderTitle)) {
            return false;
        }
        if (!mStartFromDockButtonText.equals(other.mStartFromDockButtonText)) {
            return false;
        }
        if (!mStartFromViewpointButtonText.equals(other.mStartFromViewpointButtonText)) {
            return false;
        }
        if (mIsStartFromDockButtonEnabled != other.mIsStartFromDockButtonEnabled) {
            return false;
        }
        // Two null dialogs are equal. When only this state's dialog is null, the states differ.
        if (!(
            (null == mAlertDialog && null == other.mAlertDialog) ||
                (null != mAlertDialog && mAlertDialog.equals(other.mAlertDialog)))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash follows the same 17/31 scheme and field order as equals. With configuration
        // hash c and mShowLoading true, the value after two fields is (527 + c) * 31 + 1.
        int hash = 17;
        hash = 31 * hash + mConfiguration.hashCode();
        hash = 31 * hash + (mShowLoading ? 1 : 0);
        hash = 31 * hash + mHeaderTitle.hashCode();
        hash = 31 * hash + mStartFromDockButtonText.hashCode();
        hash = 31 * hash + mStartFromViewpointButtonText.hashCode();
        hash = 31 * hash + (mIsStartFromDockButtonEnabled ? 1 : 0);
        // A null dialog adds 0, which keeps the hash consistent with equals.
        hash = 31 * hash + (null == mAlertDialog ? 0 : mAlertDialog.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        // Concatenation prints a null dialog or string as "null" instead of throwing.
        return "HomeMonitoringMissionStartSelectorViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mShowLoading=" + mShowLoading
                + ",mHeaderTitle=" + mHeaderTitle
                + ",mStartFromDockButtonText=" + mStartFromDockButtonText
                + ",mStartFromViewpointButtonText=" + mStartFromViewpointButtonText
                + ",mIsStartFromDockButtonEnabled=" + mIsStartFromDockButtonEnabled
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
