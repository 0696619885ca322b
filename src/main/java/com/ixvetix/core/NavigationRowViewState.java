package com.ixvetix.core;

public final class NavigationRowViewState {
    /*package*/ final String mRowTitle;
    /*package*/ final String mRowAccessibilityText;
    /*package*/ final String mConfiguration;

    public NavigationRowViewState(
            String rowTitle,
            String rowAccessibilityText,
            String configuration) {
        this.mRowTitle = rowTitle;
        this.mRowAccessibilityText = rowAccessibilityText;
        this.mConfiguration = configuration;
    }

    public String getRowTitle() {
        return mRowTitle;
    }

    public String getRowAccessibilityText() {
        return mRowAccessibilityText;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "NavigationRowViewState{"
                + "mRowTitle=" + mRowTitle
                + ",mRowAccessibilityText=" + mRowAccessibilityText
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
