/*
 * Snapshot returned by PadWashAreaViewModel.currentState. It holds a configuration string, whether
 * the pad wash area is enabled, a SliderDescriptor, and three LocalizedStringDescriptor values for
 * the description, the area title and an overall title. It only stores constructor arguments and
 * hands them back.
 */
package com.ixvetix.core;

public final class PadWashAreaViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsPadWashAreaEnabled;
    /*package*/ final SliderDescriptor mSliderDescriptor;
    /*package*/ final LocalizedStringDescriptor mPadWashAreaDescription;
    /*package*/ final LocalizedStringDescriptor mPadWashAreaTitle;
    /*package*/ final LocalizedStringDescriptor mTitle;

    /**
     * Arguments are stored without null checks or copies. The order puts the description before
     * the area title, and swapping those two same-typed arguments compiles but mislabels the text.
     */
    public PadWashAreaViewState(
            String configuration,
            boolean isPadWashAreaEnabled,
            SliderDescriptor sliderDescriptor,
            LocalizedStringDescriptor padWashAreaDescription,
            LocalizedStringDescriptor padWashAreaTitle,
            LocalizedStringDescriptor title) {
        this.mConfiguration = configuration;
        this.mIsPadWashAreaEnabled = isPadWashAreaEnabled;
        this.mSliderDescriptor = sliderDescriptor;
        this.mPadWashAreaDescription = padWashAreaDescription;
        this.mPadWashAreaTitle = padWashAreaTitle;
        this.mTitle = title;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean isPadWashAreaEnabled() {
        return mIsPadWashAreaEnabled;
    }

    public SliderDescriptor getSliderDescriptor() {
        return mSliderDescriptor;
    }

    public LocalizedStringDescriptor getPadWashAreaDescription() {
        return mPadWashAreaDescription;
    }

    public LocalizedStringDescriptor getPadWashAreaTitle() {
        return mPadWashAreaTitle;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        // Relies on each descriptor's own toString, so the output is only as detailed as those
        // types make it.
        return "PadWashAreaViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mIsPadWashAreaEnabled=" + mIsPadWashAreaEnabled
                + ",mSliderDescriptor=" + mSliderDescriptor
                + ",mPadWashAreaDescription=" + mPadWashAreaDescription
                + ",mPadWashAreaTitle=" + mPadWashAreaTitle
                + ",mTitle=" + mTitle
                + "}";
    }
}
