/*
 * Carries the display state of one bottom sheet: a configuration string, two button text ids held
 * as plain strings, and a title and description held as LocalizedStringDescriptor values, all
 * fixed at construction.
 */
package com.ixvetix.core;

public final class StillLearningBottomSheetViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mPrimaryButtonTextId;
    /*package*/ final String mSecondaryButtonTextId;
    /*package*/ final LocalizedStringDescriptor mDescriptionTextId;
    /*package*/ final LocalizedStringDescriptor mTitleTextId;

    /**
     * Parameter order is configuration, primary, secondary, description, title; the three leading
     * strings share a type, so a swapped argument is not caught at compile time.
     */
    public StillLearningBottomSheetViewState(
            String configuration,
            String primaryButtonTextId,
            String secondaryButtonTextId,
            LocalizedStringDescriptor descriptionTextId,
            LocalizedStringDescriptor titleTextId) {
        this.mConfiguration = configuration;
        this.mPrimaryButtonTextId = primaryButtonTextId;
        this.mSecondaryButtonTextId = secondaryButtonTextId;
        this.mDescriptionTextId = descriptionTextId;
        this.mTitleTextId = titleTextId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getPrimaryButtonTextId() {
        return mPrimaryButtonTextId;
    }

    public String getSecondaryButtonTextId() {
        return mSecondaryButtonTextId;
    }

    public LocalizedStringDescriptor getDescriptionTextId() {
        return mDescriptionTextId;
    }

    public LocalizedStringDescriptor getTitleTextId() {
        return mTitleTextId;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, so the description appears before the title, and a
        // null id prints as null.
        return "StillLearningBottomSheetViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mPrimaryButtonTextId=" + mPrimaryButtonTextId
                + ",mSecondaryButtonTextId=" + mSecondaryButtonTextId
                + ",mDescriptionTextId=" + mDescriptionTextId
                + ",mTitleTextId=" + mTitleTextId
                + "}";
    }
}
