package com.ixvetix.core;

import java.util.ArrayList;

public final class AirPurifierStatusViewState {
    /*package*/ final ArrayList<AssetStatusComponent> mVisibleStatusComponents;
    /*package*/ final HyperLinkActionDescriptor mLinkButtonAction;
    /*package*/ final String mConfiguration;

    public AirPurifierStatusViewState(
            ArrayList<AssetStatusComponent> visibleStatusComponents,
            HyperLinkActionDescriptor linkButtonAction,
            String configuration) {
        this.mVisibleStatusComponents = visibleStatusComponents;
        this.mLinkButtonAction = linkButtonAction;
        this.mConfiguration = configuration;
    }

    public ArrayList<AssetStatusComponent> getVisibleStatusComponents() {
        return mVisibleStatusComponents;
    }

    public HyperLinkActionDescriptor getLinkButtonAction() {
        return mLinkButtonAction;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "AirPurifierStatusViewState{"
                + "mVisibleStatusComponents=" + mVisibleStatusComponents
                + ",mLinkButtonAction=" + mLinkButtonAction
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
