/*
 * Snapshot returned by PPFExploreComponentViewModel.currentState: a configuration string, a list
 * of PPFExploreComponentData handles and a label text. It only stores what it was given and
 * returns it.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class PPFExploreComponentViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<PPFExploreComponentData> mExploreComponents;
    /*package*/ final String mExploreProductsLabelText;

    /**
     * Keeps the list reference as passed, so the entries stay native-backed handles. Later edits
     * by whoever holds the list show through getExploreComponents.
     */
    public PPFExploreComponentViewState(
            String configuration,
            ArrayList<PPFExploreComponentData> exploreComponents,
            String exploreProductsLabelText) {
        this.mConfiguration = configuration;
        this.mExploreComponents = exploreComponents;
        this.mExploreProductsLabelText = exploreProductsLabelText;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<PPFExploreComponentData> getExploreComponents() {
        return mExploreComponents;
    }

    public String getExploreProductsLabelText() {
        return mExploreProductsLabelText;
    }

    @Override
    public String toString() {
        return "PPFExploreComponentViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mExploreComponents=" + mExploreComponents
                + ",mExploreProductsLabelText=" + mExploreProductsLabelText
                + "}";
    }
}
