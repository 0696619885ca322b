package com.ixvetix.core;

public final class HelpNavRowViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mRowTitle;
    /*package*/ final boolean mIsBadgeHidden;
    /*package*/ final String mRowAccessibilityText;

    public HelpNavRowViewState(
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
        return "HelpNavRowViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mRowTitle=" + mRowTitle
                + ",mIsBadgeHidden=" + mIsBadgeHidden
                + ",mRowAccessibilityText=" + mRowAccessibilityText
                + "}";
    }
}
