package com.ixvetix.core;

public final class PersonalizedOffersViewState {
    /*package*/ final String mConfiguration;

    public PersonalizedOffersViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "PersonalizedOffersViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
