/*
 * Carries an education shelf's visibility flag, a configuration string and its list of
 * EducationItem cards, as returned by the shelf model's currentState.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class EducationShelfViewState {
    /*package*/ final boolean mIsVisible;
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<EducationItem> mEducationItems;

    /**
     * Nothing ties the flag to the list, so a state can be visible with no items or hidden with
     * several. The list is held by reference, not copied.
     */
    public EducationShelfViewState(
            boolean isVisible,
            String configuration,
            ArrayList<EducationItem> educationItems) {
        this.mIsVisible = isVisible;
        this.mConfiguration = configuration;
        this.mEducationItems = educationItems;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<EducationItem> getEducationItems() {
        return mEducationItems;
    }

    @Override
    public String toString() {
        return "EducationShelfViewState{"
                + "mIsVisible=" + mIsVisible
                + ",mConfiguration=" + mConfiguration
                + ",mEducationItems=" + mEducationItems
                + "}";
    }
}
