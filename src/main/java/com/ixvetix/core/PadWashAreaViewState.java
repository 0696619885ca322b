package com.ixvetix.core;

public final class PadWashAreaViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsPadWashAreaEnabled;
    /*package*/ final SliderDescriptor mSliderDescriptor;

    public PadWashAreaViewState(
            String configuration,
            boolean isPadWashAreaEnabled,
            SliderDescriptor sliderDescriptor) {
        this.mConfiguration = configuration;
        this.mIsPadWashAreaEnabled = isPadWashAreaEnabled;
        this.mSliderDescriptor = sliderDescriptor;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean getIsPadWashAreaEnabled() {
        return mIsPadWashAreaEnabled;
    }

    public SliderDescriptor getSliderDescriptor() {
        return mSliderDescriptor;
    }

    @Override
    public String toString() {
        return "PadWashAreaViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mIsPadWashAreaEnabled=" + mIsPadWashAreaEnabled
                + ",mSliderDescriptor=" + mSliderDescriptor
                + "}";
    }
}
