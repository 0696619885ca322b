/*
 * The seven values that a Wi-Fi provisioning status can take.
 */
package com.ixvetix.core;

public enum WifiProvisioningStatus {
    Invalid,
    CheckingConfiguration,
    AccountAssociationFailed,
    ProvisioningCompleted,
    ActivatingWifi,
    SendingWifiConfig,
    Started;
}
