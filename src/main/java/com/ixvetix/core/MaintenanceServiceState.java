/*
 * Three states that MaintenanceUIServiceData.getStateChangelist reports as a list.
 */
package com.ixvetix.core;

public enum MaintenanceServiceState {
    HelpContentInfo,
    AltadenaProductIdForSerialNumberChanged,
    ProductInfo;
}
