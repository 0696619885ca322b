/*
 * Holds one snapshot of the smart clean status screen: a configuration name from the four
 * constants and two banners, one for errors and one for information. equals and hashCode cover all
 * three fields, with both banners allowed to be null and mConfiguration required non-null.
 */
package com.ixvetix.core;

/**
 * Represents a point in time while on the Smart Clean Status screen.
 * This is all of the data needed to draw the current state of the screen.
 */
public final class SmartCleanStatusViewState {
    public static final String LOADING_CONFIGURATION = "Loading";
    public static final String ERROR_CONFIGURATION = "Error";
    public static final String REFRESHING_CONFIGURATION = "Refreshing";
    public static final String READY_CONFIGURATION = "Ready";

    /**
     * Must be non-null, because equals and hashCode call its methods directly; it is compared with
     * String.equals, so case matters.
     */
    final String mConfiguration;
    /**
     * Either banner may be null: two null banners count as equal and each null hashes as 0.
     */
    final BannerDescriptorV2 mErrorBanner;
    final BannerDescriptorV2 mInfoBanner;

    public SmartCleanStatusViewState(
            String configuration,
            BannerDescriptorV2 errorBanner,
            BannerDescriptorV2 infoBanner) {
        this.mConfiguration = configuration;
        this.mErrorBanner = errorBanner;
        this.mInfoBanner = infoBanner;
    }

    public String getConfiguration() { return mConfiguration; }
    public BannerDescriptorV2 getErrorBanner() { return mErrorBanner; }
    public BannerDescriptorV2 getInfoBanner() { return mInfoBanner; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SmartCleanStatusViewState)) {
            return false;
        }
        SmartCleanStatusViewState other = (SmartCleanStatusViewState) obj;
        // Rely on member equality comparators
        return (mConfiguration.equals(other.mConfiguration) &&
                ((mErrorBanner == null && other.mErrorBanner == null) || (mErrorBanner != null && mErrorBanner.equals(other.mErrorBanner))) &&
                ((mInfoBanner == null && other.mInfoBanner == null) || (mInfoBanner != null && mInfoBanner.equals(other.mInfoBanner))));
    }

    /**
     * Folds the three fields with 17 and 31. For example, with configuration hash c and both
     * banners null the result is 31*(31*(527 + c)) = 506447 + 961*c, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mConfiguration.hashCode();
        result = 31 * result + (mErrorBanner == null ? 0 : mErrorBanner.hashCode());
        result = 31 * result + (mInfoBanner == null ? 0 : mInfoBanner.hashCode());
        return result;
    }

    /**
     * Null banners print as the text null; field values are not quoted or escaped.
     */
    @Override
    public String toString() {
        return "SmartCleanStatusViewState{" +
                "mConfiguration=" + mConfiguration +
                ",mErrorBanner=" + mErrorBanner +
                ",mInfoBanner=" + mInfoBanner +
                "}";
    }
}
