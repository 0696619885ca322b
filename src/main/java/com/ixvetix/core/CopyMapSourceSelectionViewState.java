package com.ixvetix.core;

import java.util.ArrayList;

public final class CopyMapSourceSelectionViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<CopyMapSourceInfo> mSourceInfos;

    public CopyMapSourceSelectionViewState(
            String configuration,
            ArrayList<CopyMapSourceInfo> sourceInfos) {
        this.mConfiguration = configuration;
        this.mSourceInfos = sourceInfos;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<CopyMapSourceInfo> getSourceInfos() {
        return mSourceInfos;
    }

    @Override
    public String toString() {
        return "CopyMapSourceSelectionViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mSourceInfos=" + mSourceInfos
                + "}";
    }
}
