package com.ixvetix.core;

public final class AccountPrivacySideMenuNavRowViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mRowTitle;
    /*package*/ final String mRowAccessibilityText;

    public AccountPrivacySideMenuNavRowViewState(
            String configuration,
            String rowTitle,
            String rowAccessibilityText) {
        this.mConfiguration = configuration;
        this.mRowTitle = rowTitle;
        this.mRowAccessibilityText = rowAccessibilityText;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getRowTitle() {
        return mRowTitle;
    }

    public String getRowAccessibilityText() {
        return mRowAccessibilityText;
    }

    @Override
    public String toString() {
        return "AccountPrivacySideMenuNavRowViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mRowTitle=" + mRowTitle
                + ",mRowAccessibilityText=" + mRowAccessibilityText
                + "}";
    }
}
