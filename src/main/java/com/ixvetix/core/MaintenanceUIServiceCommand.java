/*
 * Three commands that MaintenanceUIService.sendCommand accepts as its first argument.
 */
package com.ixvetix.core;

public enum MaintenanceUIServiceCommand {
    GetHelpContent,
    RegisterForCareAndSupport,
    GetProductInfo;
}
