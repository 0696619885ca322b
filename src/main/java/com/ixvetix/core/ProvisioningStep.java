/*
 * Named provisioning stages in declared order; ordinal() follows that order, so inserting a value
 * shifts every later ordinal.
 */
package com.ixvetix.core;

public enum ProvisioningStep {
    Undefined,
    AddRobot,
    SetupChecklist,
    DockPlacement,
    BluetoothPermissions,
    EnableBluetooth,
    LocationPermissions,
    RobotName,
    CurrentNetwork,
    CurrentNetworkChanged,
    AdvancedWifiSettings,
    WifiPassword,
    ActivateRoomba,
    ActivateRoombaConfirmation,
    ActivateRoombaContinue,
    BleDiscovery,
    Provisioning,
    ConnectToRoomba,
    Error
}
