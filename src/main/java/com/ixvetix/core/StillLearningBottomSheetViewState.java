package com.ixvetix.core;

public final class StillLearningBottomSheetViewState {
    /*package*/ final String mConfiguration;

    public StillLearningBottomSheetViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "StillLearningBottomSheetViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
