/*
 * Holds the part replacement screen's state: a configuration string and a BannerDescriptorV2 for
 * the info banner. Both fields are final and set once by the constructor.
 */
package com.ixvetix.core;

public final class PartReplacementViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final BannerDescriptorV2 mInfoBanner;

    public PartReplacementViewState(
            String configuration,
            BannerDescriptorV2 infoBanner) {
        this.mConfiguration = configuration;
        this.mInfoBanner = infoBanner;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public BannerDescriptorV2 getInfoBanner() {
        return mInfoBanner;
    }

    @Override
    public String toString() {
        // The banner is printed through its own toString, or as null if none was given.
        return "PartReplacementViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mInfoBanner=" + mInfoBanner
                + "}";
    }
}
