/*
 * Holds a navigation row's title, accessibility text, configuration string, badge-hidden flag and
 * leading image name. All are set once in the constructor and read through getters.
 */
package com.ixvetix.core;

public final class NavigationRowViewState {
    /*package*/ final String mRowTitle;
    /*package*/ final String mRowAccessibilityText;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsBadgeHidden;
    /*package*/ final String mLeadingImageName;

    /**
     * Five positional arguments, none checked. rowTitle and rowAccessibilityText are both Strings,
     * so swapping them compiles without error.
     */
    public NavigationRowViewState(
            String rowTitle,
            String rowAccessibilityText,
            String configuration,
            boolean isBadgeHidden,
            String leadingImageName) {
        this.mRowTitle = rowTitle;
        this.mRowAccessibilityText = rowAccessibilityText;
        this.mConfiguration = configuration;
        this.mIsBadgeHidden = isBadgeHidden;
        this.mLeadingImageName = leadingImageName;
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

    /**
     * True means the badge is hidden, so a badge should show only when this returns false.
     */
    public boolean isBadgeHidden() {
        return mIsBadgeHidden;
    }

    public String getLeadingImageName() {
        return mLeadingImageName;
    }

    @Override
    public String toString() {
        // Concatenates fields in declaration order, and a null String prints as null, for example
        // mLeadingImageName=null.
        return "NavigationRowViewState{"
                + "mRowTitle=" + mRowTitle
                + ",mRowAccessibilityText=" + mRowAccessibilityText
                + ",mConfiguration=" + mConfiguration
                + ",mIsBadgeHidden=" + mIsBadgeHidden
                + ",mLeadingImageName=" + mLeadingImageName
                + "}";
    }
}
