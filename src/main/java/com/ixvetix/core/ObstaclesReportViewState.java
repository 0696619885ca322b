/*
 * Immutable snapshot of the obstacles report screen. It holds a configuration string, optional
 * status and action-title descriptors, loading and primary-action flags, the list of obstacle
 * entries, and a focused index with a focus-request flag. Values are set once in the constructor,
 * read through getters, and compared field by field in equals and hashCode. Four named constants
 * are declared for the configuration string. Unlike the final fields, the list is held by
 * reference, so its contents can still change after construction.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class ObstaclesReportViewState {

    /**
     * These are plain strings matched by value; compare getConfiguration() against them with
     * equals.
     */
    public static final String HIDE_ALL_CONFIGURATION = "HideAll";

    public static final String OBSTACLES_STATUS_CONFIGURATION = "ObstaclesStatus";

    public static final String OBSTACLES_LIST_CONFIGURATION = "ObstaclesList";

    public static final String OBSTACLES_REVIEWED_CONFIGURATION = "ObstaclesReviewed";

    final String mConfiguration;

    final LocalizedStringDescriptor mStatusDescriptor;

    final LocalizedStringDescriptor mStatusDetailsDescriptor;

    final boolean mShowLoading;

    /**
     * The same ArrayList object is stored and returned, with no copy in either direction. Adding
     * to or removing from the list returned by getObstaclesList changes this state and its equals
     * and hashCode results.
     */
    final ArrayList<ObstacleReportEntry> mObstaclesList;

    /**
     * No check ties this index to the list size; it is stored as given, so readers must
     * bound-check it before indexing mObstaclesList.
     */
    final int mFocusedObstacleIndex;

    final boolean mRequestFocus;

    final boolean mShowPrimaryAction;

    final boolean mEnabledPrimaryAction;

    final LocalizedStringDescriptor mPrimaryActionTitle;

    /**
     * Stores arguments without copying or validation. configuration and obstaclesList must be
     * non-null because equals and hashCode dereference them; both descriptors and
     * primaryActionTitle may be null.
     */
    public ObstaclesReportViewState(
            String configuration,
            LocalizedStringDescriptor statusDescriptor,
            LocalizedStringDescriptor statusDetailsDescriptor,
            boolean showLoading,
            ArrayList<ObstacleReportEntry> obstaclesList,
            int focusedObstacleIndex,
            boolean requestFocus,
            boolean showPrimaryAction,
            boolean enabledPrimaryAction,
            LocalizedStringDescriptor primaryActionTitle) {
        mConfiguration = configuration;
        mStatusDescriptor = statusDescriptor;
        mStatusDetailsDescriptor = statusDetailsDescriptor;
        mShowLoading = showLoading;
        mObstaclesList = obstaclesList;
        mFocusedObstacleIndex = focusedObstacleIndex;
        mRequestFocus = requestFocus;
        mShowPrimaryAction = showPrimaryAction;
        mEnabledPrimaryAction = enabledPrimaryAction;
        mPrimaryActionTitle = primaryActionTitle;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public LocalizedStringDescriptor getStatusDescriptor() {
        return mStatusDescriptor;
    }

    public LocalizedStringDescriptor getStatusDetailsDescriptor() {
        return mStatusDetailsDescriptor;
    }

    public boolean getShowLoading() {
        return mShowLoading;
    }

    public ArrayList<ObstacleReportEntry> getObstaclesList() {
        return mObstaclesList;
    }

    public int getFocusedObstacleIndex() {
        return mFocusedObstacleIndex;
    }

    public boolean getRequestFocus() {
        return mRequestFocus;
    }

    public boolean getShowPrimaryAction() {
        return mShowPrimaryAction;
    }

    public boolean getEnabledPrimaryAction() {
        return mEnabledPrimaryAction;
    }

    public LocalizedStringDescriptor getPrimaryActionTitle() {
        return mPrimaryActionTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObstaclesReportViewState)) {
            return false;
        }
        ObstaclesReportViewState other = (ObstaclesReportViewState) o;
        // List equality is element by element in order, so the same entries in another order make
        // two states unequal; a null descriptor matches only another null.
        return mConfiguration.equals(other.mConfiguration)
            && (mStatusDescriptor == null && other.mStatusDescriptor == null || mStatusDescriptor != null && mStatusDescriptor.equals(other.mStatusDescriptor))
            && (mStatusDetailsDescriptor == null && other.mStatusDetailsDescriptor == null || mStatusDetailsDescriptor != null && mStatusDetailsDescriptor.equals(other.mStatusDetailsDescriptor))
            && mShowLoading == other.mShowLoading
            && mObstaclesList.equals(other.mObstaclesList)
            && mFocusedObstacleIndex == other.mFocusedObstacleIndex
            && mRequestFocus == other.mRequestFocus
            && mShowPrimaryAction == other.mShowPrimaryAction
            && mEnabledPrimaryAction == other.mEnabledPrimaryAction
            && (mPrimaryActionTitle == null && other.mPrimaryActionTitle == null || mPrimaryActionTitle != null && mPrimaryActionTitle.equals(other.mPrimaryActionTitle));
    }

    @Override
    public int hashCode() {
        // Uses the same 17/31 scheme over the fields equals compares; the list contributes its
        // List.hashCode, so equal lists in the same order hash alike. If the hash is h just before
        // mShowLoading and mShowLoading is true, the next value is h*31 + 1.
        int hashCode = 17;
        hashCode = hashCode * 31 + mConfiguration.hashCode();
        hashCode = hashCode * 31 + (mStatusDescriptor == null ? 0 : mStatusDescriptor.hashCode());
        hashCode = hashCode * 31 + (mStatusDetailsDescriptor == null ? 0 : mStatusDetailsDescriptor.hashCode());
        hashCode = hashCode * 31 + (mShowLoading ? 1 : 0);
        hashCode = hashCode * 31 + mObstaclesList.hashCode();
        hashCode = hashCode * 31 + mFocusedObstacleIndex;
        hashCode = hashCode * 31 + (mRequestFocus ? 1 : 0);
        hashCode = hashCode * 31 + (mShowPrimaryAction ? 1 : 0);
        hashCode = hashCode * 31 + (mEnabledPrimaryAction ? 1 : 0);
        hashCode = hashCode * 31 + (mPrimaryActionTitle == null ? 0 : mPrimaryActionTitle.hashCode());
        return hashCode;
    }

    @Override
    public String toString() {
        // The list prints through ArrayList.toString as bracketed, comma-separated entries; null
        // descriptors print as null.
        return "ObstaclesReportViewState{" +
            "mConfiguration=" + mConfiguration + "," +
            "mStatusDescriptor=" + mStatusDescriptor + "," +
            "mStatusDetailsDescriptor=" + mStatusDetailsDescriptor + "," +
            "mShowLoading=" + mShowLoading + "," +
            "mObstaclesList=" + mObstaclesList + "," +
            "mFocusedObstacleIndex=" + mFocusedObstacleIndex + "," +
            "mRequestFocus=" + mRequestFocus + "," +
            "mShowPrimaryAction=" + mShowPrimaryAction + "," +
            "mEnabledPrimaryAction=" + mEnabledPrimaryAction + "," +
            "mPrimaryActionTitle=" + mPrimaryActionTitle +
        "}";
    }
}
