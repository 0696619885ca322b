package com.ixvetix.core;

public final class TroubleshootingSupportViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mPrimaryButtonTitle;
    /*package*/ final String mSecondaryButtonTitle;
    /*package*/ final String mCustomerCarePhone;

    public TroubleshootingSupportViewState(
            String configuration,
            String primaryButtonTitle,
            String secondaryButtonTitle,
            String customerCarePhone) {
        this.mConfiguration = configuration;
        this.mPrimaryButtonTitle = primaryButtonTitle;
        this.mSecondaryButtonTitle = secondaryButtonTitle;
        this.mCustomerCarePhone = customerCarePhone;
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

    @Override
    public String toString() {
        return "TroubleshootingSupportViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mPrimaryButtonTitle=" + mPrimaryButtonTitle
                + ",mSecondaryButtonTitle=" + mSecondaryButtonTitle
                + ",mCustomerCarePhone=" + mCustomerCarePhone
                + "}";
    }
}
