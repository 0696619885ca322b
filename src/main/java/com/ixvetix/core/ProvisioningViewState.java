package com.ixvetix.core;

import java.util.ArrayList;

public final class ProvisioningViewState {
    /*package*/ final boolean mCancelable;
    /*package*/ final String mConfiguration;
    /*package*/ final String mDebugInfo;
    /*package*/ final String mHelpUrl;
    /*package*/ final ArrayList<String> mSsidItems;
    /*package*/ final boolean mIsProcessing;

    public ProvisioningViewState(
            boolean cancelable,
            String configuration,
            String debugInfo,
            String helpUrl,
            ArrayList<String> ssidItems,
            boolean isProcessing) {
        this.mCancelable = cancelable;
        this.mConfiguration = configuration;
        this.mDebugInfo = debugInfo;
        this.mHelpUrl = helpUrl;
        this.mSsidItems = ssidItems;
        this.mIsProcessing = isProcessing;
    }

    public boolean getCancelable() {
        return mCancelable;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getDebugInfo() {
        return mDebugInfo;
    }

    public String getHelpUrl() {
        return mHelpUrl;
    }

    public ArrayList<String> getSsidItems() {
        return mSsidItems;
    }

    public boolean getIsProcessing() {
        return mIsProcessing;
    }

    @Override
    public String toString() {
        return "ProvisioningViewState{"
                + "mCancelable=" + mCancelable
                + ",mConfiguration=" + mConfiguration
                + ",mDebugInfo=" + mDebugInfo
                + ",mHelpUrl=" + mHelpUrl
                + ",mSsidItems=" + mSsidItems
                + ",mIsProcessing=" + mIsProcessing
                + "}";
    }
}
