package com.ixvetix.core;

public final class PermissionsViewState {
    /*package*/ final boolean mCancelable;
    /*package*/ final String mConfiguration;

    public PermissionsViewState(
            boolean cancelable,
            String configuration) {
        this.mCancelable = cancelable;
        this.mConfiguration = configuration;
    }

    public boolean getCancelable() {
        return mCancelable;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "PermissionsViewState{"
                + "mCancelable=" + mCancelable
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
