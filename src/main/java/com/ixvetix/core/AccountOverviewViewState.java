/*
 * Immutable pair of strings, a configuration and a service-plans URL, with getters and a toString
 * that prints both.
 */
package com.ixvetix.core;

public final class AccountOverviewViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mMyServicePlansURL;

    /**
     * Arguments are stored as given, with no null check.
     */
    public AccountOverviewViewState(
            String configuration,
            String myServicePlansURL) {
        this.mConfiguration = configuration;
        this.mMyServicePlansURL = myServicePlansURL;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getMyServicePlansURL() {
        return mMyServicePlansURL;
    }

    @Override
    public String toString() {
        return "AccountOverviewViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mMyServicePlansURL=" + mMyServicePlansURL
                + "}";
    }
}
