package com.ixvetix.core;

public final class TroubleshootingViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mNextActionEnabled;
    /*package*/ final String mCustomerCarePhone;
    /*package*/ final AlertDialogViewState mTurnBluetoothAlert;

    public TroubleshootingViewState(
            String configuration,
            boolean nextActionEnabled,
            String customerCarePhone,
            AlertDialogViewState turnBluetoothAlert) {
        this.mConfiguration = configuration;
        this.mNextActionEnabled = nextActionEnabled;
        this.mCustomerCarePhone = customerCarePhone;
        this.mTurnBluetoothAlert = turnBluetoothAlert;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean getNextActionEnabled() {
        return mNextActionEnabled;
    }

    public String getCustomerCarePhone() {
        return mCustomerCarePhone;
    }

    public AlertDialogViewState getTurnBluetoothAlert() {
        return mTurnBluetoothAlert;
    }

    @Override
    public String toString() {
        return "TroubleshootingViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mNextActionEnabled=" + mNextActionEnabled
                + ",mCustomerCarePhone=" + mCustomerCarePhone
                + ",mTurnBluetoothAlert=" + mTurnBluetoothAlert
                + "}";
    }
}
