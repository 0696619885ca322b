/*
 * Holds two status component lists, all and visible, in final fields as the exact ArrayList
 * instances passed to the constructor.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class BaseAssetStatusViewState {
    /*package*/ final ArrayList<AssetStatusComponent> mAllStatusComponents;
    /*package*/ final ArrayList<AssetStatusComponent> mVisibleStatusComponents;

    public BaseAssetStatusViewState(
            ArrayList<AssetStatusComponent> allStatusComponents,
            ArrayList<AssetStatusComponent> visibleStatusComponents) {
        this.mAllStatusComponents = allStatusComponents;
        this.mVisibleStatusComponents = visibleStatusComponents;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes shows up in this
     * state and in every other holder of that list.
     */
    public ArrayList<AssetStatusComponent> getAllStatusComponents() {
        return mAllStatusComponents;
    }

    public ArrayList<AssetStatusComponent> getVisibleStatusComponents() {
        return mVisibleStatusComponents;
    }

    @Override
    public String toString() {
        return "BaseAssetStatusViewState{"
                + "mAllStatusComponents=" + mAllStatusComponents
                + ",mVisibleStatusComponents=" + mVisibleStatusComponents
                + "}";
    }
}
