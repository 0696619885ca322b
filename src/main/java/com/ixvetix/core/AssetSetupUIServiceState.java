/*
 * Lists five named states that the asset setup UI service can report.
 */
package com.ixvetix.core;

public enum AssetSetupUIServiceState {
    DebugInfoEntriesUpdated,
    ErrorOwnedByOtherAccount,
    CurrentProvisioningStatus,
    ShowAlertToRetryWifiAutoconnect,
    ShowAlertToRetryWifiAutoconnectWithSkipOption;
}
