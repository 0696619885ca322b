/*
 * Value holder for an overview screen: a configuration string, a list of
 * SmartCleanOverviewListItem entries, and title, description and footer text. The constructor
 * stores each argument as given. equals, hashCode and toString use all five fields in one fixed
 * order.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class SmartCleanOverviewViewState {

    public static final String INITIAL_CONFIGURATION = "Initial";

    public static final String READY_CONFIGURATION = "Ready";

    public static final String LOADING_CONFIGURATION = "Loading";

    final String mConfiguration;

    /**
     * Kept and returned without copying. Equality compares items pairwise in list order through
     * SmartCleanOverviewListItem.equals, so reordering the items makes two states unequal.
     */
    final ArrayList<SmartCleanOverviewListItem> mItems;

    final String mViewTitle;

    final String mViewDescription;

    final String mViewFooter;

    /**
     * Every argument must be non-null, because equals and hashCode call methods on all five fields
     * with no null checks.
     */
    public SmartCleanOverviewViewState(String configuration, ArrayList<SmartCleanOverviewListItem> items, String viewTitle, String viewDescription, String viewFooter) {
        this.mConfiguration = configuration;
        this.mItems = items;
        this.mViewTitle = viewTitle;
        this.mViewDescription = viewDescription;
        this.mViewFooter = viewFooter;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<SmartCleanOverviewListItem> getItems() {
        return mItems;
    }

    public String getViewTitle() {
        return mViewTitle;
    }

    public String getViewDescription() {
        return mViewDescription;
    }

    public String getViewFooter() {
        return mViewFooter;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SmartCleanOverviewViewState)) {
            return false;
        }
        SmartCleanOverviewViewState other = (SmartCleanOverviewViewState) o;
        // A null or foreign argument fails instanceof and yields false before any field is read.
        // Otherwise every field must match by equals.
        return mConfiguration.equals(other.mConfiguration)
            && mItems.equals(other.mItems)
            && mViewTitle.equals(other.mViewTitle)
            && mViewDescription.equals(other.mViewDescription)
            && mViewFooter.equals(other.mViewFooter);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + mConfiguration.hashCode();
        __result = 31 * __result + mItems.hashCode();
        __result = 31 * __result + mViewTitle.hashCode();
        __result = 31 * __result + mViewDescription.hashCode();
        __result = 31 * __result + mViewFooter.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "SmartCleanOverviewViewState{"
            + "mConfiguration=" + mConfiguration
            + ",mItems=" + mItems
            + ",mViewTitle=" + mViewTitle
            + ",mViewDescription=" + mViewDescription
            + ",mViewFooter=" + mViewFooter
            + "}";
    }
}
