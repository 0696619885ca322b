/*
 * Immutable snapshot of what the troubleshooting support screen shows: a configuration string, two
 * button titles, a customer care phone number, header and info text, and an image name.
 * TroubleshootingSupportViewModel.currentState returns one, and its fields are read through
 * getters.
 */
package com.ixvetix.core;

public final class TroubleshootingSupportViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mPrimaryButtonTitle;
    /*package*/ final String mSecondaryButtonTitle;
    /*package*/ final String mCustomerCarePhone;
    /*package*/ final String mHeaderText;
    /*package*/ final String mInfoText;
    /*package*/ final String mImageName;

    /**
     * Takes seven strings in a fixed order. Because they all share one type, swapping two
     * arguments still compiles, so callers must keep the order. Nothing is checked or copied.
     */
    public TroubleshootingSupportViewState(
            String configuration,
            String primaryButtonTitle,
            String secondaryButtonTitle,
            String customerCarePhone,
            String headerText,
            String infoText,
            String imageName) {
        this.mConfiguration = configuration;
        this.mPrimaryButtonTitle = primaryButtonTitle;
        this.mSecondaryButtonTitle = secondaryButtonTitle;
        this.mCustomerCarePhone = customerCarePhone;
        this.mHeaderText = headerText;
        this.mInfoText = infoText;
        this.mImageName = imageName;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getPrimaryButtonTitle() {
        return mPrimaryButtonTitle;
    }

    public String getSecondaryButtonTitle() {
        return mSecondaryButtonTitle;
    }

    public String getCustomerCarePhone() {
        return mCustomerCarePhone;
    }

    public String getHeaderText() {
        return mHeaderText;
    }

    public String getInfoText() {
        return mInfoText;
    }

    public String getImageName() {
        return mImageName;
    }

    @Override
    public String toString() {
        // Lists all seven fields in constructor order, for logging.
        return "TroubleshootingSupportViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mPrimaryButtonTitle=" + mPrimaryButtonTitle
                + ",mSecondaryButtonTitle=" + mSecondaryButtonTitle
                + ",mCustomerCarePhone=" + mCustomerCarePhone
                + ",mHeaderText=" + mHeaderText
                + ",mInfoText=" + mInfoText
                + ",mImageName=" + mImageName
                + "}";
    }
}
