/*
 * Immutable view state for the troubleshooting flow: a configuration string, whether the next
 * action is enabled, a customer care phone number, and an optional alert about Bluetooth.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

public final class TroubleshootingViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mNextActionEnabled;
    /*package*/ final String mCustomerCarePhone;
    @Nullable
    /*package*/ final AlertDialogViewState mTurnBluetoothAlert;

    public TroubleshootingViewState(
            String configuration,
            boolean nextActionEnabled,
            String customerCarePhone,
            @Nullable AlertDialogViewState turnBluetoothAlert) {
        this.mConfiguration = configuration;
        this.mNextActionEnabled = nextActionEnabled;
        this.mCustomerCarePhone = customerCarePhone;
        this.mTurnBluetoothAlert = turnBluetoothAlert;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * This boolean getter keeps the get prefix rather than is.
     */
    public boolean getNextActionEnabled() {
        return mNextActionEnabled;
    }

    public String getCustomerCarePhone() {
        return mCustomerCarePhone;
    }

    @Nullable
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
