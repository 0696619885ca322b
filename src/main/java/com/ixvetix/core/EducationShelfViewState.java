package com.ixvetix.core;

public final class EducationShelfViewState {
    /*package*/ final boolean mIsVisible;
    /*package*/ final String mConfiguration;

    public EducationShelfViewState(
            boolean isVisible,
            String configuration) {
        this.mIsVisible = isVisible;
        this.mConfiguration = configuration;
    }

    public boolean getIsVisible() {
        return mIsVisible;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "EducationShelfViewState{"
                + "mIsVisible=" + mIsVisible
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
