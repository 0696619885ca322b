/*
 * Commands for AssetSetupUIService.sendCommand: data refresh, debug-entry collection, provisioning
 * steps and reset.
 */
package com.ixvetix.core;

public enum AssetSetupUIServiceCommand {
    UpdateServiceData,
    StartDebugEntriesCollection,
    StopDebugEntriesCollection,
    CancelProvisioning,
    PrepareForProvisioning,
    PrepareForProvisioningRetry,
    StartProvisioning,
    WiFiConfigurationAcked,
    ResetAssetSetup;
}
