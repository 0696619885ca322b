package com.ixvetix.core;

import java.util.ArrayList;

public final class HelpDetailsViewState {
    /*package*/ final String mGetConfiguration;
    /*package*/ final String mGetScreenTitle;
    /*package*/ final ArrayList<HelpDetailsRowItem> mHelpDetailsRows;
    /*package*/ final String mGetVideoUrl;

    public HelpDetailsViewState(
            String getConfiguration,
            String getScreenTitle,
            ArrayList<HelpDetailsRowItem> helpDetailsRows,
            String getVideoUrl) {
        this.mGetConfiguration = getConfiguration;
        this.mGetScreenTitle = getScreenTitle;
        this.mHelpDetailsRows = helpDetailsRows;
        this.mGetVideoUrl = getVideoUrl;
    }

    public String getGetConfiguration() {
        return mGetConfiguration;
    }

    public String getGetScreenTitle() {
        return mGetScreenTitle;
    }

    public ArrayList<HelpDetailsRowItem> getHelpDetailsRows() {
        return mHelpDetailsRows;
    }

    public String getGetVideoUrl() {
        return mGetVideoUrl;
    }

    @Override
    public String toString() {
        return "HelpDetailsViewState{"
                + "mGetConfiguration=" + mGetConfiguration
                + ",mGetScreenTitle=" + mGetScreenTitle
                + ",mHelpDetailsRows=" + mHelpDetailsRows
                + ",mGetVideoUrl=" + mGetVideoUrl
                + "}";
    }
}
