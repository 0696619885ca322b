package com.ixvetix.core;

public final class RobotHealthNavRowViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mRowAccessibilityText;

    public RobotHealthNavRowViewState(
            String configuration,
            String rowAccessibilityText) {
        this.mConfiguration = configuration;
        this.mRowAccessibilityText = rowAccessibilityText;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getRowAccessibilityText() {
        return mRowAccessibilityText;
    }

    @Override
    public String toString() {
        return "RobotHealthNavRowViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mRowAccessibilityText=" + mRowAccessibilityText
                + "}";
    }
}
