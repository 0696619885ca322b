/*
 * Snapshot of a floor plan list: a configuration string, sections of floor plan items, a
 * LocalizedStringDescriptor named for the empty list, a map-copy flag, an alert dialog state and a
 * map menu action-sheet state. The constructor builds it once, the getters return the stored
 * values and toString prints them in field order.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class FloorPlanListViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<FloorPlanListSection> mSections;
    /*package*/ final LocalizedStringDescriptor mEmptyListDescriptionId;
    /*package*/ final boolean mAllowMapCopy;
    /*package*/ final AlertDialogViewState mAlertDialogViewState;
    /*package*/ final ActionSheetDialogViewState mMapMenuViewState;

    /**
     * No field is checked or marked nullable here. The sections list is kept by reference, so
     * edits by its owner stay visible through getSections.
     */
    public FloorPlanListViewState(
            String configuration,
            ArrayList<FloorPlanListSection> sections,
            LocalizedStringDescriptor emptyListDescriptionId,
            boolean allowMapCopy,
            AlertDialogViewState alertDialogViewState,
            ActionSheetDialogViewState mapMenuViewState) {
        this.mConfiguration = configuration;
        this.mSections = sections;
        this.mEmptyListDescriptionId = emptyListDescriptionId;
        this.mAllowMapCopy = allowMapCopy;
        this.mAlertDialogViewState = alertDialogViewState;
        this.mMapMenuViewState = mapMenuViewState;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<FloorPlanListSection> getSections() {
        return mSections;
    }

    public LocalizedStringDescriptor getEmptyListDescriptionId() {
        return mEmptyListDescriptionId;
    }

    public boolean getAllowMapCopy() {
        return mAllowMapCopy;
    }

    public AlertDialogViewState getAlertDialogViewState() {
        return mAlertDialogViewState;
    }

    public ActionSheetDialogViewState getMapMenuViewState() {
        return mMapMenuViewState;
    }

    @Override
    public String toString() {
        // Sections and dialog states print through their own toString, and a null field shows as
        // null.
        return "FloorPlanListViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mSections=" + mSections
                + ",mEmptyListDescriptionId=" + mEmptyListDescriptionId
                + ",mAllowMapCopy=" + mAllowMapCopy
                + ",mAlertDialogViewState=" + mAlertDialogViewState
                + ",mMapMenuViewState=" + mMapMenuViewState
                + "}";
    }
}
