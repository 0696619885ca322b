package com.ixvetix.core;

public final class BlockingViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mEmail;

    public BlockingViewState(
            String configuration,
            String email) {
        this.mConfiguration = configuration;
        this.mEmail = email;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getEmail() {
        return mEmail;
    }

    @Override
    public String toString() {
        return "BlockingViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mEmail=" + mEmail
                + "}";
    }
}
