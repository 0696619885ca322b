package com.ixvetix.core;

public final class RobotSettingsNavRowViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mRowTitle;
    /*package*/ final boolean mIsBadgeHidden;
    /*package*/ final String mRowAccessibilityText;

    public RobotSettingsNavRowViewState(
            String configuration,
            String rowTitle,
            boolean isBadgeHidden,
            String rowAccessibilityText) {
        this.mConfiguration = configuration;
        this.mRowTitle = rowTitle;
        this.mIsBadgeHidden = isBadgeHidden;
        this.mRowAccessibilityText = rowAccessibilityText;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getRowTitle() {
        return mRowTitle;
    }

    public boolean getIsBadgeHidden() {
        return mIsBadgeHidden;
    }

    public String getRowAccessibilityText() {
        return mRowAccessibilityText;
    }

    @Override
    public String toString() {
        return "RobotSettingsNavRowViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mRowTitle=" + mRowTitle
                + ",mIsBadgeHidden=" + mIsBadgeHidden
                + ",mRowAccessibilityText=" + mRowAccessibilityText
                + "}";
    }
}
